/*
 * Connects PlanetManagerActivity's view fields to views in its layout by id. Taps on the pet name,
 * icon, member and QR code rows go to onViewClicked through ButterKnife's debouncing listeners,
 * which drop a tap that arrives before the previous one has been handled. Binding happens in the
 * constructor, and unbind reverses it by clearing the fields and listeners; it may run only once.
 */
package com.weltetro.petplanet.ui.main.dynamic.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.CornerImageView;

public class PlanetManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private PlanetManagerActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewPetNameLayout;

  private View viewIconLayout;

  private View viewMemberLayout;

  private View viewQrcodeLayout;

  /**
   * Binds against the whole window, so the activity's content view must already hold every
   * required id.
   */
  public PlanetManagerActivity_ViewBinding(PlanetManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanetManagerActivity_ViewBinding(final PlanetManagerActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mPetNameTxt = Utils.findRequiredViewAsType(source, R.id.pet_name_txt, "field 'mPetNameTxt'", TextView.class);
    // Each clickable view is looked up once, stored for unbind and then cast to its field type.
    view = Utils.findRequiredView(source, R.id.pet_name_layout, "field 'mPetNameLayout' and method 'onViewClicked'");
    target.mPetNameLayout = Utils.castView(view, R.id.pet_name_layout, "field 'mPetNameLayout'", RelativeLayout.class);
    viewPetNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'mStatusTxt'", TextView.class);
    target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'mArrowImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_layout, "field 'mIconLayout' and method 'onViewClicked'");
    target.mIconLayout = Utils.castView(view, R.id.icon_layout, "field 'mIconLayout'", RelativeLayout.class);
    viewIconLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_layout, "field 'mMemberLayout' and method 'onViewClicked'");
    target.mMemberLayout = Utils.castView(view, R.id.member_layout, "field 'mMemberLayout'", RelativeLayout.class);
    viewMemberLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_layout, "field 'mQrcodeLayout' and method 'onViewClicked'");
    target.mQrcodeLayout = Utils.castView(view, R.id.qrcode_layout, "field 'mQrcodeLayout'", RelativeLayout.class);
    viewQrcodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPlanetImg = Utils.findRequiredViewAsType(source, R.id.planet_img, "field 'mPlanetImg'", CornerImageView.class);
  }

  @Override
  public void unbind() {
    // Taking target into a local first lets its fields be cleared after this.target is set to
    // null.
    PlanetManagerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPetNameTxt = null;
    target.mPetNameLayout = null;
    target.mStatusTxt = null;
    target.mArrowImg = null;
    target.mIconLayout = null;
    target.mMemberLayout = null;
    target.mQrcodeLayout = null;
    target.mPlanetImg = null;

    // Removing the listeners means the views no longer reach the activity through onViewClicked.
    viewPetNameLayout.setOnClickListener(null);
    viewPetNameLayout = null;
    viewIconLayout.setOnClickListener(null);
    viewIconLayout = null;
    viewMemberLayout.setOnClickListener(null);
    viewMemberLayout = null;
    viewQrcodeLayout.setOnClickListener(null);
    viewQrcodeLayout = null;
  }
}
