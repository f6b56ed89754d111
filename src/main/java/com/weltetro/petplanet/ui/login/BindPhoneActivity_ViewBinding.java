/*
 * Binds BindPhoneActivity's ButterKnife fields to their views and wires the login button to
 * onViewClicked; unbind undoes both. The one-argument constructor searches from the activity's
 * decor view, and findRequiredView throws if an id is absent.
 */
package com.weltetro.petplanet.ui.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.MobileNumLoginView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewBtnLogin;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.mMobileNumLoginView = Utils.findRequiredViewAsType(source, R.id.mobile_num_login_view, "field 'mMobileNumLoginView'", MobileNumLoginView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    // Kept so that unbind can still detach the click listener after the target's field has been
    // cleared.
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileNumLoginView = null;
    target.mBtnLogin = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
