/*
 * Composes and publishes a post made of text with emoticons, a chosen topic, and either pictures
 * or one video. onCreate wires the emoticon keyboard, requests an upload token and creates the
 * topic, media and compression presenters. Text edits, topic picks, media picks and media deletes
 * all re-run updateSendBtnEnable. Send branches on the media presenter's release type. A video is
 * compressed, then its cover is uploaded, then the video. Pictures are uploaded one at a time, and
 * plain text goes straight to release. The upload steps share uploadTokenStr, mProcessingDialog,
 * mShortVideoUploader and imageIndex, and each step starts the next from its success callback.
 */
package com.weltetro.petplanet.ui.main.release;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.Log;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.keyboard.common.Constants;
import com.keyboard.data.EmoticonEntity;
import com.keyboard.interfaces.EmoticonClickListener;
import com.keyboard.qq.QqUtils;
import com.keyboard.widget.EmoticonsEditText;
import com.keyboard.widget.FuncLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.NoRequestBean;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.release.ReleaseReqBean;
import com.weltetro.petplanet.beans.uploadtoken.GetUploadTokenResBean;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.eventbus.utils.ReleasePostEvent;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.weltetro.petplanet.othermodules.qiniu.views.CustomProgressDialog;
import com.weltetro.petplanet.utils.FastClickUtils;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布内容
 */
