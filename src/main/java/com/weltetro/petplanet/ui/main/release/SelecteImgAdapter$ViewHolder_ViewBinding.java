/*
 * Looks up the image, delete icon and layout views of one SelecteImgAdapter row in the inflated
 * item view and stores them in the holder's fields; unbind later sets those fields back to null.
 */
package com.weltetro.petplanet.ui.main.release;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.CornerImageView;

public class SelecteImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelecteImgAdapter.ViewHolder target;

  public SelecteImgAdapter$ViewHolder_ViewBinding(SelecteImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CornerImageView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SelecteImgAdapter.ViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.deleteImg = null;
    target.itemLayout = null;
  }
}
