/*
 * Binds SearchActivity's annotated view fields to views found under a root view, and wires the
 * clear-history icon to onViewClicked. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup is a required one, so a missing view or a view of the wrong
 * type makes binding throw instead of leaving a null field. unbind reverses all of this exactly
 * once.
 */
package com.weltetro.petplanet.ui.main.knowledge.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.tablayout.SlidingTabLayout2;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.MySearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Keeps the clear-history view so that unbind can detach the click listener it was given.
   */
  private View view7f080196;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mMySearchView = Utils.findRequiredViewAsType(source, R.id.my_search_view, "field 'mMySearchView'", MySearchView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'mIvClearHistory' and method 'onViewClicked'");
    target.mIvClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'mIvClearHistory'", ImageView.class);
    view7f080196 = view;
    // The debouncing listener ignores a rapid repeat click, so one burst of taps clears the
    // history only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlHistoryTitle = Utils.findRequiredViewAsType(source, R.id.rl_history_title, "field 'mRlHistoryTitle'", RelativeLayout.class);
    target.mHistoryTagLayout = Utils.findRequiredViewAsType(source, R.id.history_tag_layout, "field 'mHistoryTagLayout'", TagFlowLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout2.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager2'", ViewPager2.class);
    target.mLlSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'mLlSearchHistory'", LinearLayout.class);
    target.mLlSearchPager = Utils.findRequiredViewAsType(source, R.id.ll_search_pager, "field 'mLlSearchPager'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMySearchView = null;
    target.mTvHistory = null;
    target.mIvClearHistory = null;
    target.mRlHistoryTitle = null;
    target.mHistoryTagLayout = null;
    target.mTabLayout = null;
    target.mViewPager2 = null;
    target.mLlSearchHistory = null;
    target.mLlSearchPager = null;

    // Detaching the listener drops its reference to the activity, so the view no longer holds it.
    view7f080196.setOnClickListener(null);
    view7f080196 = null;
  }
}
