/*
 * Binds the views of RegisterPetInfoActivity's layout into the activity's fields and sends clicks
 * on seven of them to its single onViewClicked(View) handler. The constructor looks up each view
 * by id under a root view and casts it to the field's widget type. It keeps each clickable view in
 * a private field so unbind can detach that view's listener later. unbind clears every field the
 * constructor set, and it can run only once.
 */
package com.weltetro.petplanet.ui.main.petcard.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

/**
 * Holds the bound activity and the clickable views for as long as the binding lasts.
 */
public class RegisterPetInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound. unbind sets it to null, and that null marks the binding as cleared.
	 */
	private RegisterPetInfoActivity target;

	/**
	 * Each of these fields keeps one view that got a click listener, only so that unbind can
	 * remove that listener again.
	 */
	private View view7f080157;
	private View view7f080298;
	private View view7f080283;
	private View view7f08028a;
	private View view7f08032a;
	private View view7f08034f;
	private View view7f080351;

	/**
	 * Uses the window's decor view as the root, so each id is searched across the whole activity
	 * window; the content view must already be set, since a required lookup throws when its id is
	 * missing.
	 */
	public RegisterPetInfoActivity_ViewBinding(RegisterPetInfoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public RegisterPetInfoActivity_ViewBinding(final RegisterPetInfoActivity target, View source) {
		this.target = target;

		View view;
		// The message string names the field and the handler, and is used only in the error raised
		// when the id is absent or has the wrong type.
		view = Utils.findRequiredView(source, R.id.header_img, "field 'mHeaderImg' and method 'onViewClicked'");
		// castView checks the found view against ImageView before it is stored, so a layout change
		// of widget type fails here instead of later.
		target.mHeaderImg = Utils.castView(view, R.id.header_img, "field 'mHeaderImg'", ImageView.class);
		view7f080157 = view;
		// The debouncing listener drops a rapid repeated click, so a double tap does not run
		// onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The clicked view is passed on, so onViewClicked has to branch on its id to tell
				// the seven sources apart.
				target.onViewClicked(v);
			}
		});
		// Views without a listener use findRequiredViewAsType, which finds and casts in one step
		// and keeps no extra reference.
		target.mPetNameTxt = Utils.findRequiredViewAsType(source, R.id.pet_name_txt, "field 'mPetNameTxt'", TextView.class);
		target.mPetNameEdt = Utils.findRequiredViewAsType(source, R.id.pet_name_edt, "field 'mPetNameEdt'", EditText.class);
		target.mPetNameLayout = Utils.findRequiredViewAsType(source, R.id.pet_name_layout, "field 'mPetNameLayout'", RelativeLayout.class);
		target.mPetVarietiesTxt = Utils.findRequiredViewAsType(source, R.id.pet_varieties_txt, "field 'mPetVarietiesTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.pet_varieties_layout, "field 'mPetVarietiesLayout' and method 'onViewClicked'");
		target.mPetVarietiesLayout = Utils.castView(view, R.id.pet_varieties_layout, "field 'mPetVarietiesLayout'", RelativeLayout.class);
		view7f080298 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mPetBirthdayTxt = Utils.findRequiredViewAsType(source, R.id.pet_birthday_txt, "field 'mPetBirthdayTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.pet_birthday_layout, "field 'mPetBirthdayLayout' and method 'onViewClicked'");
		target.mPetBirthdayLayout = Utils.castView(view, R.id.pet_birthday_layout, "field 'mPetBirthdayLayout'", RelativeLayout.class);
		view7f080283 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mPetHomeTxt = Utils.findRequiredViewAsType(source, R.id.pet_home_txt, "field 'mPetHomeTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.pet_home_layout, "field 'mPetHomeLayout' and method 'onViewClicked'");
		target.mPetHomeLayout = Utils.castView(view, R.id.pet_home_layout, "field 'mPetHomeLayout'", RelativeLayout.class);
		view7f08028a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mPetSexTxt = Utils.findRequiredViewAsType(source, R.id.pet_sex_txt, "field 'mPetSexTxt'", TextView.class);
		// The sex row itself gets no listener; only the two choice texts bound further down react
		// to clicks.
		target.mPetSexLayout = Utils.findRequiredViewAsType(source, R.id.pet_sex_layout, "field 'mPetSexLayout'", RelativeLayout.class);
		target.mPetWeightTxt = Utils.findRequiredViewAsType(source, R.id.pet_weight_txt, "field 'mPetWeightTxt'", TextView.class);
		target.mPetWeightEdt = Utils.findRequiredViewAsType(source, R.id.pet_weight_edt, "field 'mPetWeightEdt'", EditText.class);
		target.mPetWeightLayout = Utils.findRequiredViewAsType(source, R.id.pet_weight_layout, "field 'mPetWeightLayout'", RelativeLayout.class);
		target.mPetSignTxt = Utils.findRequiredViewAsType(source, R.id.pet_sign_txt, "field 'mPetSignTxt'", TextView.class);
		target.mPetSignEdt = Utils.findRequiredViewAsType(source, R.id.pet_sign_edt, "field 'mPetSignEdt'", EditText.class);
		target.mPetSignLayout = Utils.findRequiredViewAsType(source, R.id.pet_sign_layout, "field 'mPetSignLayout'", RelativeLayout.class);
		// The save button shares the same handler as the other rows.
		view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
		target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", Button.class);
		view7f08032a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Each sex choice text gets its own listener, and onViewClicked tells them apart by the
		// view passed in.
		view = Utils.findRequiredView(source, R.id.sex_gg_txt, "field 'mSexGgTxt' and method 'onViewClicked'");
		target.mSexGgTxt = Utils.castView(view, R.id.sex_gg_txt, "field 'mSexGgTxt'", TextView.class);
		view7f08034f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.sex_mm_txt, "field 'mSexMmTxt' and method 'onViewClicked'");
		target.mSexMmTxt = Utils.castView(view, R.id.sex_mm_txt, "field 'mSexMmTxt'", TextView.class);
		view7f080351 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// These text views are only read or written by the activity, so no listener is attached.
		target.mPetBirthdayTv = Utils.findRequiredViewAsType(source, R.id.pet_birthday_tv, "field 'mPetBirthdayTv'", TextView.class);
		target.mPetHomeTv = Utils.findRequiredViewAsType(source, R.id.pet_home_tv, "field 'mPetHomeTv'", TextView.class);
		target.mPetVarietiesTv = Utils.findRequiredViewAsType(source, R.id.pet_varieties_tv, "field 'mPetVarietiesTv'", TextView.class);
		target.mNickNameTxt = Utils.findRequiredViewAsType(source, R.id.nick_name_txt, "field 'mNickNameTxt'", TextView.class);
		target.mNickNameEdt = Utils.findRequiredViewAsType(source, R.id.nick_name_edt, "field 'mNickNameEdt'", EditText.class);
		target.mNickNameLayout = Utils.findRequiredViewAsType(source, R.id.nick_name_layout, "field 'mNickNameLayout'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		// The target is copied to a local and the field is nulled first, so a second call finds
		// null and throws instead of clearing twice.
		RegisterPetInfoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to views of a layout that is being
		// torn down.
		target.mHeaderImg = null;
		target.mPetNameTxt = null;
		target.mPetNameEdt = null;
		target.mPetNameLayout = null;
		target.mPetVarietiesTxt = null;
		target.mPetVarietiesLayout = null;
		target.mPetBirthdayTxt = null;
		target.mPetBirthdayLayout = null;
		target.mPetHomeTxt = null;
		target.mPetHomeLayout = null;
		target.mPetSexTxt = null;
		target.mPetSexLayout = null;
		target.mPetWeightTxt = null;
		target.mPetWeightEdt = null;
		target.mPetWeightLayout = null;
		target.mPetSignTxt = null;
		target.mPetSignEdt = null;
		target.mPetSignLayout = null;
		target.mSaveBtn = null;
		target.mSexGgTxt = null;
		target.mSexMmTxt = null;
		target.mPetBirthdayTv = null;
		target.mPetHomeTv = null;
		target.mPetVarietiesTv = null;
		target.mNickNameTxt = null;
		target.mNickNameEdt = null;
		target.mNickNameLayout = null;

		// Each anonymous listener holds the activity, so removing it cuts the link from the views
		// back to the activity before the stored reference is dropped.
		view7f080157.setOnClickListener(null);
		view7f080157 = null;
		view7f080298.setOnClickListener(null);
		view7f080298 = null;
		view7f080283.setOnClickListener(null);
		view7f080283 = null;
		view7f08028a.setOnClickListener(null);
		view7f08028a = null;
		view7f08032a.setOnClickListener(null);
		view7f08032a = null;
		view7f08034f.setOnClickListener(null);
		view7f08034f = null;
		view7f080351.setOnClickListener(null);
		view7f080351 = null;
	}
}
