/*
 * Connects an AboutPopupWindow to its inflated layout. The constructor looks up the four clickable
 * views, stores them in the popup's fields, and gives each one a click listener that forwards to
 * onViewClicked. unbind reverses this by clearing the popup's fields and the listeners, and it may
 * run only once per binding.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class AboutPopupWindow_ViewBinding implements Unbinder {
    private AboutPopupWindow target;

    /**
     * The views are kept here as well as in the target's fields, so unbind can still detach their
     * listeners after the target reference has been cleared.
     */
    private View view2131230918;
    private View view2131231830;
    private View view2131231422;
    private View view2131230932;

    public AboutPopupWindow_ViewBinding(final AboutPopupWindow target, View source) {
        this.target = target;

        View view;
        // If the view is missing from the layout, this lookup throws instead of leaving the field
        // null, and the message names the field and method that need it. castView fails in the
        // same way if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onViewClicked'");
        target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
        view2131230918 = view;
        // The debouncing listener ignores a rapid repeat tap, so a fast double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agreement_txt, "field 'mUserAgreementTxt' and method 'onViewClicked'");
        target.mUserAgreementTxt = Utils.castView(view, R.id.user_agreement_txt, "field 'mUserAgreementTxt'", TextView.class);
        view2131231830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy_txt, "field 'mPrivacyPolicyTxt' and method 'onViewClicked'");
        target.mPrivacyPolicyTxt = Utils.castView(view, R.id.privacy_policy_txt, "field 'mPrivacyPolicyTxt'", TextView.class);
        view2131231422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.community_convention_txt, "field 'mCommunityConventionTxt' and method 'onViewClicked'");
        target.mCommunityConventionTxt = Utils.castView(view, R.id.community_convention_txt, "field 'mCommunityConventionTxt'", TextView.class);
        view2131230932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutPopupWindow target = this.target;
        // A second unbind throws here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseImg = null;
        target.mUserAgreementTxt = null;
        target.mPrivacyPolicyTxt = null;
        target.mCommunityConventionTxt = null;

        // Removing each listener drops the anonymous class's reference to the popup, so these
        // views no longer call into it.
        view2131230918.setOnClickListener(null);
        view2131230918 = null;
        view2131231830.setOnClickListener(null);
        view2131231830 = null;
        view2131231422.setOnClickListener(null);
        view2131231422 = null;
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
    }
}
