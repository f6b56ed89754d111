/*
 * ButterKnife view binding for PetCardFragment: the constructor looks up each bound view in the
 * given root, casts it to the field's type and stores it in the fragment. The pet info view and
 * the register button also get debouncing click listeners that forward to onViewClicked. Those two
 * views are kept here so unbind can detach their listeners. unbind clears every bound field, and a
 * second call throws because the target is already null.
 */
package com.weltetro.petplanet.ui.main.petcard;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widgets.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.AppBarLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.PetInfoView;

public class PetCardFragment_ViewBinding implements Unbinder {
  private PetCardFragment target;

  /**
   * Held only so unbind can remove the click listener from the pet info view.
   */
  private View petInfoView;

  private View regiestBtn;

  public PetCardFragment_ViewBinding(final PetCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // view shows up when binding rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.pet_info_view, "field 'mPetInfoView' and method 'onViewClicked'");
    target.mPetInfoView = Utils.castView(view, R.id.pet_info_view, "field 'mPetInfoView'", PetInfoView.class);
    petInfoView = view;
    // DebouncingOnClickListener drops repeated quick taps, so a double tap on the register button
    // does not start the register screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mFunctionRecyclerView = Utils.findRequiredViewAsType(source, R.id.function_recycler_view, "field 'mFunctionRecyclerView'", RecyclerView.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout2.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.regiest_btn, "field 'mRegiestBtn' and method 'onViewClicked'");
    target.mRegiestBtn = Utils.castView(view, R.id.regiest_btn, "field 'mRegiestBtn'", Button.class);
    regiestBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRegiestLayout = Utils.findRequiredViewAsType(source, R.id.regiest_layout, "field 'mRegiestLayout'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PetCardFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPetInfoView = null;
    target.mFunctionRecyclerView = null;
    target.mDataLayout = null;
    target.mTabLayout = null;
    target.mAppbarLayout = null;
    target.mViewPager = null;
    target.mCoordinatorLayout = null;
    target.mRegiestBtn = null;
    target.mRegiestLayout = null;
    target.mRootView = null;

    // The listeners are removed so the views no longer call into the fragment after unbinding.
    petInfoView.setOnClickListener(null);
    petInfoView = null;
    regiestBtn.setOnClickListener(null);
    regiestBtn = null;
  }
}
