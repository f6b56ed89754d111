/*
 * Connects the views of a SecondCommentPopupWindow.ListHeaderView to its fields and sends clicks
 * on the avatar and the user name to the target's onViewClicked. The constructor finds each view
 * by id in the given source view, casts it to the field's type and stores it on the target. The
 * two clickable views are also kept here so that unbind can detach their listeners. unbind clears
 * every field and both listeners, and it works only once.
 */
package com.weltetro.petplanet.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.HeaderView;

public class SecondCommentPopupWindow$ListHeaderView_ViewBinding implements Unbinder {
  private SecondCommentPopupWindow.ListHeaderView target;

  /**
   * This reference lets unbind remove the avatar's click listener after the target's own field has
   * been nulled.
   */
  private View viewHeaderView;

  private View viewUserNameTxt;

  public SecondCommentPopupWindow$ListHeaderView_ViewBinding(
      final SecondCommentPopupWindow.ListHeaderView target, View source) {
    this.target = target;

    View view;
    // The field and the click listener both come from this one lookup. A layout without this id
    // makes binding fail here and not at first use.
    view = Utils.findRequiredView(source, R.id.header_view, "field 'mHeaderView' and method 'onViewClicked'");
    target.mHeaderView = Utils.castView(view, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    viewHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_txt, "field 'mUserNameTxt' and method 'onViewClicked'");
    target.mUserNameTxt = Utils.castView(view, R.id.user_name_txt, "field 'mUserNameTxt'", TextView.class);
    viewUserNameTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handler, so the lookup and the cast happen in one call and no
    // reference is kept.
    target.mSexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'mSexImg'", ImageView.class);
    target.mPetTypeTxt = Utils.findRequiredViewAsType(source, R.id.pet_type_txt, "field 'mPetTypeTxt'", TextView.class);
    target.mFollowLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'mFollowLayout'", LinearLayout.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondCommentPopupWindow.ListHeaderView target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mUserNameTxt = null;
    target.mSexImg = null;
    target.mPetTypeTxt = null;
    target.mFollowLayout = null;
    target.mContentTxt = null;

    viewHeaderView.setOnClickListener(null);
    viewHeaderView = null;
    viewUserNameTxt.setOnClickListener(null);
    viewUserNameTxt = null;
  }
}
