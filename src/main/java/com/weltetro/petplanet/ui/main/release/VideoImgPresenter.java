/*
 * Keeps the list of media picked for a post, shows it in a three-column grid and opens the picture
 * selector with limits fitted to what is already chosen. The constructor sets up the image
 * compressor and the grid, creating one SelecteImgAdapter that shares imgList. Selector results
 * arrive through onActivityResult, which converts each LocalMedia into a PictureDataBean,
 * compressing photos and saving a cover for videos, then refreshes the grid. releaseType records
 * the format of the last added item and is cleared when the list becomes empty; it decides both
 * the selector mode and, through the adapter, whether an add cell appears.
 */
package com.weltetro.petplanet.ui.main.release;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.common.utils.Log;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.base.BasePresenter;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.othermodules.imagebrowser.ImageBrowseActivity;
import com.weltetro.petplanet.othermodules.jiguangmsg.utils.ImageUtil;
import com.weltetro.petplanet.othermodules.pictureselector.GlideEngine;
import com.weltetro.petplanet.utils.BitMapUtils;
import com.weltetro.petplanet.utils.FileUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetro.petplanet.othermodules.pictureselector.MediaUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择视频或图片Presenter
 */
public class VideoImgPresenter extends BasePresenter {
    public static final int REQUEST_CODE_SELECT_VIDEO_IMG = 111;//选择视频或图片

    public static final int MAX_SIZE = 9;

    private Activity mContext;
    private ArrayList<PictureDataBean> imgList = new ArrayList<>();
    private String releaseType = "";//类型，1，视频，2，图片，3，gif

    private RecyclerView mImgsRecyclerView;
    private CallBack mCallBack;
    private ItemTouchHelper itemTouchHelper;
    private SelecteImgAdapter adapter;
    /**
     * Folder for video cover JPEGs, built once from the disk cache dir when the presenter is
     * created.
     */
    private final String videoCoverPath = FileUtils.getDiskCacheDir() + File.separator + "ImageVideo" + File.separator;//视频封面
    private Compressor compressedImage;//图片压缩

