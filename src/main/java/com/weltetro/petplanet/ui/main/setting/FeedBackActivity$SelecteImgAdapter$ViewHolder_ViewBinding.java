/*
 * Binds and releases the three views of one row holder in the feedback image grid: the constructor
 * looks each view up by id inside the row view and stores it in the holder's field, and unbind
 * clears those fields again.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.CornerImageView;

public class FeedBackActivity$SelecteImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedBackActivity.SelecteImgAdapter.ViewHolder target;

  public FeedBackActivity$SelecteImgAdapter$ViewHolder_ViewBinding(
      FeedBackActivity.SelecteImgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CornerImageView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity.SelecteImgAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.deleteImg = null;
    target.itemLayout = null;
  }
}
