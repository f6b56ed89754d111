/*
 * Lets the user view and change a community's icon. It shows the community name passed in the
 * launching intent, loads the icon's current check state from the server, and on an icon tap opens
 * a single-image gallery with a 1:1 crop. A picked image goes to getUploadToken, which fetches a
 * fresh upload token. It then goes to uploadImg, which sends the cropped file to Qiniu storage,
 * and then to updatePlanetInfo, which submits the stored key as the new check icon.
 * checkProgressResBean is the shared state: it gates the icon tap and is set to 2 locally after a
 * submit.
 */
package com.weltetro.petplanet.ui.main.dynamic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.Log;
import com.common.widgets.progress.MyProgressBar;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.NoRequestBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.checkprogress.CheckProgressReqBean;
import com.weltetro.petplanet.beans.checkprogress.CheckProgressResBean;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListResBean;
import com.weltetro.petplanet.beans.updateplanetInfo.UpdatePlanetInfoReqBean;
import com.weltetro.petplanet.beans.updateplanetInfo.UpdatePlanetInfoResBean;
import com.weltetro.petplanet.beans.uploadtoken.GetUploadTokenResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.pictureselector.GlideEngine;
import com.weltetro.petplanet.ui.main.dynamic.planet.QRCodePopupWindow;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.widget.CornerImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 星球管理页面
 */
public class PlanetManagerActivity extends BaseUIActivity {

    /**
     * Request code passed to the picker's forResult; onActivityResult only acts on results that
     * carry this code.
     */
    public static final int REQUEST_CODE = 200;

    @BindView(R.id.pet_name_txt)
    TextView mPetNameTxt;
    @BindView(R.id.pet_name_layout)
    RelativeLayout mPetNameLayout;
    @BindView(R.id.status_txt)
    TextView mStatusTxt;
    @BindView(R.id.arrow_img)
    ImageView mArrowImg;
    @BindView(R.id.icon_layout)
    RelativeLayout mIconLayout;
    @BindView(R.id.member_layout)
    RelativeLayout mMemberLayout;
    @BindView(R.id.qrcode_layout)
    RelativeLayout mQrcodeLayout;
    @BindView(R.id.planet_img)
    CornerImageView mPlanetImg;

