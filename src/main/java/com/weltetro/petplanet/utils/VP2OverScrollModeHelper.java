/*
 * Removes the edge glow of a ViewPager2 by setting OVER_SCROLL_NEVER on its first child, the
 * internal RecyclerView.
 */
package com.weltetro.petplanet.utils;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 去掉ViewPager2滑到边缘时的阴影（其内部RecyclerView的过度滚动效果）
 */
public class VP2OverScrollModeHelper {

    public static void init(ViewPager2 viewPager2) {
        View child = viewPager2.getChildAt(0);
        if (child != null) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
}
