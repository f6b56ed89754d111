/*
 * Wraps another adapter and adds one footer row after its items. The footer's progress bar,
 * loading text and end marker follow a load state. Every position before the footer goes to the
 * wrapped adapter, and the last position is always the footer. Callers change the footer through
 * setLoadState, which rebinds only that row. When the list is attached to a grid, the footer spans
 * the whole row.
 */
package com.common.widgets.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.R;

/**
 * 包装传入的adapter，并在列表末尾添加加载更多的页脚
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned for every position except the footer, and passed as is to the wrapped adapter's
     * onCreateViewHolder.
     */
    private final int TYPE_ITEM = 10001;
    // 上拉加载更多
    private final int TYPE_FOOTER = 10002;

    private RecyclerView.Adapter adapter;

    // 当前加载状态，默认为加载完成
    private int loadState = 2;

    /**
     * These are the state codes read by onStateChange; any other value leaves the footer views as
     * they were last bound.
     */
    public final int LOADING = 1;
    // 加载完毕 默认
    public final int LOADING_COMPLETE = 2;
    // 全部加载完毕
    public final int LOADING_END = 3;
    // 全部加载完毕，不显示底部文字
    public final int LOADING_END_NOTXT = 4;
    // 文字颜色
    private int color;

    /**
     * 传入需要包装的adapter
     *
     * @param adapter
     */
    public LoadMoreWrapper(RecyclerView.Adapter adapter, int color) {
        this.adapter = adapter;
        this.color = color;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 inner items the count is 6, so position 5 is the footer and positions 0 to 4 are
        // items; with an empty inner adapter, position 0 is the footer.
        int count = getItemCount();
        if ((position + 1) == count) {
            return TYPE_FOOTER; //如果是最后一个item
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_FOOTER) {
            // 加载底部布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        // The wrapped adapter receives TYPE_ITEM as the viewType, not a type of its own.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class; the position is passed on unchanged because the footer
        // comes after all inner items.
        if (holder instanceof FootViewHolder) {
            onStateChange((FootViewHolder) holder);
        } else {
            //交给被包装的Adapter绑定
            adapter.onBindViewHolder(holder, position);
        }
    }

    /**
     * 显示不同状态
     *
     * @param viewholder
     */
    private void onStateChange(FootViewHolder viewholder) {

        // Each state sets all three views. LOADING_COMPLETE uses INVISIBLE, which hides the views
        // but keeps the footer's height, while LOADING_END_NOTXT collapses all three.
        switch (loadState) {
            case LOADING: // 正在加载
                viewholder.pbLoading.setVisibility(View.VISIBLE);
                viewholder.tvLoading.setVisibility(View.VISIBLE);
                viewholder.llEnd.setVisibility(View.GONE);
                break;
            case LOADING_COMPLETE: // 加载完成
                viewholder.pbLoading.setVisibility(View.INVISIBLE);
                viewholder.tvLoading.setVisibility(View.INVISIBLE);
                viewholder.llEnd.setVisibility(View.GONE);
                break;
            case LOADING_END: // 加载到底
                viewholder.pbLoading.setVisibility(View.GONE);
                viewholder.tvLoading.setVisibility(View.GONE);
                viewholder.llEnd.setVisibility(View.VISIBLE);
                break;

            case LOADING_END_NOTXT: // 加载到底
                viewholder.pbLoading.setVisibility(View.GONE);
                viewholder.tvLoading.setVisibility(View.GONE);
                viewholder.llEnd.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the footer, so the count is at least 1 even when the wrapped
        // adapter is empty.
        return adapter.getItemCount() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // This replaces any span size lookup already set on the manager.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a 3-span grid the footer takes all 3 columns, while every other item
                    // takes 1.
                    return (getItemViewType(position) == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 设置当前加载状态
     *
     * @param loadState
     */
    public void setLoadState(int loadState) {
        // The payload 1 is not read here, because only the two-argument onBindViewHolder is
        // overridden, so the footer is rebound in full.
        this.loadState = loadState;
        //刷新页脚
        notifyItemChanged(getItemCount() - 1, 1);
    }

    public int getLoadState() {
        return loadState;
    }


    /**
     * A non-static inner class, so the constructor can read the wrapper's color field.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {

        /**
         * 加载中
         */
        ProgressBar pbLoading;

        /**
         * 加载中
         */
        TextView tvLoading;

        /**
         * 无更多内容
         */
        TextView noMoreTxt;

        /**
         * 无更多内容
         */
        LinearLayout llEnd;

        View leftView;
        View rightView;


        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
            noMoreTxt = itemView.findViewById(R.id.no_more_txt);
            llEnd = itemView.findViewById(R.id.ll_end);
            leftView = itemView.findViewById(R.id.left_view);
            rightView = itemView.findViewById(R.id.right_view);
            // A color of 0 keeps the layout's own colors; any other value tints both texts and the
            // two side views.
            if (color != 0) {
                tvLoading.setTextColor(color);
                noMoreTxt.setTextColor(color);
                leftView.setBackgroundColor(color);
                rightView.setBackgroundColor(color);
            }
        }
    }
}
