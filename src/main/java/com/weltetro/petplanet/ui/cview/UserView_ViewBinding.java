/*
 * Fills UserView's bound fields from its layout. The header, name, follow button and more image
 * are each looked up, cast, and given a debouncing click listener that calls onViewClicked.
 * followLayout, pet type, food total and sex image are only looked up and cast, with no listener.
 * A missing id or wrong view type fails at bind time inside findRequiredView or castView. unbind
 * nulls all eight fields, clears the four listeners, and throws if called again.
 */
package com.weltetro.petplanet.ui.cview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.NumTextView;

public class UserView_ViewBinding implements Unbinder {
  private UserView target;

  /**
   * Holds the four clickable views so unbind can clear their listeners after the target's fields
   * are nulled.
   */
  private View headerClickView;
  private View userNameClickView;
  private View followClickView;
  private View moreClickView;

  public UserView_ViewBinding(UserView target) {
    // The view is its own search root.
    this(target, target);
  }

  public UserView_ViewBinding(final UserView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_view, "field 'headerView' and method 'onViewClicked'");
    target.headerView = Utils.castView(view, R.id.header_view, "field 'headerView'", HeaderView.class);
    headerClickView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_txt, "field 'userNameTxt' and method 'onViewClicked'");
    target.userNameTxt = Utils.castView(view, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    userNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", NumTextView.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only looked up and cast. No click is bound to this view.
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    target.mPetTypeTxt = Utils.findRequiredViewAsType(source, R.id.pet_type_txt, "field 'mPetTypeTxt'", TextView.class);
    target.mPetFoodTotalTxt = Utils.findRequiredViewAsType(source, R.id.pet_food_total_txt, "field 'mPetFoodTotalTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_img, "field 'mMoreImg' and method 'onViewClicked'");
    target.mMoreImg = Utils.castView(view, R.id.more_img, "field 'mMoreImg'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'mSexImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserView target = this.target;
    // Guards against a second unbind, which would otherwise act on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.userNameTxt = null;
    target.followBtn = null;
    target.followLayout = null;
    target.mPetTypeTxt = null;
    target.mPetFoodTotalTxt = null;
    target.mMoreImg = null;
    target.mSexImg = null;

    // Clears listeners that point back at the target, so the binding keeps nothing alive after
    // unbind.
    headerClickView.setOnClickListener(null);
    headerClickView = null;
    userNameClickView.setOnClickListener(null);
    userNameClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
