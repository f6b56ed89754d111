/*
 * Supplies image cards to a cover-flow RecyclerView, cycling a fixed five-slot array of image
 * addresses so the list appears endless. The item count is the array length times LOOPERFACTORY,
 * and each bound position is reduced modulo that length to pick its image. The image is loaded
 * with a placeholder chosen by the isPetInfo flag, and clicks report the raw adapter position
 * through the onItemClick callback.
 */
package com.weltetro.petplanet.widget.coverflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.utils.DensityUtils;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.utils.Utils;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    /**
     * Repeat count for the image array; with five slots the list reports 2500 items.
     */
    public static final int LOOPERFACTORY = 500;
    private Context mContext;

    private boolean isPetInfo;
    /**
     * Fixed at five slots, all null until a caller fills them through getImages.
     */
    private String[] mImages = new String[5];
    private onItemClick clickCb;

    /**
     * Returns the field itself, not a copy, so writing into it changes what later binds load.
     */
    public String[] getImages() {
        return mImages;
    }

    public void setIsPetInfo(boolean isPetInfo){
        this.isPetInfo=isPetInfo;
        // Rebinding every item makes the new placeholder choice apply to cards already on screen.
        notifyDataSetChanged();
    }

    public Adapter(Context context, onItemClick clickCb) {
        mContext = context;
        this.clickCb = clickCb;
    }

    public void setOnClickListener(onItemClick clickListener) {
        this.clickCb = clickListener;
    }

    /**
     * Leaves clickCb null, so clicks do nothing until setOnClickListener is called.
     */
    public Adapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item, parent, false);
        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        FrameLayout mFlImageView;


        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_image);
            mFlImageView = itemView.findViewById(R.id.fl_image);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.mImageView.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = holder.mFlImageView.getLayoutParams();

        // Card width is the screen width minus 148dp, and the height follows from a fixed
        // width-to-height ratio; the frame below is 4dp wider and uses its own ratio.
        layoutParams.width = Utils.getDisplayWidth(mContext) - DensityUtils.Dp2px(mContext, 148.0F);
        layoutParams.height = (int) (layoutParams.width / 1.7698412698412698412698412698413F);
        holder.mImageView.setLayoutParams(layoutParams);

        layoutParams1.width = Utils.getDisplayWidth(mContext) - DensityUtils.Dp2px(mContext, 144.0F);
        layoutParams1.height = (int) (layoutParams1.width / 1.7461538461538461538461538461538F);
        holder.mFlImageView.setLayoutParams(layoutParams1);

        if(isPetInfo){
            // Position 7 with five images loads mImages[2], so every fifth position shows the same
            // picture.
            GlideManager.getInstance().loadImage(mContext, holder.mImageView, mImages[position % mImages.length], R.drawable.pet_placeholder, R.drawable.pet_placeholder);
        }else {
            GlideManager.getInstance().loadImage(mContext, holder.mImageView, mImages[position % mImages.length], R.drawable.album_bg, R.drawable.album_bg);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCb != null) {
                    // Passes the looped adapter position, from 0 to 2499, not the image index;
                    // listeners reduce it by the array length to find the image.
                    clickCb.clickItem(position);
                }
            }
        });
    }

    // 将图片重复LOOPERFACTORY次，以模拟无限循环
    @Override
    public int getItemCount() {
        return mImages.length * LOOPERFACTORY;
    }

    public interface onItemClick {
        void clickItem(int position);
    }
}
