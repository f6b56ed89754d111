/*
 * Looks up the five child views of a MySearchView by id under a source view, casts each to its
 * field type and stores it in the target, then lets unbind drop those references. The one-argument
 * constructor uses the target as its own source, which matches the layout being inflated straight
 * into MySearchView.
 */
package com.weltetro.petplanet.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class MySearchView_ViewBinding implements Unbinder {
  private MySearchView target;

  public MySearchView_ViewBinding(MySearchView target) {
    this(target, target);
  }

  public MySearchView_ViewBinding(MySearchView target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup can report which field had no
    // matching view.
    target.mIvLeftSearch = Utils.findRequiredViewAsType(source, R.id.iv_left_search, "field 'mIvLeftSearch'", ImageView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", ClearEditText.class);
    target.mIvRightSearch = Utils.findRequiredViewAsType(source, R.id.iv_right_search, "field 'mIvRightSearch'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.mIvLeftSearch = null;
    target.mEdtSearch = null;
    target.mIvRightSearch = null;
    target.mTvCancel = null;
    target.mSearchLayout = null;
  }
}
