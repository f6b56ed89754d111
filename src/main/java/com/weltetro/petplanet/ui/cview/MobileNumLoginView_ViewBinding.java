/*
 * Binds MobileNumLoginView's two edit text fields and its countdown button from a source view,
 * which defaults to the target. Clicks on the countdown button reach onViewClicked through a
 * DebouncingOnClickListener. The button view is kept in its own field so unbind can remove that
 * listener after clearing the target's fields, and unbind may run only once.
 */
package com.weltetro.petplanet.ui.cview;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.CountDownButton;

public class MobileNumLoginView_ViewBinding implements Unbinder {
    private MobileNumLoginView target;

    private View countDownButtonView;

    public MobileNumLoginView_ViewBinding(MobileNumLoginView target) {
        this(target, target);
    }

    public MobileNumLoginView_ViewBinding(final MobileNumLoginView target, View source) {
        this.target = target;

        target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumEditText, "field 'mPhoneNumEditText'", AppCompatEditText.class);
        target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verificationCodeEditText, "field 'mVerificationCodeEditText'", AppCompatEditText.class);
        // The button is looked up once as a plain View, which is kept for the listener, and then
        // cast to CountDownButton for the field, so a wrong view type fails at bind time.
        View view = Utils.findRequiredView(source, R.id.countDownButton, "field 'mCountDownButton' and method 'onViewClicked'");
        target.mCountDownButton = Utils.castView(view, R.id.countDownButton, "field 'mCountDownButton'", CountDownButton.class);
        countDownButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MobileNumLoginView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneNumEditText = null;
        target.mVerificationCodeEditText = null;
        target.mCountDownButton = null;

        // Removing the listener stops later clicks from calling onViewClicked on a target whose
        // view fields are now null.
        countDownButtonView.setOnClickListener(null);
        countDownButtonView = null;
    }
}
