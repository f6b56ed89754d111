/*
 * Looks up the two views that ButterKnife binds into SharePopupWindow and assigns them to its
 * package-visible fields; unbind() clears them again.
 */
package com.weltetro.petplanet.othermodules.JpushShare;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class SharePopupWindow_ViewBinding implements Unbinder {
  private SharePopupWindow target;

  public SharePopupWindow_ViewBinding(SharePopupWindow target, View source) {
    this.target = target;

    target.mRvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'mRvShare'", RecyclerView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SharePopupWindow target = this.target;
    // A second unbind() fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShare = null;
    target.mTitleTxt = null;
  }
}
