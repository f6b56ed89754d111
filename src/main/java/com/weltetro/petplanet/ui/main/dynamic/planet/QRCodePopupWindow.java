/*
 * Shows a centered, dimmed card for a community: a randomly chosen header image, the community's
 * name and area, and a QR code that encodes its push URL with a logo in the middle. The
 * constructor binds the views, fills in the text and starts QR encoding on a background thread, so
 * the image may appear only after show(). The save button asks for storage write permission and,
 * if it is granted, writes a snapshot of mSaveLayout to DCIM and to the album. The share button
 * passes a snapshot and the push data to SharePopupWindow. Exactly one of fragment and
 * mFragmentActivity is set, depending on which constructor was used.
 */
package com.weltetro.petplanet.ui.main.dynamic.planet;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.common.widgets.popupwindow.CustomPopWindow;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListResBean;
import com.weltetro.petplanet.othermodules.JpushShare.SharePopupWindow;
import com.weltetro.petplanet.utils.ImageToAlbum;
import com.weltetro.petplanet.utils.ImageUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Random;

public class QRCodePopupWindow {
    private Fragment fragment;
    private Context context;
    private FragmentActivity mFragmentActivity;
    private View anchor;
    private CustomPopWindow customPopWindow;
    private SharePopupWindow sharePopupWindow;
    private View contentView;
    /**
     * Supplies the name, area and push data. handleView, the QR task and both button paths all
     * read it, so it must be non-null.
     */
    private DynamicListResBean.CommunityInfoBean mCommunityInfoBean;
    Unbinder unbinder;
    @BindView(R.id.qr_code_img)
    ImageView mQrCodeImg;
    @BindView(R.id.address_txt)
    TextView mAddressTxt;
    @BindView(R.id.qr_code_layout)
    RelativeLayout mQrCodeLayout;
    @BindView(R.id.notice_txt)
    TextView mNoticeTxt;
    @BindView(R.id.save_txt)
    TextView mSaveTxt;
    @BindView(R.id.share_txt)
    TextView mShareTxt;
    @BindView(R.id.save_layout)
    LinearLayout mSaveLayout;
    @BindView(R.id.top_img)
    ImageView mTopImg;
    @BindView(R.id.planet_name_txt)
    TextView mPlanetNameTxt;
    @BindView(R.id.btn_layout)
    LinearLayout mBtnLayout;

    /**
     * Header backgrounds; handleView shows one of them at random each time a popup is built.
     */
    private int[] topImg = {R.drawable.qr_top_bg1,R.drawable.qr_top_bg2,R.drawable.qr_top_bg3,R.drawable.qr_top_bg4,R.drawable.qr_top_bg5,R.drawable.qr_top_bg6};

