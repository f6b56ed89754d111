/*
 * Routes push messages either to app screens or to app-wide events. When a push is tapped,
 * pushEventDistribution checks whether the app is alive. If it is, it parses the JSON into a
 * PushResBean and builds the extras with getBundle and the target Activity with getPageIntent. If
 * not, it hands the raw text to StartActivity. When a push arrives, receivedNotification posts
 * event-bus events instead of opening pages. getBundle and getPageIntent switch on the same page
 * id, so a page added to one switch and not the other opens no screen, or opens one without its
 * extras.
 */
package com.weltetro.petplanet.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.common.utils.Log;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.eventbus.CreatePlanetSuccessEvent;
import com.weltetro.petplanet.eventbus.ReceivedPromptMessageEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.ui.WebViewActivity;
import com.weltetro.petplanet.ui.login.LoginActivity;
import com.weltetro.petplanet.ui.login.SelectPlanetActivity;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.ui.main.dynamic.feedlist.FeedListActivity;
import com.weltetro.petplanet.ui.main.dynamic.topicsquare.TopicSquareActivity;
import com.weltetro.petplanet.ui.main.message.conversation.SystemMsgActivity;
import com.weltetro.petplanet.ui.main.petcard.exchange.ExchangeActivity;
import com.weltetro.petplanet.ui.main.petcard.illustration.IllustrationActivity;
import com.weltetro.petplanet.ui.main.petcard.record.RecordActivity;
import com.weltetro.petplanet.ui.main.petcard.task.TaskActivity;
import com.weltetro.petplanet.ui.main.release.ReleaseActivity;
import com.weltetro.petplanet.ui.main.setting.FeedBackActivity;
import com.weltetro.petplanet.ui.main.setting.SettingActivity;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.ui.postdetail.PostDetailActivity;
import com.weltetro.petplanet.ui.start.StartActivity;
import com.weltetro.petplanet.ui.topicdetail.TopicDetailActivity;
import com.weltetro.petplanet.ui.videodetail.VideoDetailActivity;
import com.weltetro.petplanet.utils.SystemUtils;

public class MessageUtils {
    /**
     * Shared instance, created lazily by getInstance; the class holds only constants, so every
     * instance behaves the same.
     */
    private static MessageUtils messageUtils;
    /**
     * 原生页面
     */
    private final int MESSAGE_NATIVE_PAGE = 1;
    /**
     * 自定义消息（客服）
     */
    private final int MESSAGE_CUSTOMER = 2;

    /**
     * 在线接口解析 -用户未登入
     */
    public static final int MESSAGE_CUSTOMER_NO_LOGIN = 1;
    /**
     * 在线接口解析 - 关键字
     */
    public static final int MESSAGE_CUSTOMER_FORBIDDEN_WORDS = 2;
    /**
     * 在线接口解析 - 收到回复
     */
    public static final int MESSAGE_CUSTOMER_RECEIVED_COMMENT = 3;
    /**
     * 在线接口解析- 收到赞
     */
    public static final int MESSAGE_CUSTOMER_RECEIVED_ZAN = 4;
    /**
     * 在线接口解析- 收到提问-视频回复
     */
    public static final int MESSAGE_CUSTOMER_RECEIVED_QUESTION = 5;
    /**
     * 在线接口解析- 系统通知
     */
    public static final int MESSAGE_CUSTOMER_NOTICE = 6;


    /**
     * type=1 点击之后 页面准备
     */
    /**
     * 首页-我
     */
    private final int NATIVE_PAGE_PETCARD = 1000;
    /**
     * Pet card sub-pages: each opens its own Activity in getPageIntent and gets an empty bundle
     * from getBundle.
     */
    private final int NATIVE_PAGE_PETCARD_ILLUSTRATION = 1001;
    private final int NATIVE_PAGE_PETCARD_TASK = 1002;
    private final int NATIVE_PAGE_PETCARD_RECORD = 1003;
    private final int NATIVE_PAGE_PETCARD_EXCHANGE = 1004;

