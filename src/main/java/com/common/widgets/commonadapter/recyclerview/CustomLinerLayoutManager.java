/*
 * LinearLayoutManager whose scrolling can be switched off in both directions, leaving scroll
 * gestures to an enclosing list.
 */
package com.common.widgets.commonadapter.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可关闭滚动的LinearLayoutManager，用于嵌套在外层列表中
 */
public class CustomLinerLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Disabling only narrows what LinearLayoutManager reports; it never allows scrolling along
        // an axis the orientation rules out.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
