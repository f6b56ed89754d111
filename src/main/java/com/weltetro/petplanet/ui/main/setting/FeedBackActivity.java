/*
 * Lets the user write feedback text, attach up to four images picked from the gallery or camera,
 * and send both to the server. An upload token is fetched quietly on create. On send with images
 * attached, the images are uploaded one at a time and each returned key is stored on its
 * PictureDataBean; only after the last upload does feedBack post the text together with the keys.
 * Without images the text is posted at once. The inner adapter draws the picked images in a
 * four-column grid with a trailing add tile, and it holds the same list object as imgList, so
 * additions and removals are seen in both places.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.Log;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.NoRequestBean;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.feedback.FeedBackReqBean;
import com.weltetro.petplanet.beans.uploadtoken.GetUploadTokenResBean;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.imagebrowser.ImageBrowseActivity;
import com.weltetro.petplanet.othermodules.jiguangmsg.utils.ImageUtil;
import com.weltetro.petplanet.othermodules.pictureselector.GlideEngine;
import com.weltetro.petplanet.othermodules.qiniu.views.CustomProgressDialog;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.widget.CornerImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseUIActivity {

    /**
     * Passed to the picture selector in selectImg and matched in onActivityResult to recognise its
     * result.
     */
    public static final int REQUEST_CODE = 200;

    @BindView(R.id.imgs_recycler_view)
    RecyclerView mImgsRecyclerView;
    @BindView(R.id.feed_back_edt)
    EditText mFeedBackEdt;
    @BindView(R.id.tv_feed_back)
    TextView mTvFeedBack;

    /**
     * Created on the first setGridList call and reused after that; it holds the same list object
     * as imgList.
     */
    private SelecteImgAdapter adapter;
    /**
     * Images picked so far, in grid order; after a successful upload each entry also carries the
     * server key that feedBack sends.
     */
    private ArrayList<PictureDataBean> imgList = new ArrayList<>();
    /**
     * Set by getUploadToken; while it is empty, a send with images fetches a token first.
     */
    private String uploadTokenStr;
    /**
     * Shown during uploads; its progress follows the uploader, and cancelling it stops the current
     * upload.
     */
    private CustomProgressDialog mProcessingDialog;
    /**
     * Replaced by a new uploader for each image in uploadVideoCover; the cancel listener reads
     * this field when it fires, so it reaches the latest uploader.
     */
    private PLShortVideoUploader mShortVideoUploader;
    /**
     * Index in imgList of the image being uploaded. It is reset to 0 after the last image succeeds,
     * when a success reply has no "key", or when an upload fails or is cancelled.
     */
    int uploadIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitle("吐槽一下");
        showNormalPage();
        mProcessingDialog = new CustomProgressDialog(this);
        initDataAndEvent();
        // Sets the send button's starting opacity from the still-empty text.
        setFeedBackEnable();
        // Fetches the token with no progress and no failure toast, so a later send can skip the
        // extra request.
        getUploadToken(false);
        // Creates the adapter; with imgList empty the grid shows only the add tile.
        setGridList();
    }

    private void initDataAndEvent() {
        mFeedBackEdt.addTextChangedListener(new MyTextWatcher());
        // Four columns fit the four-image limit, so the grid never needs a second row: at most
        // three images plus the add tile, or four images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mImgsRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onAfterTextChanged(Editable s) {
        super.onAfterTextChanged(s);
        setFeedBackEnable();
    }

    @OnClick(R.id.tv_feed_back)
    public void onViewClicked() {
        UMengUtils.onEvent(mContext,"feedback");
        if (canFeedBack()) {
            if (null != imgList && imgList.size() > 0) {
                if (TextUtils.isEmpty(uploadTokenStr)) {
                    getUploadToken(true);
                } else {
                    uploadVideoCover(imgList);
                }
            } else {
                feedBack(imgList);
            }
        } else {
            showToast("吐槽内容不能为空");
        }
    }

    /**
     * Only changes opacity, 1.0 with text and 0.5 without; the button stays clickable, and
     * onViewClicked repeats the check through canFeedBack.
     */
    public void setFeedBackEnable() {
        if (contentNoEmpty(mFeedBackEdt)) {
            mTvFeedBack.setAlpha(1.0f);
        } else {
            mTvFeedBack.setAlpha(0.5f);
        }
    }

    private boolean canFeedBack() {
        if (contentNoEmpty(mFeedBackEdt)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * isShowProgress marks a call made from a send: then success goes on to upload imgList and
     * failures show the server message. The call from onCreate only stores the token.
     */
    public void getUploadToken(final boolean isShowProgress) {
        final NoRequestBean requestData = new NoRequestBean();
        RetrofitManager.getInstance().createService(ServerApi.class).getUploadToken(requestData)
                .compose(DeafaultTransformer.<GetUploadTokenResBean>create())
                .subscribe(new DefaultObserver<GetUploadTokenResBean>(null, isShowProgress) {
                    @Override
                    public void onSuccess(ResponseBean<GetUploadTokenResBean> response) {
                        // Stored on the quiet call too, so a later send finds it and skips this
                        // request.
                        uploadTokenStr = response.getData().getUpload_token();
                        if (isShowProgress) {
                            uploadVideoCover(imgList);
                        }
                    }

                    @Override
                    public void onBusFail(int errno, String msg) {
                        if (isShowProgress) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        if (isShowProgress) {
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Uploads only the image at uploadIndex; the success listener stores its key and calls this
     * method again for the next index, so uploads run one after another. Example with three
     * images: indexes 0, 1 and 2 are sent in turn, and after the third success the index reaches
     * 3, equals the size, and feedBack runs.
     */
    private void uploadVideoCover(List<PictureDataBean> imgList) {
        mProcessingDialog.setMessage("正在上传...");
        // Set again on each call; it resets the index and stops whichever image is uploading at
        // that moment.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                uploadIndex = 0;
                mShortVideoUploader.cancelUpload();
            }
        });
        // For the second and later images the dialog is already open, so it stays up across the
        // whole sequence.
        if (!mProcessingDialog.isShowing()) {
            mProcessingDialog.show();
        }
        PLUploadSetting setting = new PLUploadSetting();
        mShortVideoUploader = new PLShortVideoUploader(this, setting);
        mShortVideoUploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String filePath, double percent) {
                // The reported value is scaled and truncated to a whole number: 0.42 becomes 42.
                mProcessingDialog.setProgress((int) (percent * 100));
            }
        });
        mShortVideoUploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject moment) {
                Log.loge("上传成功：" + moment.toString());
                String key = null;//上传成功
                try {
                    key = moment.getString("key");
                    // The key is stored on the entry just uploaded before the index moves on;
                    // feedBack later reads the keys in the same order.
                    imgList.get(uploadIndex).setKey(key);
                    uploadIndex += 1;
                    // More images remain, so the next upload starts with the same token.
                    if (uploadIndex < imgList.size()) {
                        uploadVideoCover(imgList);
                    } else {
                        // After the last image the dialog closes and the index returns to 0 for
                        // any later send, then the text is posted with all the keys.
                        mProcessingDialog.dismiss();
                        uploadIndex = 0;
                        feedBack(imgList);
                    }
                } catch (JSONException e) {
                    uploadIndex = 0;
                    mProcessingDialog.dismiss();
                    showToast("上传异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int errorCode, String errorMsg) {
                // A failure drops the whole sequence: with the index back at 0, the next send
                // uploads every image again, starting from the first.
                uploadIndex = 0;
                mProcessingDialog.dismiss();
                Log.loge("上传视频封面失败：" + errorMsg);
                showToast("上传失败");
            }
        });
        // Uploads the current image's local path with the stored token; results arrive in the
        // listeners set above.
        mShortVideoUploader.startUpload(imgList.get(uploadIndex).getImgPath() + "", uploadTokenStr);
    }

    /**
     * Posts the pet id, the edited text and one key per image, in imgList order. On success the
     * activity closes; on either kind of failure it shows the message and stays open, so the user
     * can send again.
     */
    public void feedBack(List<PictureDataBean> imgList) {
        final FeedBackReqBean requestData = new FeedBackReqBean();
        requestData.setPet_id(AppConfig.getPetId());
        requestData.setContent(getViewContent(mFeedBackEdt));
        // With three uploaded images this builds an array of three keys, where slot i holds the
        // key of imgList.get(i); with no images the array is empty.
        String[] arry = new String[imgList.size()];
        for (int i = 0; i < imgList.size(); i++) {
            arry[i] = imgList.get(i).getKey();
        }
        requestData.setImg(arry);
        RetrofitManager.getInstance().createService(ServerApi.class).feedBack(requestData)
                .compose(DeafaultTransformer.<NoResponseBean>create())
                .subscribe(new DefaultObserver<NoResponseBean>(this, true) {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> response) {
                        showToast("吐槽成功");
                        finish();
                    }

                    @Override
                    public void onBusFail(int errno, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Limits the selection to the free slots: with one image already attached, up to 3 more can be
     * chosen, keeping the total at 4.
     */
    private void selectImg() {
        PictureSelector.create(FeedBackActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()
                .maxSelectNum(4 - imgList.size())// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .imageFormat(".jpg")// 拍照保存图片格式后缀
                .loadImageEngine(GlideEngine.createGlideEngine())//加载图片的方式
                .openClickSound(false)// 是否开启点击声音 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .withAspectRatio(1, 1)// 裁剪比例
                .forResult(REQUEST_CODE);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // 图片选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < list.size(); i++) {
                        PictureDataBean item = new PictureDataBean();
                        String imgPath = list.get(i).getPath();
                        // GIF paths go through ImageUtil.saveGifFile, and the path it returns is
                        // stored instead.
                        if (list.get(i).getPath().endsWith(".gif")) {
                            imgPath = ImageUtil.saveGifFile(list.get(i).getPath());
                        }
                        item.setImgPath(imgPath);
                        item.setLocalMedia(true);
                        imgList.add(item);
                    }
                    setGridList();
                    break;
            }
        }
    }

    /**
     * The first call creates the adapter; later calls pass it the same list and notify it, so the
     * grid redraws after images are added.
     */
    private void setGridList() {
        if (null == adapter) {
            adapter = new SelecteImgAdapter(mContext, imgList);
            mImgsRecyclerView.setAdapter(adapter);
        } else {
            adapter.setList(imgList);
        }
    }

    /**
     * Positions below the list size show images, and the position equal to the size is the add
     * tile, which exists only while fewer than four images are attached. Tapping an image opens
     * the image browser, tapping the add tile opens the selector, and the delete icon removes that
     * image.
     */
    class SelecteImgAdapter extends RecyclerView.Adapter<SelecteImgAdapter.ViewHolder> {

        private Context context;
        private ArrayList<PictureDataBean> mImgList;

        public SelecteImgAdapter(Context context, ArrayList<PictureDataBean> imgList) {
            this.context = context;
            this.mImgList = imgList;
        }

        /**
         * notifyDataSetChanged rebinds every row, which also refreshes the positions captured by
         * the click listeners in onBindViewHolder.
         */
        public void setList(ArrayList<PictureDataBean> imgList) {
            mImgList = imgList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_select_img, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Example with two images: getItemCount is 3, positions 0 and 1 load images, and
            // position 2 gets the add drawable with its delete icon hidden.
            if (hasAdd() && position >= mImgList.size()) {
                holder.deleteImg.setVisibility(View.GONE);
                holder.img.setImageResource(R.drawable.add_photo_feedback);
            } else {
                String url = mImgList.get(position).getImgPath();
                holder.deleteImg.setVisibility(View.VISIBLE);
                GlideManager.getInstance().loadImageNew(context, holder.img, url);
            }
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same size test as the add-tile branch, so a tap on the add tile
                    // opens the selector.
                    if (position >= mImgList.size()) {
                        selectImg();
                    } else {
                        ImageBrowseActivity.jump(mContext, mImgList, position);//图片浏览
                    }
                }
            });
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from the activity's imgList, which is the same object as mImgList,
                    // then rebinds all rows so the remaining images get their new positions.
                    imgList.remove(position);
                    adapter.setList(imgList);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Four images give 4 rows and no add tile; three images give 3 + 1 = 4 rows.
            return hasAdd() ? mImgList.size() + 1 : mImgList.size();
        }

        /**
         * Four is the attachment limit, the same total that selectImg's maximum keeps.
         */
        private boolean hasAdd() {
            return mImgList.size() < 4;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.img)
            CornerImageView img;

            @BindView(R.id.delete_img)
            ImageView deleteImg;

            @BindView(R.id.item_layout)
            FrameLayout itemLayout;

            /**
             * ButterKnife.bind fills the three fields through the generated ViewHolder binding.
             */
            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
