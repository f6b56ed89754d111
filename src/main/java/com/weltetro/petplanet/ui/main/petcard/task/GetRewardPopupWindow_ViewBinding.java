/*
 * Binds the reward popup's image and confirm text into GetRewardPopupWindow and sends confirm
 * clicks to its no-argument onViewClicked. unbind clears both fields and the listener kept in
 * view7f0803e7, and throws on a second call.
 */
package com.weltetro.petplanet.ui.main.petcard.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class GetRewardPopupWindow_ViewBinding implements Unbinder {
	private GetRewardPopupWindow target;

	private View view7f0803e7;

	/**
	 * Only this two-argument form exists, because the target is no activity; the caller passes the
	 * inflated content view as source.
	 */
	public GetRewardPopupWindow_ViewBinding(final GetRewardPopupWindow target, View source) {
		this.target = target;

		View view;
		target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
		target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
		view7f0803e7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The handler takes no view, because only one view in this popup is clickable.
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		GetRewardPopupWindow target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImg = null;
		target.mTvConfirm = null;

		view7f0803e7.setOnClickListener(null);
		view7f0803e7 = null;
	}
}
