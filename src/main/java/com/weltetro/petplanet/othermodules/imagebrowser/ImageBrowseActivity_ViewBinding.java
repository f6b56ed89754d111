/*
 * Connects ImageBrowseActivity's three view fields to views in its layout, and later clears them.
 * The one-argument constructor searches under the window's decor view. Each lookup fails when its
 * id is missing or the view has another type. unbind nulls the fields and throws
 * IllegalStateException if called a second time.
 */
package com.weltetro.petplanet.othermodules.imagebrowser;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

/**
 * Desc：图片浏览 <p>
 **/
public class ImageBrowseActivity_ViewBinding implements Unbinder {
  private ImageBrowseActivity target;

  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target, View source) {
    this.target = target;

    target.browseViewPager = Utils.findRequiredViewAsType(source, R.id.browseViewPager, "field 'browseViewPager'", PhotoViewPager.class);
    target.selectedTxt = Utils.findRequiredViewAsType(source, R.id.selected_txt, "field 'selectedTxt'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browseViewPager = null;
    target.selectedTxt = null;
    target.rootView = null;
  }
}
