/*
 * Wires RegisterActivity's avatar image, nickname field and next button from a view tree, then
 * clears them again on unbind. The avatar and the next button send clicks to onViewClicked through
 * debouncing listeners. Both views are also stored here so unbind can detach those listeners.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.weltetro.petplanet.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View headerImgView;

  private View nextBtnView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // This form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup fails with a message that names the field and method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.header_img, "field 'mHeaderImg' and method 'onViewClicked'");
    target.mHeaderImg = Utils.castView(view, R.id.header_img, "field 'mHeaderImg'", ImageView.class);
    headerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNickNameEdt = Utils.findRequiredViewAsType(source, R.id.nick_name_edt, "field 'mNickNameEdt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is set to null just below, so this check is what turns away a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImg = null;
    target.mNickNameEdt = null;
    target.mNextBtn = null;

    // Listeners are removed before the view references are dropped.
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