    /**
     * 首页-宇宙
     */
    private final int NATIVE_PAGE_DYNAMIC_UNIVERSE = 1005;
    /**
     * 宇宙-异星列表
     */
    private final int NATIVE_PAGE_DYNAMIC_UNIVERSE_EXCEPTIONAL = 1006;
    /**
     * 宇宙-异星列表-评论
     */
    private final int NATIVE_PAGE_DYNAMIC_UNIVERSE_COMMENT = 1007;


    /**
     * 首页-球星
     */
    private final int NATIVE_PAGE_DYNAMIC_PLANET = 1008;
    /**
     * 球星-话题
     */
    private final int NATIVE_PAGE_DYNAMIC_TOPIC = 1009;
    /**
     * 球星-话题-grid---话题详情
     */
    private final int NATIVE_PAGE_DYNAMIC_TOPIC_DETAIL = 1010;
    /**
     * 首页- 稿件详情-  单图文/无图
     */
    private final int NATIVE_PAGE_DYNAMIC_textimg_detail = 1011;
    /**
     * 首页-球星-最佳稿件详情
     */
    private final int NATIVE_PAGE_DYNAMIC_RANKING = 1012;
    /**
     * 首页-知识
     */
    private final int NATIVE_PAGE_KNOWLEDGE = 1013;
    /**
     * 首页-知识- 视频详情
     */
    private final int NATIVE_PAGE_KNOWLEDGE_DETAIL = 1014;
    /**
     * 消息-  系统通知详情
     */
    private final int NATIVE_PAGE_MESSAGE_NOTICE = 1015;
    /**
     * 消息-  好友列表
     */
    private final int NATIVE_PAGE_MESSAGE_FIRENDLIST = 1016;
    /**
     * 设置页
     */
    private final int NATIVE_PAGE_SETTING = 1017;
    /**
     * 意见反馈
     */
    private final int NATIVE_PAGE_FEEDBACK = 1018;
    /**
     * 宇宙-稿件-视频详情
     */
    private final int NATIVE_PAGE_VIDEO_DETAIL = 1019;


    /**
     * 我的星球
     */
    private final int NATIVE_PAGE_DYNAMIC_PLANET_FEED = 1020;
    /**
     * 登入页
     */
    private final int NATIVE_PAGE_LOGIN = 1021;
    /**
     * 稿件发布页
     */
    private final int NATIVE_PAGE_RELEASE = 1022;
    /**
     * WebView
     */
    private final int NATIVE_PAGE_WEB_VIEW = 1023;

    /**
     * 宠物信息页
     */
    private final int NATIVE_PAGE_PET_INFO = 1025;

    /**
     * 星球选择页
     */
    private final int NATIVE_PAGE_SELECT_PLANET = 1026;

    public MessageUtils() {
    }

