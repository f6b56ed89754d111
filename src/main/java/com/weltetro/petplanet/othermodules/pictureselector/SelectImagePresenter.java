/*
 * Uploads a picked image in three steps. getUploadToken shows a progress indicator and asks the
 * server for an upload token. uploadImgToQiNiu then sends the file to Qiniu storage under a
 * timestamp-based key. Finally, savePhotoAlbumData records the stored key in the pet's album when
 * pageType is 1; otherwise the key goes straight to the view. Every failure branch dismisses the
 * progress indicator and shows a toast.
 */
package com.weltetro.petplanet.othermodules.pictureselector;

import androidx.fragment.app.FragmentActivity;

import com.common.utils.Log;
import com.common.widgets.progress.MyProgressBar;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.beans.NoRequestBean;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.pet.album.SavePhotoAlbumReqBean;
import com.weltetro.petplanet.beans.uploadtoken.GetUploadTokenResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectImagePresenter {
    private FragmentActivity mContext;
    /**
     * A value of 1 sends uploaded keys on to the album save; any other value hands them to the
     * view.
     */
    private int pageType;
    private SelectImageView mSelectImageView;
    public SelectImagePresenter(FragmentActivity context,int pageType,SelectImageView selectImageView){
        mContext = context;
        this.pageType = pageType;
        this.mSelectImageView = selectImageView;
    }



    /**
     * 获取上传Token
     *
     */
    public void getUploadToken(String path,int position) {
        // The progress indicator shown here stays up through the storage upload and is dismissed
        // by the failure branches and by the album save's callbacks.
        MyProgressBar.getInstance().showProgress(mContext);
        NoRequestBean bean = new NoRequestBean();
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getUploadToken(bean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<GetUploadTokenResBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<GetUploadTokenResBean> bean) {
                        // A successful response that carries no token data is treated as an upload
                        // failure.
                        if(bean != null && bean.getData() != null){
                            uploadImgToQiNiu(path,bean.getData().getUpload_token(),position);
                        } else {
                            MyProgressBar.getInstance().dismissProgressDialog();
                            MyToast.getInstance().showToast(mContext, "图片上传失败");
                        }
                    }

                    @Override
                    public void onBusFail(int code, String message) {
                        MyProgressBar.getInstance().dismissProgressDialog();
                        MyToast.getInstance().showToast(mContext,message);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        MyProgressBar.getInstance().dismissProgressDialog();
                        MyToast.getInstance().showToast(mContext,message);
                    }

                });
    }

    /**
     * 上传图片至七牛
     * @param path
     * @param uploadToken
     */
    private void uploadImgToQiNiu(String path, String uploadToken,int position) {
        // The key is the current time in milliseconds followed by .png, for example 123456789.png.
        String key = "" + System.currentTimeMillis() + ".png";
        MyApplication.getInstance().getUploadManager().put(path, key, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // A null response body counts as a failure before the status is even
                        // checked.
                        if (res != null) {
                            try {
                                if (info.isOK()) {
                                    // The key read from the upload response JSON, not the locally
                                    // built one, is what gets saved or reported. If the key is
                                    // missing, a JSONException is thrown and handled in the
                                    // failure branch below.
                                    String avater_key = res.getString("key");
                                    if(pageType == 1){
                                        // The position is shifted by one for the album sort order,
                                        // so position 0 is saved with sort "1".
                                        savePhotoAlbumData(avater_key,position + 1);
                                    }
                                    else{
                                        // The position reaches the view unchanged, as it was
                                        // passed to getUploadToken.
                                        mSelectImageView.onSuccess(avater_key, position);
                                    }

                                } else {
                                    Log.logd("上传七牛失败");
                                    MyProgressBar.getInstance().dismissProgressDialog();
                                    MyToast.getInstance().showToast(mContext, "图片上传失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MyProgressBar.getInstance().dismissProgressDialog();
                                MyToast.getInstance().showToast(mContext, "图片上传失败");
                            }
                        } else {
                            Log.logd("上传七牛失败");
                            MyProgressBar.getInstance().dismissProgressDialog();
                            MyToast.getInstance().showToast(mContext, "图片上传失败");
                        }
                    }
                }, new UploadOptions(null, null, false,
                        null, new UpCancellationSignal() {
                    // The cancellation signal always reports false, so nothing here cancels an
                    // upload once it has started.
                    @Override
                    public boolean isCancelled() {
                        return false;
                    }
                }));
    }

    /**
     * 提交相册图片地址至服务端保存
     * @param key
     * @param position（当前是第几张图，从1开始）
     */
    public void savePhotoAlbumData(String key,int position) {
        SavePhotoAlbumReqBean bean = new SavePhotoAlbumReqBean();
        // The pet id comes from global app config, not from an argument, so the image is saved to
        // whichever pet is current there.
        bean.setPet_id(AppConfig.getPetId());
        // The sort value is sent as a string; for example, position 3 becomes "3".
        bean.setSort(position + "");
        bean.setKey(key);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .savePhotoAlbumData(bean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<NoResponseBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> bean) {
                        // Dismissing the progress indicator here ends the flow that getUploadToken
                        // started.
                        MyProgressBar.getInstance().dismissProgressDialog();
                        MyToast.getInstance().showToast(mContext,"图片上传成功");
                    }

                    @Override
                    public void onBusFail(int code, String message) {
                        // The server message is only logged; the user sees a generic failure
                        // toast.
                        Log.logd(message);
                        MyProgressBar.getInstance().dismissProgressDialog();
                        MyToast.getInstance().showToast(mContext,"图片上传失败");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Log.logd(message);
                        MyProgressBar.getInstance().dismissProgressDialog();
                        MyToast.getInstance().showToast(mContext,"图片上传失败");
                    }

                });
    }
}
