// Stand-in for the XRecyclerView library (not served by Maven Central): a RecyclerView with a
// pull-to-refresh row, header views and a load-more footer around the caller's adapter.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int REFRESH = 10000, FOOT = 10001, HEADER = 10002;
    private final List<View> headers = new ArrayList<>();
    private final int barHeight;
    private final TextView refreshView, footView;
    private final Wrap wrap = new Wrap();
    private Adapter inner;
    private LoadingListener listener;
    private boolean pullRefresh = true, loadMore = true, refreshing, loading, noMore;
    private float lastY = -1;

    // Range notices pass on unshifted: callers add getHeaderSize() to positions themselves.
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        public void onChanged() { wrap.notifyDataSetChanged(); }
        public void onItemRangeChanged(int s, int n) { wrap.notifyItemRangeChanged(s, n); }
        public void onItemRangeInserted(int s, int n) { wrap.notifyItemRangeInserted(s, n); }
        public void onItemRangeRemoved(int s, int n) { wrap.notifyItemRangeRemoved(s, n); }
        public void onItemRangeMoved(int f, int t, int n) { wrap.notifyItemMoved(f, t); }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        refreshView = bar();
        footView = bar();
        height(refreshView, 0);
        updateFoot();
    }

    private TextView bar() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        t.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        return t;
    }

    private static void height(View v, int h) {
        v.getLayoutParams().height = Math.max(h, 0);
        v.requestLayout();
    }

    private void updateFoot() {
        footView.setText(noMore ? "没有更多了" : "正在加载...");
        height(footView, noMore || loading ? barHeight : 0);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        wrap.notifyDataSetChanged();
    }

    /** Rows above the data: the refresh row and the header views. */
    public int getHeaderSize() {
        return headers.size() + 1;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefresh = enabled;
        if (!enabled) refreshComplete();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadMore = enabled;
        if (!enabled) loading = false;
        wrap.notifyDataSetChanged();
    }

    /**
     * The refresh row collapses at once here; the library's refresh header first shows a done
     * state and then animates back.
     */
    public void refreshComplete() {
        refreshing = false;
        height(refreshView, 0);
    }

    public void loadMoreComplete() {
        loading = false;
        updateFoot();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        updateFoot();
    }

    public void scroll() {
        scrollToPosition(0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(observer);
        inner = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        super.setAdapter(wrap);
    }

    @Override
    public Adapter getAdapter() {
        return inner;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager g = (GridLayoutManager) layout;
            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int p) {
                    return wrap.special(p) ? g.getSpanCount() : 1;
                }
            });
        }
    }

    private int count() {
        return inner == null ? 0 : inner.getItemCount();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more only fires under a LinearLayoutManager, GridLayoutManager included; the
        // library also finds the last visible row under a StaggeredGridLayoutManager.
        if (state != SCROLL_STATE_IDLE || listener == null || !loadMore || loading || noMore || refreshing
                || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        if (((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= wrap.getItemCount() - 2) {
            loading = true;
            updateFoot();
            listener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = e.getRawY();
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefresh || refreshing) return super.onTouchEvent(e);
        int h = refreshView.getLayoutParams().height;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = lastY == -1 ? 0 : (e.getRawY() - lastY) / 2;
                lastY = e.getRawY();
                if (refreshView.getParent() != null && refreshView.getTop() >= 0 && (dy > 0 || h > 0)) {
                    height(refreshView, (int) (h + dy));
                    refreshView.setText(h + dy > barHeight ? "释放立即刷新" : "下拉刷新");
                    if (h + dy > 0) return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (h > barHeight) {
                    refreshing = true;
                    height(refreshView, barHeight);
                    refreshView.setText("正在刷新...");
                    if (listener != null) listener.onRefresh();
                } else if (h > 0) {
                    height(refreshView, 0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private static class Holder extends ViewHolder {
        Holder(View v) {
            super(v);
        }
    }

    private class Wrap extends Adapter<ViewHolder> {
        int data(int p) {
            return p - headers.size() - 1;
        }

        boolean special(int p) {
            return data(p) < 0 || data(p) >= count();
        }

        @Override
        public int getItemCount() {
            return headers.size() + 1 + count() + (loadMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int p) {
            if (p == 0) return REFRESH;
            if (data(p) < 0) return HEADER + p - 1;
            return special(p) ? FOOT : inner.getItemViewType(data(p));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            if (type == REFRESH) return new Holder(refreshView);
            if (type == FOOT) return new Holder(footView);
            if (type >= HEADER && type < HEADER + headers.size()) {
                View v = headers.get(type - HEADER);
                if (v.getLayoutParams() == null) v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new Holder(v);
            }
            return inner.onCreateViewHolder(parent, type);
        }

        @Override
        public void onBindViewHolder(ViewHolder h, int p) {
            if (!(h instanceof Holder)) inner.onBindViewHolder(h, data(p));
        }

        @Override
        public void onBindViewHolder(ViewHolder h, int p, List<Object> payloads) {
            // Bound through bindViewHolder so inner (what getAdapter() answers) becomes the holder's binding adapter:
            // getAdapterPosition() then gives the row's position in this list, headers counted, not NO_POSITION.
            if (!(h instanceof Holder)) inner.bindViewHolder(h, data(p));
        }

        @Override
        public void onViewRecycled(ViewHolder h) {
            if (!(h instanceof Holder)) inner.onViewRecycled(h);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder h) {
            if (!(h instanceof Holder)) inner.onViewAttachedToWindow(h);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder h) {
            if (!(h instanceof Holder)) inner.onViewDetachedFromWindow(h);
        }
    }
}