public class ReleaseActivity extends BaseUIActivity implements FuncLayout.OnFuncKeyBoardListener {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate, so they are null before
     * that call and must not be touched earlier.
     */
    @BindView(R.id.content_txt)
    EmoticonsEditText contentTxt;
    @BindView(R.id.imgs_recycler_view)
    RecyclerView mImgsRecyclerView;
    /**
     * The keyboard bar's own input is replaced by contentTxt, and its send and image buttons drive
     * send() and the media chooser.
     */
    @BindView(R.id.qq_emoticons_keyboard)
    QqEmoticonsKeyBoard ekBar;
    @BindView(R.id.select_tag_txt)
    TextView mSelectTagTxt;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.back_txt)
    TextView mBackTxt;
    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    private HotTopicPresenter mHotTopicPresenter;
    private CustomProgressDialog mProcessingDialog;
    /**
     * A new instance is created for every single upload, and the dialog's cancel listener always
     * cancels the current one.
     */
    private PLShortVideoUploader mShortVideoUploader;
    private VideoImgPresenter mVideoImgPresenter;
    /**
     * Set asynchronously by getUploadToken and null until that request succeeds; checkUploadToken
     * blocks uploads while it is empty.
     */
    private String uploadTokenStr;
    private VideoCompresserPresenter mVideoCompresserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        showNormalPage();
        // Binding must come before any view is used, including the padding call and the keyboard
        // setup that follow.
        ButterKnife.bind(this);
        mProcessingDialog = new CustomProgressDialog(this);
        mRootView.setPadding(0, Utils.getStateBarHeigh(this), 0, 0);
        initEmoticonsKeyBoardBar();
        // The token is requested at start so it is normally present by the time send is pressed.
        getUploadToken();
        mHotTopicPresenter = new HotTopicPresenter(this, mSelectTagTxt, mTagFlowLayout, new HotTopicPresenter.CallBack() {
            @Override
            public void onTagSelected() {
                updateSendBtnEnable();
            }
        });
        mHotTopicPresenter.getHotTopicList();
        mVideoImgPresenter = new VideoImgPresenter(ReleaseActivity.this, mImgsRecyclerView, new VideoImgPresenter.CallBack() {
            @Override
            public void onDeleted() {
                updateSendBtnEnable();
            }
        });
        mVideoCompresserPresenter = new VideoCompresserPresenter(ReleaseActivity.this);
        // When the screen is opened with topic_id and title extras, that topic is preselected.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String tag_id = getIntent().getExtras().getString("topic_id");
            String tag_name = getIntent().getExtras().getString("title");
            mHotTopicPresenter.setSelectedTopic(tag_id, tag_name);
        }
        // The button starts disabled even with a preselected topic, because there is no text or
        // media yet.
        setSendBtnEnable(false);
        // Records an analytics event for opening the compose screen.
        UMengUtils.onEvent(mContext, "add_content");
    }

    /**
     * Enables send only with a topic selected and either non-blank text or at least one media
     * item. For example, a topic with text "  " and no media stays disabled, because trim leaves
     * an empty string.
     */
    private void updateSendBtnEnable() {
        if (mHotTopicPresenter.isTopicSelected() && (!TextUtils.isEmpty(contentTxt.getText().toString().trim()) || mVideoImgPresenter.getImgList().size() > 0)) {
            setSendBtnEnable(true);
        } else {
            setSendBtnEnable(false);
        }
    }

    /**
     * Disabling only removes clickability and dims the button to half alpha; it stays visible.
     */
    private void setSendBtnEnable(boolean isEnable) {
        ekBar.getBtnSend().setClickable(isEnable);
        float alpha = isEnable ? 1f : 0.5f;
        ekBar.getBtnSend().setAlpha(alpha);
    }

    @Override
    protected void onDestroy() {
        // Closes the progress dialog so it does not outlive the activity's window.
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initEmoticonsKeyBoardBar() {
        // The bar's built-in input is hidden and contentTxt takes its place, so emoticon insertion
        // and deletion act on the post text.
        ekBar.getEtChat().setVisibility(View.GONE);
        ekBar.setEtChat(contentTxt);
        QqUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(QqUtils.getCommonAdapter(mContext, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.getBtnVoice().setVisibility(View.GONE);
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are filtered so they do not start send again.
                if (!FastClickUtils.isFastClick()) {
                    send();
                }
            }
        });
        ekBar.getImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the media chooser; its result comes back through onActivityResult with
                // VideoImgPresenter.REQUEST_CODE_SELECT_VIDEO_IMG.
                mVideoImgPresenter.chooseVideo();
            }
        });
        contentTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including emoticons inserted through editable.insert.
                updateSendBtnEnable();
            }
        });
    }

    /**
     * The delete key removes text via QqUtils.delClick, and big-image emoticons insert nothing.
     * Emoji and emoticon text is inserted at the cursor, while null objects and empty content are
     * ignored.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                QqUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    // big image emoticons are not inserted into the text
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the selection start fires the text watcher, which refreshes the
                    // send button.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Keyboard panel open and close events need no handling on this screen.
     */
    @Override
    public void OnFuncPop(int height) {
    }

    @Override
    public void OnFuncClose() {
    }

    /**
     * Only RESULT_OK results are handled. A media pick passes a non-empty list to the media
     * presenter, and a topic pick reads the topic_id and title extras. The send button is
     * re-evaluated for every OK result, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == VideoImgPresenter.REQUEST_CODE_SELECT_VIDEO_IMG) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    mVideoImgPresenter.onActivityResult(selectList);
                }
            } else if (requestCode == HotTopicPresenter.REQUEST_CODE_SELCET_TOPIC && data != null && data.getExtras() != null) {
                String tag_id = data.getExtras().getString("topic_id");
                String tag_name = data.getExtras().getString("title");
                mHotTopicPresenter.setSelectedTopic(tag_id, tag_name);
            }
            updateSendBtnEnable();
        }
    }


    /**
     * The topic is checked first. Types "2" and "3" upload every item as a picture, and type "1"
     * compresses the first item's video before uploading. Any other type requires non-blank text
     * and releases with no media.
     */
    private void send() {
        if (!mHotTopicPresenter.isTopicSelected()) {
            showToast("请选择话题");
            return;
        }
        if (mVideoImgPresenter.getReleaseType().equals("2") || mVideoImgPresenter.getReleaseType().equals("3")) {
            if (!checkUploadToken()) {
                return;
            }
            // With isVideo false, uploadVideoCover walks the whole list through imageIndex.
            uploadVideoCover(mVideoImgPresenter.getImgList(), false);
        } else if (mVideoImgPresenter.getReleaseType().equals("1")) {
            if (!checkUploadToken()) {
                return;
            }
            // With isVideo true, the cover upload continues into uploadVideo instead of moving to
            // the next image.
            compresserVideo(mVideoImgPresenter.getImgList(), true);
        } else {
            if (TextUtils.isEmpty(contentTxt.getText().toString().trim())) {
                showToast("请输入内容");
                return;
            }
            release(null, false);
        }
    }

    /**
     * An empty token triggers a new fetch and returns false, so the user has to press send again
     * after that fetch succeeds.
     */
    private boolean checkUploadToken() {
        if (TextUtils.isEmpty(uploadTokenStr)) {
            getUploadToken();
            showToast("上传凭证获取失败，请稍后重试");
            return false;
        }
        return true;
    }

    /**
     * Failures are ignored and leave uploadTokenStr unchanged.
     */
    public void getUploadToken() {
        NoRequestBean params = new NoRequestBean();
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getUploadToken(params)
                .compose(DeafaultTransformer.<GetUploadTokenResBean>create())
                .subscribe(new DefaultObserver<GetUploadTokenResBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<GetUploadTokenResBean> response) {
                        uploadTokenStr = response.getData().getUpload_token();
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
     * Set when the dialog is cancelled during compression; the compressor keeps running, but its
     * result is then dropped in onFinish.
     */
    boolean isCancel;

    private void compresserVideo(final List<PictureDataBean> list, final boolean isVideo) {
        isCancel = false;
        mProcessingDialog.setMessage("正在压缩视频...");
        if (!mProcessingDialog.isShowing()) {
            mProcessingDialog.show();
        }
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isCancel = true;
            }
        });
        // Only the first list item is compressed, because the video path uses a single item.
        String videoPath = list.get(0).getVideoPath();
        mVideoCompresserPresenter.compresser(videoPath, new VideoCompresserPresenter.VideoCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(String resultPath) {
                // Unless cancelled, the output path replaces the original path on item 0, so the
                // compressed file is the one uploaded.
                if (!isCancel) {
                    list.get(0).setVideoPath(resultPath);
                    uploadVideoCover(list, isVideo);
                }
            }
        });
    }

    /**
     * Index of the picture currently uploading. It is shared across the chained uploadVideoCover
     * calls and reset to 0 on final success, failure or a parse error.
     */
    int imageIndex = 0;

    /**
     * Uploads the image path of list.get(imageIndex) with a fresh uploader and the stored token.
     * For pictures, each success stores the returned key and calls this method again for the next
     * index. For example, three images run indexes 0, 1 and 2; index 3 equals the size, so the
     * dialog closes and release receives the list. For a video, only item 0's cover is uploaded
     * before uploadVideo starts.
     */
    private void uploadVideoCover(final List<PictureDataBean> list, final boolean isVideo) {
        mProcessingDialog.setMessage("正在上传...");
        // Replaces the compression cancel listener, so cancelling now stops the active upload.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mShortVideoUploader.cancelUpload();
            }
        });
        if (!mProcessingDialog.isShowing()) {
            mProcessingDialog.show();
        }
        PLUploadSetting setting = new PLUploadSetting();
        mShortVideoUploader = new PLShortVideoUploader(this, setting);
        mShortVideoUploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String saveKey, double percentage) {
                // The progress fraction is scaled to a whole percent; for example, 0.425 truncates
                // to 42.
                int value = (int) (percentage * 100);
                mProcessingDialog.setProgress(value);
            }
        });
        mShortVideoUploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject jsonObject) {
                Log.loge("上传视频封面成功：" + jsonObject.toString());
                try {
                    String key = jsonObject.getString("key");
                    // The "key" returned by the upload is stored on the current item and later
                    // sent as its picture key or as the cover.
                    list.get(imageIndex).setKey(key);
                    if (isVideo) {
                        uploadVideo(list, isVideo);
                    } else {
                        imageIndex++;
                        if (imageIndex < list.size()) {
                            uploadVideoCover(list, isVideo);
                        } else {
                            mProcessingDialog.dismiss();
                            imageIndex = 0;
                            release(list, isVideo);
                        }
                    }
                } catch (JSONException e) {
                    // Resetting the index means the next send starts again from the first picture.
                    imageIndex = 0;
                    mProcessingDialog.dismiss();
                    showToast("上传异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int i, String s) {
                imageIndex = 0;
                mProcessingDialog.dismiss();
                Log.loge("上传视频封面失败：" + s);
                showToast("上传失败");
            }
        });
        mShortVideoUploader.startUpload(list.get(imageIndex).getImgPath() + "", uploadTokenStr);
    }

    /**
     * Second stage of a video post. It uploads the video path on item 0 with the same token,
     * stores the returned key as the video key and then releases. Item 0 already carries its cover
     * key from uploadVideoCover.
     */
    private void uploadVideo(final List<PictureDataBean> list, final boolean isVideo) {
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mShortVideoUploader.cancelUpload();
            }
        });
        if (!mProcessingDialog.isShowing()) {
            mProcessingDialog.show();
        }
        PLUploadSetting setting = new PLUploadSetting();
        mShortVideoUploader = new PLShortVideoUploader(this, setting);
        mShortVideoUploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String saveKey, double percentage) {
                int value = (int) (percentage * 100);
                mProcessingDialog.setProgress(value);
            }
        });
        mShortVideoUploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject jsonObject) {
                Log.loge("上传视频成功：" + jsonObject.toString());
                try {
                    String key = jsonObject.getString("key");
                    list.get(0).setQnVideoKey(key);
                    mProcessingDialog.dismiss();
                    release(list, isVideo);
                } catch (JSONException e) {
                    mProcessingDialog.dismiss();
                    showToast("上传异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int i, String s) {
                mProcessingDialog.dismiss();
                Log.loge("上传视频失败：" + s);
                showToast("上传失败");
            }
        });
        mShortVideoUploader.startUpload(list.get(0).getVideoPath() + "", uploadTokenStr);
    }

    /**
     * Builds the post request from the pet id in AppConfig, the selected topic id and the trimmed
     * text. With media, item 0's key becomes the cover. A video adds its key, length, width and
     * height, and pictures add one entry per item with format, size and key. A null or empty list
     * sends text only.
     */
    public void release(List<PictureDataBean> list, boolean isVideo) {
        ReleaseReqBean params = new ReleaseReqBean();
        params.setPet_id(AppConfig.getPetId());
        // A selected topic is required here; send checks it before any path reaches release.
        params.setTopic_id(mHotTopicPresenter.getSelectedTopic().getTopic_id() + "");
        params.setTitle(contentTxt.getText().toString().trim());
        if (list != null && list.size() > 0) {
            // For pictures, the first picture's key doubles as the cover.
            params.setCover(list.get(0).getKey() + "");
            ReleaseReqBean.VideoData data = new ReleaseReqBean.VideoData();
            if (isVideo) {
                data.setKey(list.get(0).getQnVideoKey() + "");
                data.setVlength(list.get(0).getVlength());
                data.setWidth(list.get(0).getWidth());
                data.setHeight(list.get(0).getHeight());
                params.setVideo_data(data);
            } else {
                List<ReleaseReqBean.PictureData> pictureDataList = new ArrayList<>();
                for (PictureDataBean bean : list) {
                    ReleaseReqBean.PictureData pictureData = new ReleaseReqBean.PictureData();
                    pictureData.setFormat(bean.getFormat());
                    pictureData.setHeight(bean.getHeight());
                    pictureData.setWidth(bean.getWidth());
                    pictureData.setKey(bean.getKey());
                    pictureDataList.add(pictureData);
                }
                params.setPicture_data(pictureDataList);
            }
        }
        RetrofitManager.getInstance().createService(ServerApi.class)
                .release(params)
                .compose(DeafaultTransformer.<NoResponseBean>create())
                .subscribe(new DefaultObserver<NoResponseBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> response) {
                        // On success, ReleasePostEvent notifies event bus subscribers, a toast
                        // confirms, and the screen closes. Either failure shows the server message
                        // and keeps the screen open.
                        EventBusUtils.sendEvent(new ReleasePostEvent());
                        showToast("发布成功");
                        finish();
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });

    }

    /**
     * Bound by ReleaseActivity_ViewBinding to the back text view; it closes the screen without
     * publishing.
     */
    @OnClick(R.id.back_txt)
    public void onViewClicked() {
        finish();
    }
}
