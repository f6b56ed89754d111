/*
 * Connects an ImageProgressBar's two image fields to the views with matching ids under a source
 * view, and clears them again on unbind. ButterKnife.bind(this, this) in ImageProgressBar reaches
 * the two-argument constructor.
 */
package com.weltetro.petplanet.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class ImageProgressBar_ViewBinding implements Unbinder {
  private ImageProgressBar target;

  public ImageProgressBar_ViewBinding(ImageProgressBar target) {
    this(target, target);
  }

  public ImageProgressBar_ViewBinding(ImageProgressBar target, View source) {
    this.target = target;

    target.mProgressBgImg = Utils.findRequiredViewAsType(source, R.id.progress_bg_img, "field 'mProgressBgImg'", ImageView.class);
    target.mProgressImg = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageProgressBar target = this.target;
    // A binding can be unbound only once: target is nulled on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBgImg = null;
    target.mProgressImg = null;
  }
}
