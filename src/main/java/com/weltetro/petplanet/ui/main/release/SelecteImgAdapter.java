/*
 * Shows the selected pictures or video of a post as grid cells, with an extra add cell at the end
 * while more may be picked. The list is passed in and kept by reference, so the caller's changes
 * appear after setList or another refresh. Taps, long presses and delete taps are handed to the
 * listener with the cell position, and the listener decides what happens.
 */
package com.weltetro.petplanet.ui.main.release;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.widget.CornerImageView;

import java.util.List;

public class SelecteImgAdapter extends RecyclerView.Adapter<SelecteImgAdapter.ViewHolder> {
    private VideoImgPresenter videoImgPresenter;
    private Context context;
    private List<PictureDataBean> imgList;
    private OnItemClickListener listener;

    public SelecteImgAdapter(VideoImgPresenter videoImgPresenter, Context context, List<PictureDataBean> imgList, OnItemClickListener listener) {
        this.videoImgPresenter = videoImgPresenter;
        this.context = context;
        this.imgList = imgList;
        this.listener = listener;
    }

    public void setList(List<PictureDataBean> imgList) {
        this.imgList = imgList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_release_select_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions past the last list item can only be the add cell, which is shown without a
        // delete icon.
        if (hasAdd() && position >= imgList.size()) {
            holder.deleteImg.setVisibility(View.GONE);
            holder.img.setImageResource(R.drawable.add_photo);
        } else {
            String imgPath = imgList.get(position).getImgPath();
            holder.deleteImg.setVisibility(View.VISIBLE);
            GlideManager.getInstance().loadImageNew(context, holder.img, imgPath);
        }

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time: a tap on the add cell asks for new
                // media, and any other tap opens that item.
                if (position >= imgList.size()) {
                    listener.onSelectImage();
                } else {
                    listener.onItemClick(position, holder.img);
                }
            }
        });
        holder.img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (position < imgList.size()) {
                    listener.onItemLongClick(holder);
                }
                // Returning false leaves the long press unconsumed; for real items the listener is
                // asked to start a drag.
                return false;
            }
        });
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra cell is counted for the add cell. For example, four images of type 2 give five
        // cells, while an empty list with no type gives one cell, the add cell alone.
        if (hasAdd()) {
            return imgList.size() + 1;
        } else {
            return imgList.size();
        }

    }

    /**
     * Image types ("2", "3") allow up to 9 items, any other type only one.
     */
    private boolean hasAdd() {
        // Reads the release type from the presenter on every call, so a type change shows or hides
        // the add cell at the next refresh; a single video entry, for instance, already fills its
        // one slot.
        if (videoImgPresenter.getReleaseType().equals("2") || videoImgPresenter.getReleaseType().equals("3")) {
            return imgList.size() < 9;
        } else {
            return imgList.size() < 1;
        }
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    interface OnItemClickListener {
        void onItemClick(int pos, ImageView iv);

        void onItemLongClick(ViewHolder holder);

        void onDeleteClick(int pos);

        void onSelectImage();
    }
}
