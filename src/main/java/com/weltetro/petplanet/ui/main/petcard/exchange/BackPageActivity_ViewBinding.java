/*
 * Binds the list and the root layout of BackPageActivity into its fields, looking them up under
 * the window's decor view when the one-argument constructor is used. No click listeners are set,
 * so unbind() only clears the two fields, and it throws if called a second time.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;

public class BackPageActivity_ViewBinding implements Unbinder {

	private BackPageActivity target;

	public BackPageActivity_ViewBinding(BackPageActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public BackPageActivity_ViewBinding(BackPageActivity target, View source) {
		this.target = target;

		target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
		target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		BackPageActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.")
				;
		this.target = null;

		target.mRv = null;
		target.mRootView = null;


	}
}