    /**
     * The outer null test skips the lock once the instance exists; the inner test inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static MessageUtils getInstance() {
        if (messageUtils == null) {
            synchronized (MessageUtils.class) {
                if (messageUtils == null) {
                    messageUtils = new MessageUtils();
                }
            }
        }
        return messageUtils;
    }

    /**
     * 点击推送，之后做页面分发
     *
     * @param context
     */
    public void pushEventDistribution(Context context, String pushMsg) {
        // Both are assigned on every branch, so the null check below only concerns an intent that
        // getPageIntent could not build.
        Intent intent;
        Bundle bundle;

        //app在前台
        if (SystemUtils.isAppAlive(context)) {
            // If this yields a null bean, getBundle and getPageIntent both return null, and the
            // intent check below returns before anything starts.
            PushResBean bean = JSON.parseObject(pushMsg, PushResBean.class);
            //解析数据
            bundle = getBundle(bean);
            intent = getPageIntent(context, bean);
        }
        //app退出状态
        else {
            bundle = new Bundle();
            // Appending "" stores the text "null" rather than a null value when pushMsg is null.
            bundle.putString("PushResBean", pushMsg + "");
            intent = new Intent(context, StartActivity.class);
        }
        //没有对应的原生页面
        if (intent == null) {
            // Reached for push types other than 1, for page ids with no case in getPageIntent, or
            // for a null bean; any bundle built for them is dropped.
            return;
        }
        // NEW_TASK lets the start succeed from a non-Activity context such as a receiver;
        // CLEAR_TOP reuses an existing instance of the target and closes the Activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 收到消息之后，做动作捕捉
     *
     * @param context
     * @param pushMsg
     */
    public void receivedNotification(Context context, String pushMsg) {
        // Logs the raw payload at error level before it is parsed.
        Log.loge("pushMsg:" + pushMsg);
        //解析数据
        PushResBean bean = JSON.parseObject(pushMsg, PushResBean.class);
        if (bean == null) {
            return;
        }

        // Push type 2 is only logged. Type 0 is split by data dtype: 2001 and 3001 post
        // CreatePlanetSuccessEvent, and any other dtype posts ReceivedPromptMessageEvent carrying
        // the data status. Other types, including native-page type 1, do nothing on arrival; those
        // pages open only through pushEventDistribution.
        if (MESSAGE_CUSTOMER == bean.getPushtype()) {
            Log.loge("MESSAGE_CUSTOMER_PAGE 自定义消息");
        } else if (bean.getPushtype() == 0) {
            //是否为通知类型
            if (bean.getData().getDtype() == 2001 || bean.getData().getDtype() == 3001) {
                //发现、授权
                EventBusUtils.sendEvent(new CreatePlanetSuccessEvent());
            } else {
                //收到消息id
                EventBusUtils.sendEvent(new ReceivedPromptMessageEvent(bean.getData().getStatus()));
            }
        }
    }

    /**
     * 生成携带数据的bundle
     */
    public Bundle getBundle(PushResBean bean) {
        // A null bean gives null rather than an empty bundle; getPageIntent also returns null
        // then, so pushEventDistribution stops before attaching it.
        if (bean == null) {
            return null;
        }

        // Push types other than 1 return this bundle empty.
        Bundle bundle = new Bundle();
        //是否为原生页面
        if (MESSAGE_NATIVE_PAGE == bean.getPushtype()) {
            // Each case writes the keys its target Activity reads; the same pid picks the Activity
            // in getPageIntent.
            switch (bean.getData().getPid()) {
                //=================================== 首页-我 ====================================
                case NATIVE_PAGE_PETCARD:
                    // Home tab selection uses isTabSelect plus firstTab/secondTab indices: 1000
                    // gives (0,0); 1005–1007 give (1,1); 1008 and 1020 give (1,0); 1013 gives
                    // (2,0); 1016 gives (3,2). All of these open HomeActivity.
                    bundle.putBoolean("isTabSelect", true);
                    bundle.putInt("firstTab", 0);
                    bundle.putInt("secondTab", 0);
                    break;

                case NATIVE_PAGE_PETCARD_ILLUSTRATION:
                case NATIVE_PAGE_PETCARD_TASK:
                case NATIVE_PAGE_PETCARD_RECORD:
                case NATIVE_PAGE_PETCARD_EXCHANGE:
                    // These four pet card pages open with no extras.
                    break;
                //=================================== 首页-宇宙 ====================================
                //宇宙-最新列表
                case NATIVE_PAGE_DYNAMIC_UNIVERSE:
                //宇宙-异星人列表
                case NATIVE_PAGE_DYNAMIC_UNIVERSE_EXCEPTIONAL:
                //宇宙-异星人列表-评论
                case NATIVE_PAGE_DYNAMIC_UNIVERSE_COMMENT:
                    bundle.putBoolean("isTabSelect", true);
                    bundle.putInt("firstTab", 1);
                    bundle.putInt("secondTab", 1);
                    break;
                //=================================== 首页-星球 ====================================
                case NATIVE_PAGE_DYNAMIC_PLANET:
                case NATIVE_PAGE_DYNAMIC_PLANET_FEED:
                    bundle.putBoolean("isTabSelect", true);
                    bundle.putInt("firstTab", 1);
                    bundle.putInt("secondTab", 0);
                    break;
                //球星-话题
                case NATIVE_PAGE_DYNAMIC_TOPIC:
                    break;
                //=================================== 首页- 稿件详情 ====================================
                //稿件详情-单图文/无图
                case NATIVE_PAGE_DYNAMIC_textimg_detail:
                    // Post detail reads the message did under the same "vid" key as video detail.
                    bundle.putString("vid", bean.getData().getDid());
                    break;
                //宇宙grid列表-话题详情
                case NATIVE_PAGE_DYNAMIC_TOPIC_DETAIL:
                    // Topic detail receives the message did as topic_id.
                    bundle.putString("topic_id", bean.getData().getDid());
                    break;
                //宇宙-稿件-视频详情
                case NATIVE_PAGE_VIDEO_DETAIL:
                    bundle.putString("vid", bean.getData().getDid());
                    break;
                //=================================== 首页-榜单 ====================================
                case NATIVE_PAGE_DYNAMIC_RANKING:
                    // The ranking page opens FeedListActivity with tab 2 and no home-tab keys.
                    bundle.putInt("tab", 2);
                    break;
                //=================================== 首页-知识 ====================================
                case NATIVE_PAGE_KNOWLEDGE:
                    bundle.putBoolean("isTabSelect", true);
                    bundle.putInt("firstTab", 2);
                    bundle.putInt("secondTab", 0);
                    break;

                //视频详情
                case NATIVE_PAGE_KNOWLEDGE_DETAIL:
                    // The whole data object is passed serialized under DATA_BEAN. Page 1023 below
                    // does the same, and both open WebViewActivity, which reads this one key.
                    bundle.putSerializable("DATA_BEAN", bean.getData());
                    break;
                //webView
                case NATIVE_PAGE_WEB_VIEW:
                    bundle.putSerializable("DATA_BEAN", bean.getData());
                    break;
                //=================================== 消息 ====================================
                //系统通知详情
                case NATIVE_PAGE_MESSAGE_NOTICE:
                    break;
                //好友列表
                case NATIVE_PAGE_MESSAGE_FIRENDLIST:
                    bundle.putBoolean("isTabSelect", true);
                    bundle.putInt("firstTab", 3);
                    bundle.putInt("secondTab", 2);
                    break;
                //=================================== 设置 ===================================
                //设置页
                case NATIVE_PAGE_SETTING:
                //意见反馈页
                case NATIVE_PAGE_FEEDBACK:
                    break;
                //=================================== 宠物信息 ====================================
                case NATIVE_PAGE_PET_INFO:
                    // The pet info page receives did as petId.
                    bundle.putString("petId", bean.getData().getDid());
                    break;
                //=================================== 登录 ===================================
                case NATIVE_PAGE_LOGIN:
                    break;
                //=================================== 稿件发布页 ===================================
                case NATIVE_PAGE_RELEASE:
                    break;
                //=================================== 星球选择 ===================================
                case NATIVE_PAGE_SELECT_PLANET:
                    // Planet selection gets FORM fixed at 3 and the message did as communityId.
                    bundle.putInt("FORM", 3);
                    bundle.putString("communityId", bean.getData().getDid());
                    break;
                default:
                    // Unknown ids get an empty bundle, and getPageIntent returns null for them.
                    break;
            }
        }

        return bundle;
    }

    /**
     * 生成页面intent
     */
    public Intent getPageIntent(Context context, PushResBean bean) {
        if (bean == null) {
            return null;
        }

        // Stays null for push types other than 1 and for unknown ids; pushEventDistribution takes
        // null to mean there is no page to open.
        Intent intent = null;
        //是否为原生页面
        if (MESSAGE_NATIVE_PAGE == bean.getPushtype()) {
            switch (bean.getData().getPid()) {
                //=================================== 首页-我 ====================================
                case NATIVE_PAGE_PETCARD:
                // These eight ids share HomeActivity; only the tab extras from getBundle decide
                // which tab shows.
                case NATIVE_PAGE_DYNAMIC_UNIVERSE:
                case NATIVE_PAGE_DYNAMIC_UNIVERSE_EXCEPTIONAL:
                case NATIVE_PAGE_DYNAMIC_UNIVERSE_COMMENT:
                case NATIVE_PAGE_DYNAMIC_PLANET:
                case NATIVE_PAGE_KNOWLEDGE:
                case NATIVE_PAGE_MESSAGE_FIRENDLIST:
                case NATIVE_PAGE_DYNAMIC_PLANET_FEED:
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case NATIVE_PAGE_PETCARD_ILLUSTRATION:
                    intent = new Intent(context, IllustrationActivity.class);
                    break;
                case NATIVE_PAGE_PETCARD_TASK:
                    intent = new Intent(context, TaskActivity.class);
                    break;
                case NATIVE_PAGE_PETCARD_RECORD:
                    intent = new Intent(context, RecordActivity.class);
                    break;
                case NATIVE_PAGE_PETCARD_EXCHANGE:
                    intent = new Intent(context, ExchangeActivity.class);
                    break;
                //=================================== 首页-星球 ====================================
                //球星-话题
                case NATIVE_PAGE_DYNAMIC_TOPIC:
                    // Topic square, system notice, settings, feedback, login and release all open
                    // with an empty bundle.
                    intent = new Intent(context, TopicSquareActivity.class);
                    break;

                //=================================== 首页- 稿件详情 ====================================
                //稿件详情-单图文/无图
                case NATIVE_PAGE_DYNAMIC_textimg_detail:
                    intent = new Intent(context, PostDetailActivity.class);
                    break;
                //宇宙grid列表-话题详情
                case NATIVE_PAGE_DYNAMIC_TOPIC_DETAIL:
                    intent = new Intent(context, TopicDetailActivity.class);
                    break;
                //宇宙-稿件-视频详情
                case NATIVE_PAGE_VIDEO_DETAIL:
                    intent = new Intent(context, VideoDetailActivity.class);
                    break;
                //=================================== 首页-榜单 ====================================
                case NATIVE_PAGE_DYNAMIC_RANKING:
                    intent = new Intent(context, FeedListActivity.class);
                    break;
                //=================================== 首页-知识 ====================================
                case NATIVE_PAGE_KNOWLEDGE_DETAIL:
                    // Knowledge detail reuses WebViewActivity, like page 1023, and both receive
                    // DATA_BEAN.
                    intent = new Intent(context, WebViewActivity.class);
                    break;
                //webView
                case NATIVE_PAGE_WEB_VIEW:
                    intent = new Intent(context, WebViewActivity.class);
                    break;
                //=================================== 消息 ====================================
                //系统通知详情
                case NATIVE_PAGE_MESSAGE_NOTICE:
                    intent = new Intent(context, SystemMsgActivity.class);
                    break;
                //=================================== 设置 ===================================
                //设置页
                case NATIVE_PAGE_SETTING:
                    intent = new Intent(context, SettingActivity.class);
                    break;

                //意见反馈页
                case NATIVE_PAGE_FEEDBACK:
                    intent = new Intent(context, FeedBackActivity.class);
                    break;

                //=================================== 宠物信息 ====================================
                case NATIVE_PAGE_PET_INFO:
                    intent = new Intent(context, PetInfoActivity.class);
                    break;
                //=================================== 登录 ===================================
                case NATIVE_PAGE_LOGIN:
                    intent = new Intent(context, LoginActivity.class);
                    break;
                //=================================== 稿件发布页 ===================================
                case NATIVE_PAGE_RELEASE:
                    intent = new Intent(context, ReleaseActivity.class);
                    break;
                //=================================== 星球选择 ===================================
                case NATIVE_PAGE_SELECT_PLANET:
                    // SelectPlanetActivity receives the FORM and communityId extras set in
                    // getBundle.
                    intent = new Intent(context, SelectPlanetActivity.class);
                    break;
                default:
                    break;
            }
        }

        return intent;
    }
}
