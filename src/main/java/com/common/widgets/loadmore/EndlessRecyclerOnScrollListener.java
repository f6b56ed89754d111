/*
 * Calls onLoadMore when a RecyclerView with a LinearLayoutManager comes to rest with its last item
 * fully visible, but only if the last scroll moved toward the end of the list. onScrolled keeps
 * the direction of the latest scroll in a flag, and onScrollStateChanged reads that flag once
 * scrolling goes idle.
 */
package com.common.widgets.loadmore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean isSlidingUpward = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 判断是否是上抬
        isSlidingUpward = dy > 0 ? true :false;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast fails for a manager that is not a LinearLayoutManager; a GridLayoutManager
        // extends it and passes.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 停止滚动，并且底部可见view索引为最后一个  加载下一页
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1
                && isSlidingUpward) {
            //加载更多
            onLoadMore();
        }
    }

    public abstract void onLoadMore();

}
