/*
 * Binds the address-form views of AddAddressActivity's layout into its fields. Clicks on the
 * region row and on the save button both go, through debounced listeners, to the one handler
 * onViewClicked(View), which receives the clicked view. The one-argument constructor searches the
 * window's decor view, so it must run after the content view is set. unbind() undoes the work by
 * clearing every field and both listeners, and a second call throws.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class AddAddressActivity_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind(), which makes this field the flag for bindings that are already
	 * cleared.
	 */
	private AddAddressActivity        target;
	/**
	 * Held so that unbind() can detach the listener after the target's own fields are cleared.
	 */
	private View viewLlRegion;
	private View viewBtnSave;

	public AddAddressActivity_ViewBinding(AddAddressActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
		this.target = target;

		View view;
		target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
		target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'mEdtNickName'", AppCompatEditText.class);
		target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
		target.mEdtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", AppCompatEditText.class);
		target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
		target.mTvRegionValue = Utils.findRequiredViewAsType(source, R.id.tv_region_value, "field 'mTvRegionValue'", TextView.class);
		// findRequiredView throws when the id is missing from the layout, and its message names
		// both the field and the handler method that needed it.
		view = Utils.findRequiredView(source, R.id.ll_region, "field 'mLlRegion' and method 'onViewClicked'");
		target.mLlRegion = Utils.castView(view, R.id.ll_region, "field 'mLlRegion'", LinearLayout.class);
		viewLlRegion = view;
		// The debouncing listener drops rapid repeated taps, so a double tap does not run the
		// handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
		target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", AppCompatEditText.class);
		target.mSwitchAddress = Utils.findRequiredViewAsType(source, R.id.switch_address, "field 'mSwitchAddress'", Switch.class);
		view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
		target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
		viewBtnSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		AddAddressActivity target = this.target;
		// A second unbind() fails loudly instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.")
				;
		this.target = null;

		target.mTvNickName = null;
		target.mEdtNickName = null;
		target.mTvPhoneNum = null;
		target.mEdtPhoneNum = null;
		target.mTvRegion = null;
		target.mTvRegionValue = null;
		target.mLlRegion = null;
		target.mTvAddress = null;
		target.mEdtAddress = null;
		target.mSwitchAddress = null;
		target.mBtnSave = null;

		// Removing the listeners stops these views from holding anonymous objects that capture the
		// activity.
		viewLlRegion.setOnClickListener(null);
		viewLlRegion = null;
		viewBtnSave.setOnClickListener(null);
		viewBtnSave = null;


	}
}
