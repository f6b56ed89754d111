/*
 * Binds LoginActivity's ButterKnife fields to views by id and routes clicks on the login button
 * and the three social icons to onViewClicked(View); unbind reverses all of it. Each clickable
 * view is both cast into its field and stored in a private field, so its listener can be removed
 * later. The one-argument constructor uses the activity's decor view as the search root. A missing
 * or wrongly typed view makes findRequiredView or castView throw with the quoted description.
 */
package com.weltetro.petplanet.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.MobileNumLoginView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held apart from the target's fields because unbind clears those first and still needs these
   * views to remove the listeners.
   */
  private View viewBtnLogin;

  private View viewLoginWeiXinImg;

  private View viewLoginQQImg;

  private View viewLoginWeiBoImg;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mLoginImg = Utils.findRequiredViewAsType(source, R.id.login_img, "field 'mLoginImg'", ImageView.class);
    target.mSloganTxt = Utils.findRequiredViewAsType(source, R.id.slogan_txt, "field 'mSloganTxt'", TextView.class);
    target.mMobileNumLoginView = Utils.findRequiredViewAsType(source, R.id.mobile_num_login_view, "field 'mMobileNumLoginView'", MobileNumLoginView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on bound views until the next
    // frame. This runs before the activity's own FastClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the activity's switch on getId can tell the four sources
        // apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginWeiXinImg, "field 'mLoginWeiXinImg' and method 'onViewClicked'");
    target.mLoginWeiXinImg = Utils.castView(view, R.id.loginWeiXinImg, "field 'mLoginWeiXinImg'", ImageView.class);
    viewLoginWeiXinImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginQQImg, "field 'mLoginQQImg' and method 'onViewClicked'");
    target.mLoginQQImg = Utils.castView(view, R.id.loginQQImg, "field 'mLoginQQImg'", ImageView.class);
    viewLoginQQImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginWeiBoImg, "field 'mLoginWeiBoImg' and method 'onViewClicked'");
    target.mLoginWeiBoImg = Utils.castView(view, R.id.loginWeiBoImg, "field 'mLoginWeiBoImg'", ImageView.class);
    viewLoginWeiBoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mThreeLoginIconLayout = Utils.findRequiredViewAsType(source, R.id.threeLoginIconLayout, "field 'mThreeLoginIconLayout'", LinearLayout.class);
    target.mTvPetPlanet = Utils.findRequiredViewAsType(source, R.id.tv_pet_planet, "field 'mTvPetPlanet'", TextView.class);
    target.mTvLoginProtocol = Utils.findRequiredViewAsType(source, R.id.tv_login_protocol, "field 'mTvLoginProtocol'", TextView.class);
    target.mLlPhoneLoginLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone_login_layout, "field 'mLlPhoneLoginLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice fails here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginImg = null;
    target.mSloganTxt = null;
    target.mMobileNumLoginView = null;
    target.mBtnLogin = null;
    target.mLoginWeiXinImg = null;
    target.mLoginQQImg = null;
    target.mLoginWeiBoImg = null;
    target.mThreeLoginIconLayout = null;
    target.mTvPetPlanet = null;
    target.mTvLoginProtocol = null;
    target.mLlPhoneLoginLayout = null;

    // Listeners are detached as well as fields cleared, so the views no longer hold references
    // back to the activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLoginWeiXinImg.setOnClickListener(null);
    viewLoginWeiXinImg = null;
    viewLoginQQImg.setOnClickListener(null);
    viewLoginQQImg = null;
    viewLoginWeiBoImg.setOnClickListener(null);
    viewLoginWeiBoImg = null;
  }
}
