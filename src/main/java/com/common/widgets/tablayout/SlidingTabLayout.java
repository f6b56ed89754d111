/*
 * Tab bar for a ViewPager with one equal-width TextView per page. setViewPager reads the adapter's
 * titles once, builds the tabs and listens for page changes. A tab click moves the pager through
 * showPage, which a subclass can override, and both clicks and swipes restyle the tabs through
 * updateTabSelection.
 */
package com.common.widgets.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的标签栏：标题取自适配器，点击切页，翻页时选中标签加粗变深色
 */
public class SlidingTabLayout extends LinearLayout {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        // The pager must already have an adapter; titles are read only here, so a later change in
        // page count needs another setViewPager call.
        PagerAdapter adapter = vp.getAdapter();
        CharSequence[] titles = new CharSequence[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.getPageTitle(i);
        }
        // Keeps tab styling in step with swipes, which do not pass through setCurrentTab.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        setTitles(titles, vp.getCurrentItem());
    }

    protected void setTitles(CharSequence[] titles, int current) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly: three tabs in a 300px row get 100px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection(current);
    }

    public void setCurrentTab(int position) {
        setCurrentTab(position, true);
    }

    public void setCurrentTab(int position, boolean smoothScroll) {
        showPage(position, smoothScroll);
        // Restyles at once; if the page changes, the page listener then applies the same styling
        // again.
        updateTabSelection(position);
    }

    protected void showPage(int position, boolean smoothScroll) {
        viewPager.setCurrentItem(position, smoothScroll);
    }

    void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Assumes every child is a TextView, as setTitles creates; a position with no tab
            // leaves every tab unselected.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? 0xFF333333 : 0xFF999999);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
