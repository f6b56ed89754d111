/*
 * Shows a bottom popup that lists share targets built from the keys in the data bean's
 * share-source list, and shares either a web page (title, text, link, thumbnail) or a local
 * bitmap. Clicking an item shows a progress bar and writes the thumbnail or bitmap to a JPEG in
 * the disk cache on a background thread. The file path is then posted to the handler, which calls
 * share() on the handler's thread. share() either opens the in-app friends list or passes the
 * parameters to JShareInterface, whose callbacks post a result message back to the same handler.
 * show() must run before any click, since it binds the views and builds the adapter.
 */
package com.weltetro.petplanet.othermodules.JpushShare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.popupwindow.CustomPopWindow;
import com.common.widgets.progress.MyProgressBar;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.beans.shareplatform.SharePlatformBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.eventbus.ShareEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.ui.main.message.friends.FriendsListActivity;
import com.weltetro.petplanet.utils.BitMapUtils;
import com.weltetro.petplanet.utils.FileUtils;
import com.weltetro.petplanet.utils.ThreadManager;
import com.weltetro.petplanet.utils.UMengUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharePopupWindow {

    /**
     * Keys that may appear in the bean's share-source list. Only the in-app key is also stored as
     * a platform value; the others are mapped to SDK platform names.
     */
    public static final String SHARE_PLATFORM_BYY = "byy";//本应用
    public static final String SHARE_PLATFORM_PYQ = "pyq";//朋友圈
    public static final String SHARE_PLATFORM_WX = "wx";//微信
    public static final String SHARE_PLATFORM_QQ = "qq";//QQ
    public static final String SHARE_PLATFORM_WB = "wb";//微博
    public static final String SHARE_PLATFORM_QQKJ = "qqkj";//QQ空间

    private Context context;
    private View anchor;
    private PushResBean.DataBean mDataBean;
    private CustomPopWindow customPopWindow;
    /**
     * Image shared in local-image mode; only the bitmap constructor sets it.
     */
    private Bitmap bitmap;

    @BindView(R.id.rv_share)
    RecyclerView mRvShare;
    @BindView(R.id.title_txt)
    TextView mTitleTxt;

    /**
     * Targets shown in the grid, in a fixed order; share() uses the clicked adapter position as an
     * index into it.
     */
    private List<SharePlatformBean> platformList;

    private CommonAdapter adapter;
    private OnClickListener listener;
    private ShareParams mShareParams;/// 分享参数

    private String shareUrl;
    private String imageUrl;
    private String title;
    private String des;
    private VideoInfoBean videoItem;

    private final String defTitle = "PetPlanet宠物星球";
    private final String defDes = "属于宠物的温暖相遇";
    /**
     * Either SHARE_LOCAL_IMG for bitmap sharing or the caller's value; the value 1 selects the
     * invite title and the invite analytics events.
     */
    private int shareType;
    public static final int SHARE_LOCAL_IMG = 99;

    /**
     * Built in the instance initializer; each callback posts a what=0 message, so the toast and
     * dismiss run on the handler's thread.
     */
    PlatActionListener mShareListener;

    /**
     * Web-page mode: copies the link, thumbnail URL, title and description from the bean, which
     * must be non-null, then builds the target list.
     */
    public SharePopupWindow(Context context, View anchor, PushResBean.DataBean mDataBean, int shareType) {
        this.context = context;
        this.anchor = anchor;
        this.mDataBean = mDataBean;
        this.shareType = shareType;

        shareUrl = this.mDataBean.getUrl();
        imageUrl = this.mDataBean.getImg();
        title = this.mDataBean.getTitle();
        des = this.mDataBean.getDes();
        getTextImage();
    }


    /**
     * Bitmap mode: the text fields stay null because share() does not read them for
     * SHARE_LOCAL_IMG.
     */
    public SharePopupWindow(Context context, View anchor, PushResBean.DataBean mDataBean, Bitmap bitmap) {
        this.shareType = SHARE_LOCAL_IMG;
        this.context = context;
        this.anchor = anchor;
        this.mDataBean = mDataBean;
        this.bitmap = bitmap;

        getTextImage();
    }

    /**
     * Builds platformList from the keys in the bean's share-source list. The order is fixed here,
     * not taken from the list: with keys wb and wx, the wx entry is shown first. A key repeated in
     * the source still adds only one entry, and a null or empty list leaves the grid empty.
     */
    private void getTextImage() {
        List<String> sharesource = mDataBean.getSharesource();
        platformList = new ArrayList<>();
        if (sharesource != null && sharesource.size()>0){
            //本应用
            if (sharesource.contains(SHARE_PLATFORM_BYY)){
                platformList.add(new SharePlatformBean("本应用", R.drawable.pet, SHARE_PLATFORM_BYY));
            }
            //微信
            if (sharesource.contains(SHARE_PLATFORM_WX)){
                platformList.add(new SharePlatformBean("微信",R.drawable.wechat, Wechat.Name));
            }
            //朋友圈
            if (sharesource.contains(SHARE_PLATFORM_PYQ)){
                platformList.add(new SharePlatformBean("朋友圈",R.drawable.friends, WechatMoments.Name));
            }
            //QQ
            if (sharesource.contains(SHARE_PLATFORM_QQ)){
                platformList.add(new SharePlatformBean("QQ", R.drawable.qq, QQ.Name));
            }
            //QQ空间
            if (sharesource.contains(SHARE_PLATFORM_QQKJ)){
                platformList.add(new SharePlatformBean("QQ空间", R.drawable.qq_zone, QZone.Name));
            }
            //微博
            if (sharesource.contains(SHARE_PLATFORM_WB)){
                platformList.add(new SharePlatformBean("微博", R.drawable.weibo, SinaWeibo.Name));
            }
        }
    }

    /**
     * Binding must happen before handView(), which uses mRvShare and mTitleTxt. A fresh view is
     * inflated on every call.
     */
    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_share, null);
        ButterKnife.bind(this, view);

        handView();

        // Full-width, content-height window at the bottom of the anchor's window, with the
        // background dimmed to 0.7 alpha.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOutsideTouchable(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .create()
                .showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void handView() {
        // Span count is the item count capped at 4, or 1 when the list is empty because a grid
        // needs at least one column. Six targets give 4 columns over 2 rows; three targets give 3
        // columns.
        GridLayoutManager manager = new GridLayoutManager(context, platformList.size() > 4 ? 4 : (platformList.size() == 0 ? 1 : platformList.size()));
        mRvShare.setLayoutManager(manager);
        adapter = new CommonAdapter<SharePlatformBean>(context, R.layout.item_popup_window_share, platformList) {
            @Override
            protected void convert(ViewHolder holder, SharePlatformBean bean, int position) {
                GlideManager.getInstance().loadLocalImage(SharePopupWindow.this.context, (ImageView) holder.getView(R.id.share_img), bean.getImgRes());
                holder.setText(R.id.share_txt, "" + bean.getName());
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position matches the entry's index in platformList, which
                        // share() relies on.
                        onItemClick(position);
                    }
                });
            }
        };
        mRvShare.setAdapter(adapter);

        if (this.shareType == 1){
            mTitleTxt.setText("邀请好友");
        }else {
            mTitleTxt.setText("分享到");
        }

    }

    /**
     * Saves the image off the main thread and returns at once; the handler continues with share()
     * once the path arrives.
     */
    private void onItemClick(int position) {
        MyProgressBar.getInstance().showProgress(context);

        if (shareType == SHARE_LOCAL_IMG) {
            if (bitmap != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The timestamp makes each click write a new file instead of overwriting
                        // the previous capture.
                        String thumbImagePath = FileUtils.getDiskCacheDir() + File.separator + "share_capture_img_" + System.currentTimeMillis() + ".jpeg";
                        String path = BitMapUtils.saveBitmap(bitmap, thumbImagePath);
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = position;
                        message.obj = path;
                        // what=1 marks a local-image result; arg1 carries the clicked position
                        // through to share().
                        handler.sendMessage(message);
                    }
                }).start();
            }
        } else {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String thumbImagePath = FileUtils.getDiskCacheDir() + File.separator + "share_webView_url_" + System.currentTimeMillis() +".jpeg";
                    Bitmap bitmap;
                    // Without a thumbnail URL the app logo is saved instead, so a web share
                    // normally still carries an image.
                    if (!TextUtils.isEmpty(imageUrl)){
                        bitmap = BitMapUtils.url2bitmap(imageUrl);
                    }else {
                        bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.mipmap.app_logo)).getBitmap();
                    }
                    String path = BitMapUtils.saveBitmap(bitmap, thumbImagePath);
                    Message message = new Message();
                    // what=2 marks a web-page result. An empty path is still shared here, just
                    // without an image.
                    message.what = 2;
                    message.arg1 = position;
                    message.obj = path;
                    handler.sendMessage(message);
                }
            });
        }
    }


    /**
     * Runs on the handler's thread. It builds a new ShareParams each time, then routes the share
     * by the clicked entry's platform value.
     */
    private void share(int position, String path) {
        mShareParams = new ShareParams();
        //分享参数赋值
        if (shareType == SHARE_LOCAL_IMG) {
            mShareParams.setShareType(2);//设置分享类型为图片
        } else {
            // Text is cut to fit: a 35-character title keeps its first 29 characters, and a
            // 50-character description keeps its first 39. Empty values fall back to the defaults
            // afterwards, so a null title becomes defTitle.
            if (!TextUtils.isEmpty(title) && title.length() > 30) {
                title = title.substring(0, 29);
            }
            if (!TextUtils.isEmpty(des) && des.length() > 40) {
                des = des.substring(0, 39);
            }
            if (TextUtils.isEmpty(title)) {
                title = defTitle;
            }
            if (TextUtils.isEmpty(des)) {
                des = defDes;
            }
            mShareParams.setTitle(title);//设置标题
            mShareParams.setText(des);//设置文本内容
            mShareParams.setShareType(3);//设置分享类型为网页
            mShareParams.setUrl(shareUrl);
        }
        // Set only when saving produced a path.
        if (!TextUtils.isEmpty(path)) {
            mShareParams.setImagePath(path);
        }

        // The in-app target is compared against the raw key because getTextImage stores that key,
        // not an SDK name, for it.
        if (platformList.get(position).getPlatform().equals(SHARE_PLATFORM_BYY)) {//分享到本地应用
            if (shareType == SHARE_LOCAL_IMG) {
                FriendsListActivity.jump(context, path, shareType);
            } else {
                // Web mode passes the bean itself instead of a file path.
                FriendsListActivity.jump(context, mDataBean, shareType);
            }
            dismiss();

            if (shareType == 1){
                UMengUtils.onEvent(MyApplication.getInstance(), "invite1");
            }
        } else {
            // Analytics for the invite flow only: the Wechat and WechatMoments targets each log
            // their own event.
            if (shareType == 1){
                if (platformList.get(position).getPlatform().equals(Wechat.Name)){//微信
                    UMengUtils.onEvent(MyApplication.getInstance(), "invite2");
                }else if (platformList.get(position).getPlatform().equals(WechatMoments.Name)){//朋友圈
                    UMengUtils.onEvent(MyApplication.getInstance(), "invite3");
                }
            }

            // The result arrives later through mShareListener, which posts it to the handler.
            JShareInterface.share(platformList.get(position).getPlatform(), mShareParams, mShareListener);
        }
        // Runs as soon as the request is handed off, before any share callback fires.
        MyProgressBar.getInstance().dismissProgressDialog();

    }

    public interface OnClickListener {
        void onShareSuccess();
    }

    /**
     * Created without a Looper argument, so it is tied to the thread that constructs the popup.
     * Messages from the worker threads and the share callbacks are handled there. what=0 shows the
     * result text and closes the popup; 1 and 2 carry a saved image path.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    if (isShowing()) {
                        dismiss();
                    }
                    String mag = (String) message.obj;
                    MyToast.getInstance().showToast(context, mag);
                    break;
                case 1:
                    String localPath = (String) message.obj;
                    // An empty path means saving the bitmap failed, so the share is abandoned and
                    // the progress bar closed.
                    if (!TextUtils.isEmpty(localPath)) {
                        share(message.arg1, localPath);
                    } else {
                        MyProgressBar.getInstance().dismissProgressDialog();
                        MyToast.getInstance().showToast(context, "分享失败");
                    }
                    break;
                case 2:
                    String urlPath = (String) message.obj;
                    share(message.arg1, urlPath);
                    break;
                default:
                    break;
            }
        }
    };

    {
        // Instance initializers run in textual order after the field initializers above, so
        // handler is already set when these callbacks can fire.
        mShareListener = new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.obj = "分享成功";
                    message.what = 0;
                    handler.sendMessage(message);
                }

                if (videoItem != null){
                    EventBusUtils.sendStickyEvent(new ShareEvent(videoItem.getPet_info().getPet_id()));
                }
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                Logger.e("onError", "error:" + errorCode + ",msg:" + error);
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.obj = "分享失败";
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.obj = "分享取消";
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }
        };
    }

    /**
     * False before show() has been called, because the window is only created there.
     */
    public boolean isShowing() {
        return customPopWindow != null && customPopWindow.isShowing();
    }

    /**
     * Does nothing before show(), or when the window is already closed.
     */
    public void dismiss() {
        if (customPopWindow != null && customPopWindow.isShowing()) {
            customPopWindow.dissmiss();
        }
    }


}
