/*
 * Feeds a banner carousel: each page is a full-size, center-cropped ImageView into which the
 * item's icon is loaded through GlideManager, with one banner drawable used as both placeholder
 * and error image.
 */
package com.weltetro.petplanet.othermodules.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListResBean;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter<T> extends BannerAdapter<T, ImageHolder> {
    private Context mContext;

    public ImageAdapter(List<T> mDatas, Context mContext) {
        super(mDatas);
        this.mContext = mContext;
    }

    /**
     * Appends rather than replaces, then redraws every page; passing the same items twice shows
     * them twice.
     */
    public void updateData(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, T data, int position, int size) {
        // Every item must be a BannerInfoBean whatever T is, or this cast throws
        // ClassCastException; concatenating with "" turns a null icon into the text "null".
        DynamicListResBean.BannerInfoBean temp = (DynamicListResBean.BannerInfoBean) data;
        GlideManager.getInstance().loadImage(mContext, holder.imageView, temp.getIcon() + "", R.drawable.bitmap_banner, R.drawable.bitmap_banner);
    }
}