    /**
     * Community passed in by the launching intent under the key communityInfo. Its name fills the
     * name row, its icon is shown when the check state is 3, and it is handed to the QR code
     * popup.
     */
    private DynamicListResBean.CommunityInfoBean communityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activty_planet_manager);
        ButterKnife.bind(this);
        showNormalPage();
        setTitle("星球管理");

        // Requires the intent to carry extras with a serializable communityInfo that casts to
        // CommunityInfoBean. The empty-string prefix turns a null name into the text null instead
        // of passing null.
        communityInfo = (DynamicListResBean.CommunityInfoBean) getIntent().getExtras().getSerializable("communityInfo");
        mPetNameTxt.setText("" + communityInfo.getName());
        // Two independent requests start here: the check state that the icon tap depends on, and
        // an upload token fetched with an empty path, so the token is only cached and no upload
        // starts.
        getPageData();
        getUploadToken("");
    }

    @OnClick({R.id.icon_layout, R.id.member_layout, R.id.qrcode_layout, R.id.pet_name_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_layout:
                // Taps are ignored until getPageData has filled checkProgressResBean; state 2
                // shows a toast instead of the picker, and every other state opens the picker.
                if (checkProgressResBean != null) {
                    if (checkProgressResBean.getCheck_icon_process() != 2){
                        selectHeaderImg();
                    }else {
                        showToast("图片审核中");
                    }
                }
                break;
            case R.id.member_layout:
                PageController.getInstance().startActivity(mContext, MemberListActivity.class);
                break;
            case R.id.qrcode_layout:
                // The popup is anchored on the decor view of the activity found from mContext.
                View parent = SystemUtils.findActivity(mContext).getWindow().getDecorView();
                QRCodePopupWindow codePopupWindow = new QRCodePopupWindow(this, parent, communityInfo);
                codePopupWindow.show();
                break;
            default:

                break;
        }
    }

    /**
     * Opens the PictureSelector gallery for exactly one still image, with camera and preview on,
     * GIFs hidden and a 1:1 crop, so the result carries a cut path; the result returns through
     * onActivityResult under REQUEST_CODE.
     */
    private void selectHeaderImg() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isGif(false)// 是否显示gif图片
                .imageFormat(".jpg")// 拍照保存图片格式后缀
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openClickSound(false)// 是否开启点击声音
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(1, 1)// 裁剪比例
                .forResult(REQUEST_CODE);
    }

    /**
     * Local path of the last cropped image picked; set in onActivityResult and passed on to the
     * upload.
     */
    private String headerPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result for another request code is ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                // The cropped file is uploaded rather than the original, and a new token is
                // fetched before the upload instead of reusing the one cached at start.
                headerPath = result.get(0).getCutPath();
                getUploadToken(headerPath);
            }
        }
    }

    /**
     * Latest check state from the server; null until getPageData succeeds with data, and set to
     * state 2 by updatePlanetInfo after a submit.
     */
    private CheckProgressResBean checkProgressResBean;

    /**
     * Asks the server for the icon check state of the pet and community held in AppConfig, then
     * updates the status text and icon image from it. A response without data changes nothing, and
     * both failure kinds toast the server message.
     */
    private void getPageData() {
        CheckProgressReqBean req = new CheckProgressReqBean();
        req.setPet_id(AppConfig.getPetId());
        req.setCommunity_id(AppConfig.getCommunityId());
        RetrofitManager.getInstance().createService(ServerApi.class)
                .checkProgress(req)
                .compose(DeafaultTransformer.<CheckProgressResBean>create())
                .subscribe(new DefaultObserver<CheckProgressResBean>(PlanetManagerActivity.this, false) {
                    @Override
                    public void onSuccess(ResponseBean<CheckProgressResBean> response) {

                        if (response.getData() != null) {
                            checkProgressResBean = response.getData();
                            // State 3 clears the status and shows the community's current icon.
                            // Any other value shows the image from check_icon instead, and a value
                            // outside 0 to 3 leaves the status text as it was.
                            if (checkProgressResBean.getCheck_icon_process() == 3){
                                mStatusTxt.setText("");
                                GlideManager.getInstance().loadImage(mContext, mPlanetImg, "" + communityInfo.getIcon(), R.drawable.icon_bitmap_header, R.drawable.icon_bitmap_header);
                            }else {
                                if (checkProgressResBean.getCheck_icon_process() == 0) {
                                    mStatusTxt.setText("审核失败");
                                    // Only state 0 adds a red glow to the status text, with radius
                                    // 3 and no offset.
                                    mStatusTxt.setShadowLayer(3, 0, 0, ContextCompat.getColor(mContext, R.color.color_red_ff6b));// 有阴影
                                }else if (checkProgressResBean.getCheck_icon_process() == 1) {
                                    mStatusTxt.setText("");
                                }else if (checkProgressResBean.getCheck_icon_process() == 2) {
                                    mStatusTxt.setText("待审核");
                                }
                                GlideManager.getInstance().loadImage(mContext, mPlanetImg, "" + checkProgressResBean.getCheck_icon(), R.drawable.icon_bitmap_header, R.drawable.icon_bitmap_header);
                            }
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        showToast("" + msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast("" + msg);
                    }
                });
    }

    /**
     * 上传token
     */
    private String uploadToken;

    /**
     * Fetches an upload token and caches it in uploadToken. When uploadPath is non-empty, it then
     * starts the upload, so that upload uses the token from this same call. Both failure handlers
     * do nothing, so a failed fetch gives no upload and no message.
     */
    public void getUploadToken(final String uploadPath) {
        NoRequestBean req = new NoRequestBean();
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getUploadToken(req)
                .compose(DeafaultTransformer.<GetUploadTokenResBean>create())
                .subscribe(new DefaultObserver<GetUploadTokenResBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<GetUploadTokenResBean> response) {
                        if (response != null && response.getData() != null) {
                            uploadToken = response.getData().getUpload_token();
                            // The upload starts only after the token is stored, because uploadImg
                            // reads uploadToken.
                            if (!TextUtils.isEmpty(uploadPath)) {
                                uploadImg(uploadPath);
                            }
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });

    }

    /**
     * Shows the progress bar and puts the file into Qiniu storage through the app's shared
     * UploadManager with the cached token. On success the stored key goes to updatePlanetInfo,
     * which hides the bar; each failure path here hides it and shows a toast.
     */
    private void uploadImg(String uploadPath) {
        MyProgressBar.getInstance().showProgress(mContext);// 显示进度条
        // The object key is the current time in milliseconds plus .png, for example
        // 1234567890123.png, whatever the file's own format.
        String key = System.currentTimeMillis() + ".png";   // 指定的上传路径
        String filePath = uploadPath;    // 本地文件路径
        UploadManager uploadManager = MyApplication.getInstance().getUploadManager();
        uploadManager.put(filePath, key, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        try {
                            // Success needs both a JSON body and an OK response info. A body
                            // without a key field throws JSONException, which is handled like a
                            // failed upload.
                            if (response != null && info.isOK()) {
                                // The server receives the storage key as check_icon, not a full
                                // URL.
                                String photoUrl = response.getString("key");
                                updatePlanetInfo(photoUrl);
                            }else{
                                Log.logd("上传七牛失败");
                                MyProgressBar.getInstance().dismissProgressDialog();// 隐藏进度条
                                MyToast.getInstance().showToast(mContext, "图片上传失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyProgressBar.getInstance().dismissProgressDialog();// 隐藏进度条
                            MyToast.getInstance().showToast(mContext, "图片上传失败");
                        }
                    }
                }, new UploadOptions(null, null, false, null, new UpCancellationSignal() {
                    // The upload is never cancelled; the other upload options are null or false.
                    @Override
                    public boolean isCancelled() {
                        return false;
                    }
                }));
    }


    /**
     * Submits checkImgPath as the new check_icon for the pet and community in AppConfig. On
     * success with data, it hides the progress bar, shows the returned check_icon image and marks
     * the local state 2, so a later icon tap shows a toast instead of the picker.
     */
    private void updatePlanetInfo(String checkImgPath) {
        UpdatePlanetInfoReqBean req = new UpdatePlanetInfoReqBean();
        req.setPet_id(AppConfig.getPetId());
        req.setCommunity_id(AppConfig.getCommunityId());
        req.setCheck_icon("" + checkImgPath);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .updatePlanetInfo(req)
                .compose(DeafaultTransformer.<UpdatePlanetInfoResBean>create())
                .subscribe(new DefaultObserver<UpdatePlanetInfoResBean>(PlanetManagerActivity.this, false) {
                    @Override
                    public void onSuccess(ResponseBean<UpdatePlanetInfoResBean> response) {

                        if (response.getData() != null) {
                            MyProgressBar.getInstance().dismissProgressDialog();// 隐藏进度条

                            UpdatePlanetInfoResBean data = response.getData();
                            GlideManager.getInstance().loadImage(mContext, mPlanetImg, "" + data.getCheck_icon(), R.drawable.icon_bitmap_header, R.drawable.icon_bitmap_header);
                            mStatusTxt.setText("审核中");
                            checkProgressResBean.setCheck_icon_process(2);
                        }
                    }

                    // Business and network failures both hide the progress bar and toast the
                    // server message.
                    @Override
                    public void onBusFail(int code, String msg) {
                        MyProgressBar.getInstance().dismissProgressDialog();// 隐藏进度条
                        showToast("" + msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        MyProgressBar.getInstance().dismissProgressDialog();// 隐藏进度条
                        showToast("" + msg);
                    }
                });
    }

}
