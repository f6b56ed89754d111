/*
 * Shows a pet's photo album as a grid of slots in a PhotoAlbumView, lets the user replace the
 * photo in one slot, and lets them make a slot the album cover. On create, the album is fetched
 * for the current pet id, and onSuccess writes each returned key into the adapter's image array at
 * its sort position. The view reports the chosen slot through onSelectedItem, which stores it in
 * lastRealPosition. Item taps, picker results and the cover button all read that stored slot.
 * choosePicture opens a single-image gallery, and onActivityResult then starts the upload and
 * shows the local path in that slot straight away.
 */
package com.weltetro.petplanet.ui.main.petcard.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.pet.album.PhotoAlbumResBean;
import com.weltetro.petplanet.beans.pet.album.PortrayCoverReqBean;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.imagebrowser.ImageBrowseActivity;
import com.weltetro.petplanet.othermodules.pictureselector.GetPhotoAlbumDataPresenter;
import com.weltetro.petplanet.othermodules.pictureselector.GetPhotoAlbumDataView;
import com.weltetro.petplanet.othermodules.pictureselector.GlideEngine;
import com.weltetro.petplanet.othermodules.pictureselector.SelectImagePresenter;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.widget.PhotoAlbumView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:写真册
 */
public class PhotoAlbumActivity extends BaseUIActivity implements PhotoAlbumView.OnItemListener, GetPhotoAlbumDataView
{
    /**
     * Links the forResult call in choosePicture to the matching branch in onActivityResult.
     */
    public static final int CHOOSE_PHOTO_ALBUM_REQUEST_CODE = 0xC9;   // 写真册
    @BindView(R.id.btn_change_photo)
    Button mBtnChangePhoto;
    @BindView(R.id.btn_set_cover)
    Button mBtnSetCover;
    @BindView(R.id.photo_album_view)
    PhotoAlbumView mPhotoAlbumView;
    @BindView(R.id.ll)
    LinearLayout mLl;
    /**
     * Filled from the picker result; only the first entry is read, since the picker allows exactly
     * one image.
     */
    private List<LocalMedia> mSelectList;       // 存储选择好的图片
    /**
     * Index into the adapter's image array; it starts at 0, so before any selection the first slot
     * is the one acted on.
     */
    private int lastRealPosition;               // 上次点击的索引(真实)
    private int lastOriginalPosition;           // 上次点击的索引(原始)
    private SelectImagePresenter mImagePresenter;
    private GetPhotoAlbumDataPresenter mGetPhotoAlbumDataPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_photo_album);
        // Views must be bound before initDataAndEvent, which registers the listener on
        // mPhotoAlbumView.
        ButterKnife.bind(this);
        showNormalPage();
        setTitle("写真集");
        initDataAndEvent();
    }

    private void initDataAndEvent()
    {
        mImagePresenter = new SelectImagePresenter(this, 1, null);
        mPhotoAlbumView.setOnItemListener(this);
        mGetPhotoAlbumDataPresenter = new GetPhotoAlbumDataPresenter(this);
        // The reply arrives in onSuccess; refreshPage sends the same request again.
        mGetPhotoAlbumDataPresenter.getPhotoAlbumData(AppConfig.getPetId());
    }

    /**
     * 设置添加封面
     *
     * @param cover
     */
    public void portraySetCover(int cover)
    {
        PortrayCoverReqBean portrayCoverReqBean = new PortrayCoverReqBean();
        portrayCoverReqBean.setPet_id(AppConfig.getPetId());
        // The caller passes a 1-based number, so slot index 2 is sent as "3".
        portrayCoverReqBean.setCover(cover + "");
        // Every outcome only shows a toast; no local state changes here.
        RetrofitManager.getInstance().createService(ServerApi.class)
                .portraySetCover(portrayCoverReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<NoResponseBean>(null, false)
                {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> response)
                    {
                        PhotoAlbumActivity.this.showToast("设置封面成功");
                    }

                    @Override
                    public void onBusFail(int code, String statusMsg)
                    {
                        PhotoAlbumActivity.this.showToast("" + statusMsg);
                    }

                    @Override
                    public void onFail(int code, String msg)
                    {
                        PhotoAlbumActivity.this.showToast("" + msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the grid untouched.
        if (resultCode == RESULT_OK) {
            if(requestCode == CHOOSE_PHOTO_ALBUM_REQUEST_CODE){
                mSelectList = PictureSelector.obtainMultipleResult(data);
                if (mSelectList != null && mSelectList.size() > 0) {
                    mLl.setVisibility(View.VISIBLE);
                    // The upload is given the slot index as it is at this moment, together with
                    // the local file path.
                    mImagePresenter.getUploadToken(mSelectList.get(0).getPath(), lastRealPosition);
                    // Putting the local path into the slot and refreshing shows the picked image
                    // before the upload result comes back.
                    mPhotoAlbumView.getAdapter().getImages()[lastRealPosition] = mSelectList.get(0).getPath();
                    mPhotoAlbumView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.btn_change_photo, R.id.btn_set_cover})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.btn_change_photo:
                // The analytics event is logged before the picker opens.
                UMengUtils.onEvent(mContext, "add_photos");
                choosePicture();
                break;
            case R.id.btn_set_cover:
                                                             //下标转换选择的是第几个相片
                portraySetCover(lastRealPosition + 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickItem(int position)
    {
        // Index into the compacted list handed to the image browser, not into the slot array.
        int selected = 0;
        String[] images = mPhotoAlbumView.getAdapter().getImages();
        ArrayList<PictureDataBean> pictureDataBeans = new ArrayList<>();
        // The slot tested is the one last reported through onSelectedItem; an empty slot opens the
        // picker instead of the browser.
        if(TextUtils.isEmpty(images[lastRealPosition])){
            choosePicture();
        }else{
            // Only non-empty slots are passed on. For images ["a", "", "c"] with lastRealPosition
            // 2, the list is [a, c] and selected becomes 1.
            for (int i = 0; i < images.length; i++) {
                if (!TextUtils.isEmpty(images[i])) {
                    if(lastRealPosition == i){
                        // The list size before the add is the index this image is about to get.
                        selected = pictureDataBeans.size();
                    }
                    PictureDataBean pictureDataBean = new PictureDataBean();
                    pictureDataBean.setKey(images[i]);
                    pictureDataBeans.add(pictureDataBean);
                }
            }
            ImageBrowseActivity.jump(mContext, pictureDataBeans,selected);
        }
    }

    public void choosePicture()
    {
        // Min and max of one image each, so onActivityResult only ever needs item 0; the camera is
        // offered and GIFs are excluded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isGif(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageFormat(".jpg")
                .enableCrop(false)
                .withAspectRatio(223, 126)
                .openClickSound(false)
                .forResult(CHOOSE_PHOTO_ALBUM_REQUEST_CODE);
    }

    @Override
    public void onSelectedItem(int position, int originalPosition)
    {
        // Read later by onClickItem, onActivityResult and the set-cover button.
        lastRealPosition = position;
        lastOriginalPosition = originalPosition;
    }

    @Override
    public void onSuccess(ResponseBean<PhotoAlbumResBean> response)
    {
        // Null data or an empty list leaves the slots as the adapter already holds them.
        if(response.getData()== null || response.getData().getPortray().size()<= 0){
            mLl.setVisibility(View.VISIBLE);
        }else{
            mLl.setVisibility(View.VISIBLE);
            //[0]位置对应着接口的第一张图片
            String[] images = mPhotoAlbumView.getAdapter().getImages();
            for (int i = 0; i < response.getData().getPortray().size(); i++) {
                String key = response.getData().getPortray().get(i).getKey();
                //- 1是对应上当前位置的元素
                images[response.getData().getPortray().get(i).getSort() -1] = key;
                mPhotoAlbumView.getAdapter().notifyDataSetChanged();
            }
            mPhotoAlbumView.setSelected(1252);
            
        }
    }

    @Override
    public void refreshPage()
    {
        // Repeats the first fetch for the current pet id.
        mGetPhotoAlbumDataPresenter.getPhotoAlbumData(AppConfig.getPetId());
    }
}