    public VideoImgPresenter(Activity context, RecyclerView mImgsRecyclerView, CallBack mCallBack) {
        this.mContext = context;
        this.mImgsRecyclerView = mImgsRecyclerView;
        this.mCallBack = mCallBack;
        // Photos are scaled down to fit within 720 by 1280 and re-encoded as JPEG at quality 75
        // before they are listed.
        compressedImage = new Compressor(context)
                .setMaxWidth(720)
                .setMaxHeight(1280)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG);
        // Runs last, so the grid and adapter are built with mContext, the RecyclerView and the
        // callback already assigned.
        initGrid();
    }

    private void initGrid() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mImgsRecyclerView.setLayoutManager(manager);


        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Grid layouts allow dragging in all four directions and other layouts only up and
                // down; the swipe flags are zero, so cells cannot be swiped away.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition;
                // A drop onto the add cell is clamped to the last real item, so the add cell is
                // not moved into the list; for example, with three images a target of 3 becomes 2.
                if (target.getAdapterPosition() >= imgList.size()) {
                    toPosition = imgList.size() - 1;
                } else {
                    toPosition = target.getAdapterPosition();
                }
                // Moves the item by adjacent swaps rather than a single swap, so the items in
                // between shift by one; for example, [a,b,c] moved from 0 to 2 becomes [b,c,a].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(imgList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(imgList, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drags start only from the adapter's long-click callback through startDrag, not
                // from ItemTouchHelper's own long press.
                return false;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            }
        });
        itemTouchHelper.attachToRecyclerView(mImgsRecyclerView);

        setGridList();
    }

    /**
     * 设置图片
     */
    private void setGridList() {
        // The adapter is created once; later calls only hand the same list back and refresh.
        if (adapter == null) {
            adapter = new SelecteImgAdapter(this, mContext, imgList, new SelecteImgAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos, ImageView iv) {
                    ImageBrowseActivity.jump(mContext, imgList, pos);
                }

                @Override
                public void onItemLongClick(SelecteImgAdapter.ViewHolder holder) {
                    // Starts the ItemTouchHelper drag that onMove then handles.
                    itemTouchHelper.startDrag(holder);
                }

                @Override
                public void onDeleteClick(int pos) {
                    // Removes the item at the position the cell was bound with; the adapter then
                    // redraws from the changed list.
                    imgList.remove(pos);
                    adapter.setList(imgList);
                    // An empty list clears the type, so the next pick may again choose either
                    // video or pictures.
                    if (imgList.size() <= 0) {
                        releaseType = "";
                    }

                    if (mCallBack != null) {
                        mCallBack.onDeleted();
                    }
                }

                @Override
                public void onSelectImage() {
                    chooseVideo();
                }
            });
            mImgsRecyclerView.setAdapter(adapter);
        } else {
            adapter.setList(imgList);
        }
    }

    public void chooseVideo() {
        PictureSelector mPictureSelector = PictureSelector.create(mContext);

        // With no type yet, all media kinds are offered up to the free slots, with at most one
        // video; the result then fixes the type.
        if (TextUtils.isEmpty(releaseType)) {
            mPictureSelector.openGallery(PictureMimeType.ofAll())
                    .maxSelectNum(MAX_SIZE - imgList.size())
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .maxVideoSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                    .previewImage(true) // 是否可预览图片
                    .isCamera(true) // 是否显示拍照按钮
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isGif(true) // 是否显示gif图片
                    .forResult(REQUEST_CODE_SELECT_VIDEO_IMG);
        } else if (releaseType.equals("1")) {
            // A video type opens a video-only picker in single-choice mode.
            mPictureSelector.openGallery(PictureMimeType.ofVideo())
                    .imageSpanCount(3)
                    .maxVideoSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE) // 多选 or 单选
                    .previewImage(true) // 是否可预览图片
                    .isCamera(true) // 是否显示拍照按钮
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(REQUEST_CODE_SELECT_VIDEO_IMG);
        } else if (releaseType.equals("2") || releaseType.equals("3")) {//图片
            // A full list shows a toast instead of opening the picker; otherwise the picker allows
            // only the remaining slots, so 6 listed items leave 3.
            if (imgList.size() >= MAX_SIZE) {
                showToast("最多选择" + MAX_SIZE + "张图片");
                return;
            }
            mPictureSelector.openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(MAX_SIZE - imgList.size())
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                    .previewImage(true) // 是否可预览图片
                    .isCamera(true) // 是否显示拍照按钮
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isGif(true) // 是否显示gif图片
                    .forResult(REQUEST_CODE_SELECT_VIDEO_IMG);
        }
    }

    /**
     * 返回数据
     */
    protected void onActivityResult(List<LocalMedia> selectList) {
        // Each item is converted by MIME type. A type not listed here is skipped.
        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                PictureDataBean pictureDataBean = new PictureDataBean();
                pictureDataBean.setLocalMedia(true);
                if ("image/jpeg".equalsIgnoreCase(localMedia.getMimeType())
                        || "image/png".equalsIgnoreCase(localMedia.getMimeType())
                        || "image/jpg".equalsIgnoreCase(localMedia.getMimeType())) {
                    pictureDataBean.setFormat(2);
                    String imgPath;
                    try {
                        // If this block throws IOException, the uncompressed original path is used
                        // instead.
                        File compressFile = compressedImage.compressToFile(new File(localMedia.getPath()));
                        imgPath = FileUtils.saveFile(compressFile, FileUtils.getDiskCacheDir() + File.separator + "ImagePicker" + File.separator);
                    } catch (IOException e) {
                        e.printStackTrace();
                        imgPath = localMedia.getPath();
                    }
                    pictureDataBean.setImgPath(imgPath);

                    //获取图片宽高
                    if (localMedia.getWidth() != 0) {
                        pictureDataBean.setWidth(localMedia.getWidth());
                        pictureDataBean.setHeight(localMedia.getHeight());
                    } else {
                        int[] imgWh = BitMapUtils.computeSize(pictureDataBean.getImgPath());
                        pictureDataBean.setWidth(imgWh[0]);
                        pictureDataBean.setHeight(imgWh[1]);
                    }
                } else if ("image/gif".equalsIgnoreCase(localMedia.getMimeType())) {
                    pictureDataBean.setFormat(3);
                    // GIFs skip the compressor and are saved through ImageUtil.saveGifFile.
                    pictureDataBean.setImgPath(ImageUtil.saveGifFile(localMedia.getPath()));

                    //获取图片宽高
                    if (localMedia.getWidth() != 0) {
                        pictureDataBean.setWidth(localMedia.getWidth());
                        pictureDataBean.setHeight(localMedia.getHeight());
                    } else {
                        int[] imgWh = BitMapUtils.computeSize(pictureDataBean.getImgPath());
                        pictureDataBean.setWidth(imgWh[0]);
                        pictureDataBean.setHeight(imgWh[1]);
                    }
                } else if ("video/mp4".equalsIgnoreCase(localMedia.getMimeType())) {
                    // Integer division drops the remainder, so a duration of 15800 gives 15.
                    pictureDataBean.setVlength(localMedia.getDuration() / 1000);
                    pictureDataBean.setFormat(1);
                    pictureDataBean.setVideoPath(localMedia.getPath());

                    // The cover sets imgPath, which the grid loads for this video; if no cover is
                    // saved, imgPath stays unset.
                    getVideoCover(pictureDataBean);//获取封面
                    int[] videoWh = MediaUtils.getLocalVideoSize(pictureDataBean.getVideoPath());
                    pictureDataBean.setWidth(videoWh[0]);
                    pictureDataBean.setHeight(videoWh[1]);
                } else if ("audio/mpeg".equalsIgnoreCase(localMedia.getMimeType())) {
                    // Audio ends the whole loop at once, so later items in the selection are not
                    // converted.
                    showToast("不支持音频格式");
                    return;
                } else {
                    showToast("不支持该格式");
                    continue;
                }
                // The type is set after every converted item, so in a mixed first pick the last
                // supported item decides it; for example, a jpeg followed by an mp4 leaves type 1.
                releaseType = pictureDataBean.getFormat() + "";
                imgList.add(pictureDataBean);
            }
            // One refresh after the loop redraws the grid with all the added items.
            adapter.setList(imgList);
        }
    }

    /**
     * 获取封面
     */
    private void getVideoCover(PictureDataBean bean) {
        Bitmap videoBitmap = MediaUtils.getLocalVideoBitmap(bean.getVideoPath());
        if (videoBitmap != null) {
            // The file name carries the current time in milliseconds, so each cover gets its own
            // file in videoCoverPath.
            String coverName = "video_cover_" + System.currentTimeMillis() + ".jpg";
            String newImgPath = com.weltetro.petplanet.utils.ImageUtil.saveBitmap(videoBitmap, videoCoverPath + "", coverName);
            if (newImgPath != null) {
                bean.setImgPath(newImgPath);
            } else {
                Log.loge("图片保存失败");
            }
        } else {
            Log.loge("未获取到封面");
        }
    }

    /**
     * Notified after an item is deleted and the grid has been refreshed.
     */
    interface CallBack {
        void onDeleted();
    }

    //---------------------------get------------------------------
    public ArrayList<PictureDataBean> getImgList() {
        // Returns the live list, not a copy, so callers see and can change the presenter's items.
        return imgList == null ? new ArrayList<>() : imgList;
    }

    public String getReleaseType() {
        // Never returns null; an unset type comes back as an empty string.
        return releaseType == null ? "" : releaseType;
    }


    protected void showToast(String msg) {
        MyToast.getInstance().showToast(mContext, msg);
    }
}
