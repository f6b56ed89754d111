/*
 * Binds DynamicFragment's tab layout, pager and root view from the given source view, throwing
 * IllegalStateException if an id is missing or the view has the wrong type. unbind nulls those
 * fields and the target, and a second call throws.
 */
package com.weltetro.petplanet.ui.main.dynamic;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widgets.tablayout.SlidingTabLayout;
import com.weltetro.petplanet.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first sends any later unbind call into the guard above instead of
    // running again.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRootView = null;
  }
}
