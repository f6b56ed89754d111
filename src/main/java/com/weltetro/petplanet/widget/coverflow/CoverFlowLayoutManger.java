/*
 * Horizontal layout manager that places items at a fixed spacing, mIntervalRatio times the item
 * width, along one scroll offset mOffsetAll, with item i centred when the offset equals i times
 * that spacing. Each layout or scroll scraps every view and lays out the visible range again,
 * scaling, fading and desaturating items by their distance from the centre. When scrolling goes
 * idle it smooth-scrolls to the nearest item and selects it only once no distance remains;
 * scrollToPosition jumps and selects at once.
 */
package com.weltetro.petplanet.widget.coverflow;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 画廊式横向布局：条目按间隔排开，离中心越远越小（非平面时），可渐隐、渐灰，停止滑动时吸附到最近的条目
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {
    private final boolean mIsFlat;
    private final boolean mGreyItem;
    private final boolean mAlphaItem;
    private final float mIntervalRatio;
    /**
     * Scroll distance in px, kept within 0 and maxOffset by onLayoutChildren and
     * scrollHorizontallyBy.
     */
    private int mOffsetAll;
    private int mItemWidth;
    private int mItemHeight;
    private int mFirstVisible;
    private int mSelectPosition;
    /**
     * -1 means no pending jump; scrollToPosition stores its target here and the next
     * onLayoutChildren turns it into an offset.
     */
    private int mPendingPosition = -1;
    private RecyclerView mRecyclerView;
    private OnSelected mSelectedListener;

    private CoverFlowLayoutManger(boolean isFlat, boolean greyItem, boolean alphaItem, float intervalRatio) {
        mIsFlat = isFlat;
        mGreyItem = greyItem;
        mAlphaItem = alphaItem;
        mIntervalRatio = intervalRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private float interval() {
        // Never below 1 px, so divisions by the spacing stay defined before the item width is
        // known; e.g. width 300 with ratio 0.5 gives 150.
        return Math.max(1, mItemWidth * mIntervalRatio);
    }

    private int maxOffset() {
        // The offset that centres the last item, e.g. 5 items at 150 px spacing give 600.
        return (int) ((getItemCount() - 1) * interval());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0 || state.isPreLayout()) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // Size is measured from item 0 on the first layout only and then used for every item; that
        // view is scrapped right away.
        if (mItemWidth == 0) {
            View view = recycler.getViewForPosition(0);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            mItemWidth = getDecoratedMeasuredWidth(view);
            mItemHeight = getDecoratedMeasuredHeight(view);
            detachAndScrapView(view, recycler);
        }
        if (mPendingPosition >= 0) {
            mOffsetAll = (int) (mPendingPosition * interval());
            mPendingPosition = -1;
        }
        mOffsetAll = Math.max(0, Math.min(mOffsetAll, maxOffset()));
        layoutItems(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dx is clamped so the offset stays within 0 and maxOffset; returning the travel actually
        // used tells RecyclerView when an end is reached.
        int travel = Math.max(-mOffsetAll, Math.min(dx, maxOffset() - mOffsetAll));
        mOffsetAll += travel;
        layoutItems(recycler);
        return travel;
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        float interval = interval();
        int startX = (getWidth() - mItemWidth) / 2;
        int top = (getHeight() - mItemHeight) / 2;
        // Item i's left edge is startX + i*interval - offset. Example: width 1080, item 300,
        // interval 150, offset 600 give startX 390, first floor(-0.6) = -1 raised to 0, and last
        // ceil(8.6) = 9, capped at the last index.
        mFirstVisible = Math.max(0, (int) Math.floor((mOffsetAll - startX - mItemWidth) / interval));
        int last = Math.min(getItemCount() - 1, (int) Math.ceil((mOffsetAll + getWidth() - startX) / interval));
        for (int i = mFirstVisible; i <= last; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = (int) (startX + i * interval - mOffsetAll);
            layoutDecorated(view, left, top, left + mItemWidth, top + mItemHeight);
            // 0：在中心，1：离中心一个条目宽度及以上
            float frac = Math.min(1f, Math.abs(left - startX) / (float) mItemWidth);
            float scale = mIsFlat ? 1f : 1f - 0.2f * frac;
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (mAlphaItem) {
                view.setAlpha(1f - 0.5f * frac);
            }
            if (mGreyItem) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(1f - frac);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }
        // Views scrapped at the start but not reused in this pass are recycled; the list is copied
        // because recycleView removes entries from the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || mItemWidth == 0) {
            return;
        }
        int position = getCenterPosition();
        // Example: offset 620 at interval 150 rounds to position 4, so dx is -20; when the smooth
        // scroll goes idle again dx is 0 and only then is item 4 selected.
        int dx = (int) (position * interval()) - mOffsetAll;
        if (dx != 0 && mRecyclerView != null) {
            mRecyclerView.smoothScrollBy(dx, 0);
        } else {
            select(position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // The offset changes on the next layout pass, but the listener is told at once.
        mPendingPosition = position;
        requestLayout();
        select(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Scrolls by the distance that centres the position; scrollHorizontallyBy clamps the
        // travel at the ends.
        recyclerView.smoothScrollBy((int) (position * interval()) - mOffsetAll, 0);
    }

    private void select(int position) {
        mSelectPosition = position;
        if (mSelectedListener != null) {
            mSelectedListener.onItemSelected(position);
        }
    }

    /**
     * 最靠近中心的条目位置
     */
    public int getCenterPosition() {
        // Example: offset 680 at interval 150 gives 4.53, rounded to 5.
        return Math.round(mOffsetAll / interval());
    }

    public int getFirstVisiblePosition() {
        return mFirstVisible;
    }

    public int getSelectedPos() {
        return mSelectPosition;
    }

    public void setOnSelectedListener(OnSelected listener) {
        mSelectedListener = listener;
    }

    public interface OnSelected {
        void onItemSelected(int position);
    }

    public static class Builder {
        private boolean isFlat;
        private boolean isGreyItem;
        private boolean isAlphaItem;
        private float intervalRatio = 0.5f;

        public Builder setFlat(boolean flat) {
            isFlat = flat;
            return this;
        }

        public Builder setGreyItem(boolean greyItem) {
            isGreyItem = greyItem;
            return this;
        }

        public Builder setAlphaItem(boolean alphaItem) {
            isAlphaItem = alphaItem;
            return this;
        }

        public Builder setIntervalRatio(float ratio) {
            intervalRatio = ratio;
            return this;
        }

        public CoverFlowLayoutManger build() {
            return new CoverFlowLayoutManger(isFlat, isGreyItem, isAlphaItem, intervalRatio);
        }
    }
}