    /**
     * context comes from fragment.getContext(), so the fragment must be attached or inflating the
     * layout fails.
     */
    public QRCodePopupWindow(Fragment fragment, View anchor, DynamicListResBean.CommunityInfoBean mCommunityInfoBean) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.anchor = anchor;
        // Assigned before handleView and createEnglishQRCode run, because both of them read it.
        this.mCommunityInfoBean = mCommunityInfoBean;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_qrcode, null);
        handleView(contentView);
        createEnglishQRCode();
    }

    /**
     * Activity variant: the activity serves as the context and as the host for the permission
     * request, while fragment stays null.
     */
    public QRCodePopupWindow(FragmentActivity mFragmentActivity, View anchor, DynamicListResBean.CommunityInfoBean communityInfoBean) {
        this.mFragmentActivity = mFragmentActivity;
        this.context = mFragmentActivity;
        this.anchor = anchor;
        this.mCommunityInfoBean = communityInfoBean;

        contentView = LayoutInflater.from(mFragmentActivity).inflate(R.layout.popup_window_qrcode, null);
        handleView(contentView);
        createEnglishQRCode();
    }

    /**
     * Each call builds a new window, full width and content height, centered over the anchor's
     * window, with the screen behind darkened at 0.7 alpha. Only the latest window is tracked for
     * dismiss().
     */
    public void show() {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomPopWindowStyle) //设置动画
                .enableOutsideTouchableDissmiss(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .create()
                .showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Has no effect if show() was never called or the window is already closed.
     */
    public void dismiss() {
        if (customPopWindow != null && customPopWindow.isShowing()) {
            customPopWindow.dissmiss();
        }
    }

    private void handleView(View view){
        // Binding must come first, because every field used below is null until ButterKnife.bind
        // returns.
        unbinder = ButterKnife.bind(this,view);
        Random random = new Random();//创建一个随机数生成器random
        // topImg has six entries, so nextInt yields 0 to 5 and always gives a valid index.
        int num=random.nextInt(topImg.length);//随机生成一个0到array里面图片数量之间的数字
        mTopImg.setImageResource(topImg[num]);

        //按钮区域的上边距与提示文字底部对齐
        mNoticeTxt.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so the position and height are real values; before layout the
                // height is still zero. If the notice text's top is at y 600 and its height is 40,
                // the button area gets a top padding of 640.
                int[] location = new int[2];
                mNoticeTxt.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                mBtnLayout.setPadding(0,location[1]+mNoticeTxt.getHeight(),0,0);
            }
        });

        // The text is set right away; only the QR image waits for the background task.
        mAddressTxt.setText(mCommunityInfoBean.getArea_name());
        mPlanetNameTxt.setText(mCommunityInfoBean.getName());
    }

    /**
     * 生成带logo的二维码图片
     */
    private void createEnglishQRCode() {
        new AsyncTask<Void, Void, Bitmap>() {
            /**
             * 后台处理执行耗时的方法
             * @param params 参数
             * @return 处理结果
             */
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Runs off the main thread. The URL is joined onto an empty string, so a null URL
                // encodes the text "null". The code is 150 dp on a side, for example 450 px at a
                // density of 3, drawn in black with the logo at its center.
                Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qr_logo);
                return QRCodeEncoder.syncEncodeQRCode(""+mCommunityInfoBean.getPush_data().getData().getUrl(),
                        BGAQRCodeUtil.dp2px(context, 150),
                        ContextCompat.getColor(context, R.color.black),
                        logoBitmap);
            }
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread. A null bitmap means encoding failed, which is reported
                // with a short toast.
                if (bitmap != null) {
                    mQrCodeImg.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(context, "二维码生成失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @OnClick({R.id.save_txt, R.id.share_txt})
    public void onViewClicked(View view) {
        // Only save_txt and share_txt are wired to this method; any other id does nothing.
        switch (view.getId()) {
            case R.id.save_txt:
                requestPermission();
                break;
            case R.id.share_txt:
                // The shared image is a snapshot of mSaveLayout as it is drawn now, so it includes
                // the QR code only once the background task has set it. Each tap creates a new
                // SharePopupWindow in place of the previous one.
                Bitmap bitmap = ImageToAlbum.view2Bitmap(mSaveLayout);
                sharePopupWindow = new SharePopupWindow(context,anchor,mCommunityInfoBean.getPush_data().getData(),bitmap);
                sharePopupWindow.show();
                break;
        }
    }

    // 动态申请权限
    private void requestPermission() {
        //权限申请
        RxPermissions rxPermissions;
        // RxPermissions needs the host that created this popup; a popup built from a fragment has
        // a null mFragmentActivity.
        if (mFragmentActivity==null){
            rxPermissions = new RxPermissions(fragment);
        }else {
            rxPermissions = new RxPermissions(mFragmentActivity);
        }
        Observable<Boolean> check = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        check.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // true means the permission was granted. A denial or an error ends without saving
                // anything and without a message.
                if (aBoolean){
                    savePic();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //保存分享图片
    private void savePic() {
        //保存图片
        Bitmap bitmap = ImageToAlbum.view2Bitmap(mSaveLayout);
        // A null snapshot skips saving entirely and shows no toast. Otherwise the file goes under
        // DCIM/PetPlanet, named qrcode plus the current time in milliseconds with a .jpg suffix,
        // so repeated saves get separate names.
        if (bitmap != null) {
            //图片保存成功后，再保存到相册中
            String imgFilePath = ImageUtil.saveBitmap(bitmap, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "PetPlanet" + File.separator,"qrcode" + System.currentTimeMillis() + ".jpg");
            // A null path means the file was not written, and then no toast is shown.
            if (imgFilePath!=null){
                String str = "";
                // The result of the album step alone decides which text the toast shows.
                if (ImageToAlbum.saveAlbum(context, imgFilePath, bitmap)) {
                    str = "保存成功";
                }else {
                    str = "保存失败";
                }
                MyToast.getInstance().showToast(context,str);
            }

            // Recycled on every path where the snapshot is non-null, after both the file and album
            // writes, so the bitmap cannot be used after this line.
            bitmap.recycle();
        }
    }

}
