/*
 * Binds the add-address text and the RecyclerView into AddressManageActivity. Debounced clicks on
 * the text go to its no-argument onViewClicked(). unbind() clears both fields and the listener,
 * and throws if it is called a second time.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class AddressManageActivity_ViewBinding implements Unbinder {

	private AddressManageActivity target;
	private View viewTvAddAddress;

	public AddressManageActivity_ViewBinding(AddressManageActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'mBtnAddAddress' and method 'onViewClicked'");
		target.mBtnAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'mBtnAddAddress'", TextView.class);
		// Kept so that unbind() can remove the click listener.
		viewTvAddAddress = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		// The list has no listener, so only its field is bound.
		target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		AddressManageActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.")
				;
		this.target = null;

		target.mBtnAddAddress = null;
		target.mRv = null;

		viewTvAddAddress.setOnClickListener(null);
		viewTvAddAddress = null;


	}
}
