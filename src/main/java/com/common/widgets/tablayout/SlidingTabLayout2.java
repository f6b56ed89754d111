/*
 * Drives the same tab bar with a ViewPager2. setViewPager installs a FragmentStateAdapter over the
 * given fragment list, listens for page changes and builds one tab per title, and showPage moves
 * the ViewPager2 so tab clicks switch pages.
 */
package com.common.widgets.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/**
 * ViewPager2的标签栏：按给定标题和页面建立适配器，点击切页，翻页时同步选中标签
 */
public class SlidingTabLayout2 extends SlidingTabLayout {
    private ViewPager2 viewPager2;

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager2 vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        viewPager2 = vp;
        vp.setAdapter(new FragmentStateAdapter(fa) {
            @Override
            public Fragment createFragment(int position) {
                // Hands back the instance already in the list instead of making a new fragment.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        // Tabs come from titles and pages from fragments, so they line up only when both have the
        // same length.
        setTitles(titles, vp.getCurrentItem());
    }

    @Override
    protected void showPage(int position, boolean smoothScroll) {
        // The parent's setViewPager is never called here, so this override is what lets
        // setCurrentTab work without a ViewPager.
        viewPager2.setCurrentItem(position, smoothScroll);
    }
}
