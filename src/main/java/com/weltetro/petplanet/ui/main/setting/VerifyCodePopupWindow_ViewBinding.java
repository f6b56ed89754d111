/*
 * Binds the popup's title, code input, count-down button and confirm button into its fields, and
 * routes taps on the two buttons to the popup's onViewClicked. unbind clears the fields and
 * detaches both listeners, and throws if it is called a second time.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.CountDownButton;

public class VerifyCodePopupWindow_ViewBinding implements Unbinder {
  private VerifyCodePopupWindow target;

  private View countDownButtonClick;
  private View confirmButtonClick;

  /**
   * Reached through ButterKnife.bind(this, view) in the popup's handleView, with the inflated
   * content view as source; a missing id makes the required lookup throw.
   */
  public VerifyCodePopupWindow_ViewBinding(final VerifyCodePopupWindow target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verificationCodeEditText, "field 'mVerificationCodeEditText'", AppCompatEditText.class);
    // Fetched untyped and then cast, because the same view also needs the click listener.
    view = Utils.findRequiredView(source, R.id.countDownButton, "field 'mCountDownButton' and method 'onViewClicked'");
    target.mCountDownButton = Utils.castView(view, R.id.countDownButton, "field 'mCountDownButton'", CountDownButton.class);
    countDownButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share one handler; the popup tells them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    confirmButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodePopupWindow target = this.target;
    // A second unbind throws here rather than running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mVerificationCodeEditText = null;
    target.mCountDownButton = null;
    target.mBtnConfirm = null;

    // Listeners are removed because each captures the popup, which would otherwise stay reachable
    // from its views.
    countDownButtonClick.setOnClickListener(null);
    countDownButtonClick = null;
    confirmButtonClick.setOnClickListener(null);
    confirmButtonClick = null;
  }
}
