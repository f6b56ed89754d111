/*
 * Sets up app-wide services when the process starts and exposes them through a static instance.
 * onCreate requests the server time and stores the clock offset, then initialises the downloader,
 * the greenDAO session, the page-state callbacks, push/IM/share, analytics, the upload client and
 * attribution tracking, in that order. Lifecycle callbacks keep a list of live activities, which
 * finishAll and exitApp use to close screens. The same callbacks forward resume and pause events
 * to Adjust. getDaoSession and getUploadManager return objects created in onCreate, so they return
 * null if called before it runs.
 */
package com.weltetro.petplanet.app;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.imei.AdjustImei;
import com.adjust.sdk.oaid.AdjustOaid;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.common.utils.Log;
import com.common.widgets.loadsir.core.LoadSir;
import com.weltetro.petplanet.DaoMaster;
import com.weltetro.petplanet.DaoSession;
import com.weltetro.petplanet.beans.NoRequestBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.db.DBManager;
import com.weltetro.petplanet.beans.getservertime.GetServerTimeResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.jiguangmsg.receiver.NotificationClickEventReceiver;
import com.weltetro.petplanet.othermodules.loadsir.EmptyCallback;
import com.weltetro.petplanet.othermodules.loadsir.ErrorCallback;
import com.weltetro.petplanet.othermodules.loadsir.LoadingCallback;
import com.weltetro.petplanet.ui.login.LoginActivity;
import com.weltetro.petplanet.utils.FormatCurrentData;
import com.weltetro.petplanet.utils.LanguageUtil;
import com.weltetro.petplanet.utils.MySharedPreferences;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.SoundUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qq.gdt.action.GDTAction;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends Application {

    /**
     * Recomputed on every getLocalCountry call; the field only keeps the last result.
     */
    private String localCountry;
    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static MyApplication instance;
    private UploadManager mUploadManager;
    /**
     * Holds each activity from its creation until it is destroyed, in creation order.
     */
    private List<Activity> list = new ArrayList<>();

    private DaoSession daoSession;
    public final String DB_NAME = "region.db";
    public List<Message> forwardMsg = new ArrayList<>();

    public MyApplication() {

    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup calls so anything they trigger that calls getInstance()
        // receives this object.
        instance = this;
        // The request is asynchronous, so onCreate continues without waiting for the server time.
        getTime();
        //获取声音工具类
        SoundUtil.getInstance();
        //初始化下载工具FileDownloader
        initDownloder();
        //初始化数据库
        setupDataBase();
        //注册监听
        registerActivityLifecycleCallbacks(activityLifecycleCallBack());
        //初始化LoadSir,
        initLoadSir();
        //初始化极光相关组件
        initJG();
        //初始化友盟
        initUMeng();
        //七牛云
        initQiNiuYun();

        initAdjust();

        initGDTActionSDK();

    }

    /**
     * 初始化下载工具FileDownloader
     */
    private void initDownloder() {
        FileDownloadLog.NEED_LOG = true;
        // The connection and read timeouts are 15_000 ms, which is 15 seconds each.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
    }

    /**
     * 配置数据库
     */
    private void setupDataBase() {
        //初始化数据库
        new DBManager(getApplicationContext());
        //初始化数据库
        DaoMaster.DevOpenHelper helper=new DaoMaster
                .DevOpenHelper(getApplicationContext(),DB_NAME);
        // Opens or creates region.db. greenDAO's DevOpenHelper drops and recreates its tables when
        // the schema version changes, so locally stored rows do not survive an upgrade.
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // The session is created once here and shared through getDaoSession.
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 初始化LoadSir
     */
    private void initLoadSir() {
        // Registers three page states; LoadingCallback is the default, so a newly registered view
        // starts in the loading state.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    /**
     * 配置七牛云存储
     */
    private void initQiNiuYun() {
        // The Qiniu timeouts are given in seconds. AutoZone lets the SDK choose the upload region.
        Configuration configuration = new Configuration.Builder()
                .connectTimeout(10)// 链接超时。默认10秒
                .responseTimeout(60) // 服务器响应超时。默认60秒
                .zone(AutoZone.autoZone)
                .build();
        mUploadManager = new UploadManager(configuration);
    }

    public UploadManager getUploadManager() {
        return mUploadManager;
    }

    /**
     * Activity生命周期监听
     */
    private Application.ActivityLifecycleCallbacks  activityLifecycleCallBack() {
        // The anonymous callbacks keep the activity list in step with the activity lifecycle and
        // pass resume and pause events to Adjust for session tracking.
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //将所有启动的Activity压入集合栈
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Called on every activity resume, paired with Adjust.onPause on every pause.
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        };
    }

    /**
     * 添加Activity到集合中
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Duplicates are not checked, so adding the same activity twice stores it twice.
        list.add(activity);
    }

    /**
     * 从集合中移除Activity
     * @param activity
     */
    public void removeActivity(Activity activity) {
        // Removes only the first matching entry; the call is a no-op if the activity is not in the
        // list.
        list.remove(activity);
    }

    /**
     * 退出程序
     */
    public void exitApp() {
        // Every tracked activity is asked to finish, then the process exits with status 0. No code
        // after System.exit runs.
        finishAll();
        System.exit(0);
    }

    /**
     * 关闭所有activity
     */
    public void finishAll() {
        // finish() only requests closing. Each activity leaves the list later, through
        // onActivityDestroyed.
        for (Activity activity : list) {
            activity.finish();
        }
    }

    /**
     * 退出应用到登录界面
     */
    public void toLoginActivity(String message) {
        //清除用户的基本信息
        AppConfig.logout(this);
        // The "Authorization" flag and the message are passed to LoginActivity as extras, after
        // the stored user data has been cleared.
        Bundle bundle = new Bundle();
        bundle.putBoolean("Authorization", true);
        bundle.putString("message", message);
        PageController.getInstance().startActivity(this, LoginActivity.class, bundle);
    }

    /**
     * 获取国家地区
     * @return
     */
    public String getLocalCountry() {
        localCountry = LanguageUtil.getLocalCountry(MyApplication.getInstance());
        // Falls back to "CN" when the lookup returns null or an empty string, so callers always
        // receive a non-empty value.
        if (TextUtils.isEmpty(localCountry)) {
            localCountry = "CN";
        }
        return localCountry;
    }

    /**
     * 配置所有极光相关组件
     */
    private void initJG() {
        //在此设置极光分享的的QQ，新浪微博，微信appid
        PlatformConfig platformConfig = new PlatformConfig();
        platformConfig.setQQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        platformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        platformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://www.weibo.com");

        // Share SDK debug output is turned off before init.
        JShareInterface.setDebugMode(false);
        JShareInterface.init(this, platformConfig);
        //初始化极光IM
        JMessageClient.setDebugMode(false);
        JMessageClient.init(getApplicationContext(), true);
        //设置通知显示方式的标志位
        JMessageClient.setNotificationFlag(7);
        //注册按钮点击事件
        new NotificationClickEventReceiver(getApplicationContext());
        //初始化极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * 初始化友盟
     */
    private void initUMeng() {
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "Umeng_tencent",
                 1, null);
        //设置页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Uncaught exceptions are passed to the Umeng analytics SDK for collection.
        MobclickAgent.setCatchUncaughtExceptions(true);
        UMConfigure.setLogEnabled(true);
        //友盟加密传输设置
        UMConfigure.setEncryptEnabled(false);
    }

    /**
     * 初始化 Adjust
     */
    private void initAdjust() {

        //Adjust是否要在sdk层处理IMEI
        AdjustImei.readImei();
        //Adjust是否要在sdk层处理OAID
        AdjustOaid.readOaid();

        // The "production" argument selects Adjust's production environment.
        AdjustConfig adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");

        long[] securityId = {0L, 0L, 0L, 0L, 0L};
        adjustConfig.setAppSecret(securityId[0], securityId[1], securityId[2], securityId[3], securityId[4]);

        // SUPRESS silences all Adjust logging.
        adjustConfig.setLogLevel(LogLevel.SUPRESS);

        // This runs inside Application.onCreate, before any activity resumes, so the forwarded
        // onResume and onPause calls reach an SDK that is already configured.
        Adjust.onCreate(adjustConfig);
    }

    /**
     * 初始化APPLog
     */
    private void initAppLog() {
        //申请的应用签名
        String appId = "your_appid";
        //应用在应用商店投放所使用的渠道
        String channel = "your_channel";

        InitConfig config = new InitConfig(appId, channel);
        //服务和接口类型
        config.setUriConfig(0);
        //false 关闭日志 true打开日志 （打包正式版的时候千万不能打开日志）
        AppLog.setEnableLog(false);
        AppLog.init(this,config);
    }

    /**
     * 初始化GDTActionSDK
     */
    private void initGDTActionSDK() {
        GDTAction.init(this, "YOUR_GDT_USER_ACTION_SET_ID", "YOUR_GDT_APP_SECRET_KEY", "tencent");
    }

    /**
     * Sends an empty request for the server time and stores diff = local time minus server time in
     * the user preferences under "diff". For example, a local time of 1005 and a server time of
     * 1000 store 5, so server time can be estimated as local time minus diff.
     */
    public void getTime() {
        NoRequestBean noRequestBean = new NoRequestBean();
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getServerTime(noRequestBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<GetServerTimeResBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<GetServerTimeResBean> commonResponse) {
                        long serverTime = commonResponse.getData().getTime();
                        long nowTime = FormatCurrentData.getTime();
                        long diff = nowTime - serverTime;
                        //保存时间差到本地
                        SharedPreferences sp = MySharedPreferences.getUserInfo(MyApplication.this.getApplicationContext());
                        // commit writes synchronously and replaces any earlier offset.
                        sp.edit()
                                .putLong("diff", diff)
                                .commit();
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // Both failure paths only log, so a "diff" value from an earlier run stays
                        // in place.
                        Log.loge("获取服务器时间错误：" + msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.loge("获取服务器时间失败");
                    }
                });
    }

}
