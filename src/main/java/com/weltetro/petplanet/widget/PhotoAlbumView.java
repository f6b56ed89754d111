/*
 * Gallery built on RecyclerCoverFlow with its own coverflow Adapter. It relays adapter clicks and
 * layout selections to the single OnItemListener set by setOnItemListener; both relays check for a
 * listener first, so events that arrive before one is set are dropped.
 */
package com.weltetro.petplanet.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetro.petplanet.widget.coverflow.CoverFlowLayoutManger;
import com.weltetro.petplanet.widget.coverflow.RecyclerCoverFlow;

/**
 * 写真册：循环的画廊，条目点击和选中时回调
 */
public class PhotoAlbumView extends RecyclerCoverFlow {
    private com.weltetro.petplanet.widget.coverflow.Adapter mAdapter;
    /**
     * Read inside callbacks created in the constructor, so a listener set later is still used.
     */
    private OnItemListener mListener;

    public PhotoAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new com.weltetro.petplanet.widget.coverflow.Adapter(context, new com.weltetro.petplanet.widget.coverflow.Adapter.onItemClick() {
            @Override
            public void clickItem(int position) {
                if (mListener != null) {
                    mListener.onClickItem(position);
                }
            }
        });
        setAdapter(mAdapter);
        setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                if (mListener != null) {
                    // The first argument is the raw position modulo the adapter's image count,
                    // e.g. raw 7 with 3 images reports 1 and 7.
                    mListener.onSelectedItem(position % mAdapter.getImages().length, position);
                }
            }
        });
    }

    @Override
    public com.weltetro.petplanet.widget.coverflow.Adapter getAdapter() {
        return mAdapter;
    }

    public void setIsPetInfo(boolean isPetInfo) {
        mAdapter.setIsPetInfo(isPetInfo);
    }

    public void setOnItemListener(OnItemListener listener) {
        mListener = listener;
    }

    /**
     * 选中（滚动到）某个位置，位置是循环后的原始位置
     */
    public void setSelected(int position) {
        scrollToPosition(position);
    }

    public interface OnItemListener {
        /** 点击，position为循环后的原始位置 */
        void onClickItem(int position);

        /** 选中，position为真实索引，originalPosition为循环后的原始位置 */
        void onSelectedItem(int position, int originalPosition);
    }
}
