/*
 * Connects the pet card activity to its layout by looking up seven views by id and storing them in
 * the activity's fields. unbind clears those fields again.
 */
package com.weltetro.petplanet.ui.petinfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widgets.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.AppBarLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.PetInfoView;
import com.weltetro.petplanet.widget.PhotoAlbumView;

public class PetInfoActivity_ViewBinding implements Unbinder {
  private PetInfoActivity target;

  /**
   * Uses the window's decor view as the root for the lookups, so the content view must already be
   * set.
   */
  public PetInfoActivity_ViewBinding(PetInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an error naming the field when the id is missing or the view has
   * another type. The order of lookups does not matter.
   */
  public PetInfoActivity_ViewBinding(PetInfoActivity target, View source) {
    this.target = target;

    target.mPetInfoView = Utils.findRequiredViewAsType(source, R.id.pet_info_view, "field 'mPetInfoView'", PetInfoView.class);
    target.mPhotoAlbumView = Utils.findRequiredViewAsType(source, R.id.photo_album_view, "field 'mPhotoAlbumView'", PhotoAlbumView.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout2.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  /**
   * Can run once per binding. A second call finds target already null and throws, and the fields
   * stay null afterwards.
   */
  @Override
  public void unbind() {
    PetInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPetInfoView = null;
    target.mPhotoAlbumView = null;
    target.mDataLayout = null;
    target.mTabLayout = null;
    target.mAppbarLayout = null;
    target.mViewPager = null;
    target.mCoordinatorLayout = null;
  }
}
