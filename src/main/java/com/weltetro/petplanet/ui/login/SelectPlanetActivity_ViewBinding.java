/*
 * Binds SelectPlanetActivity's map, selected-planet card, search area and action buttons from a
 * view tree, and releases them in unbind. Six views (next, go home, create planet, scan, close and
 * location) send clicks to the one onViewClicked method through debouncing listeners. Each of
 * these six is also kept in its own field so its listener can be removed later. The other views
 * are only assigned to fields on the target. Each lookup stands alone, so adding or removing a
 * binding does not affect the others. unbind may run only once.
 */
package com.weltetro.petplanet.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.CornerImageView;
import com.weltetro.petplanet.widget.MySearchView;

public class SelectPlanetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private SelectPlanetActivity target;

  /**
   * Kept only so unbind can remove its click listener, like the five view fields after it.
   */
  private View nextBtnView;

  private View goHomeBtnView;

  private View createPlanetBtnView;

  private View ivScanView;

  private View ivCloseView;

  private View ivLocationView;

  public SelectPlanetActivity_ViewBinding(SelectPlanetActivity target) {
    // This form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPlanetActivity_ViewBinding(final SelectPlanetActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is not an AMap MapView, the lookup fails with a message
    // that names the field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mPlanetImg = Utils.findRequiredViewAsType(source, R.id.planet_img, "field 'mPlanetImg'", CornerImageView.class);
    target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunityName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    // Clickable views are found first as a plain View and then cast. That way one reference gets
    // the listener, fills the field and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    // All six listeners call the same onViewClicked, which gets the clicked view and so can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSelectedPlanet = Utils.findRequiredViewAsType(source, R.id.ll_selected_planet, "field 'mLlSelectedPlanet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_home_btn, "field 'mGoHomeBtn' and method 'onViewClicked'");
    target.mGoHomeBtn = Utils.castView(view, R.id.go_home_btn, "field 'mGoHomeBtn'", Button.class);
    goHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_planet_btn, "field 'mCreatePlanetBtn' and method 'onViewClicked'");
    target.mCreatePlanetBtn = Utils.castView(view, R.id.create_planet_btn, "field 'mCreatePlanetBtn'", Button.class);
    createPlanetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlUnSelectedPlanet = Utils.findRequiredViewAsType(source, R.id.ll_unSelected_planet, "field 'mLlUnSelectedPlanet'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", MySearchView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onViewClicked'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onViewClicked'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'mLlSearchLayout'", LinearLayout.class);
    target.mButtomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'mButtomLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SelectPlanetActivity target = this.target;
    // A second call lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field on the activity is cleared, so it no longer holds the bound views after
    // unbinding.
    target.mMapView = null;
    target.mPlanetImg = null;
    target.mTvCommunityName = null;
    target.mTvAddress = null;
    target.mTvMember = null;
    target.mNextBtn = null;
    target.mLlSelectedPlanet = null;
    target.mGoHomeBtn = null;
    target.mCreatePlanetBtn = null;
    target.mLlUnSelectedPlanet = null;
    target.mSearchView = null;
    target.mIvScan = null;
    target.mRvSearchResult = null;
    target.mIvClose = null;
    target.mIvLocation = null;
    target.mLlSearchLayout = null;
    target.mButtomLayout = null;

    // Each stored clickable view loses its listener before its reference is dropped.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    goHomeBtnView.setOnClickListener(null);
    goHomeBtnView = null;
    createPlanetBtnView.setOnClickListener(null);
    createPlanetBtnView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
