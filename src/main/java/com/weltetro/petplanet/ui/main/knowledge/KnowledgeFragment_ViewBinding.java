/*
 * Binds KnowledgeFragment's tab layout, search view, pager and root layout from the inflated view
 * by id, casting each one to its field type, and clears those fields again on unbind.
 */
package com.weltetro.petplanet.ui.main.knowledge;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widgets.tablayout.SlidingTabLayout2;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.MySearchView;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  private KnowledgeFragment target;

  /**
   * Each lookup is required: a missing id or a wrong view type fails here instead of leaving a
   * null field.
   */
  public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout2.class);
    target.mMySearchView = Utils.findRequiredViewAsType(source, R.id.my_search_view, "field 'mMySearchView'", MySearchView.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager2'", ViewPager2.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KnowledgeFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mMySearchView = null;
    target.mViewPager2 = null;
    target.mRootView = null;
  }
}
