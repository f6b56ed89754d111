/*
 * Wires PhotoAlbumActivity's four view fields to views found under a source view, and sends clicks
 * on both buttons to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as the source. A required view that is missing makes the lookup throw, so the layout must
 * contain all four ids. unbind clears the fields and the click listeners, and a second call
 * throws.
 */
package com.weltetro.petplanet.ui.main.petcard.album;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.PhotoAlbumView;

public class PhotoAlbumActivity_ViewBinding implements Unbinder {
  private PhotoAlbumActivity target;

  private View viewChangePhoto;

  private View viewSetCover;

  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target) {
    // Searches the whole activity window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoAlbumActivity_ViewBinding(final PhotoAlbumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_photo, "field 'mBtnChangePhoto' and method 'onViewClicked'");
    target.mBtnChangePhoto = Utils.castView(view, R.id.btn_change_photo, "field 'mBtnChangePhoto'", Button.class);
    viewChangePhoto = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one tap
    // cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_cover, "field 'mBtnSetCover' and method 'onViewClicked'");
    target.mBtnSetCover = Utils.castView(view, R.id.btn_set_cover, "field 'mBtnSetCover'", Button.class);
    viewSetCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mPhotoAlbumView = Utils.findRequiredViewAsType(source, R.id.photo_album_view, "field 'mPhotoAlbumView'", PhotoAlbumView.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumActivity target = this.target;
    // A null target means unbind already ran; a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnChangePhoto = null;
    target.mBtnSetCover = null;
    target.mLl = null;
    target.mPhotoAlbumView = null;

    // Listeners are removed so the button views no longer reference the activity.
    viewChangePhoto.setOnClickListener(null);
    viewChangePhoto = null;
    viewSetCover.setOnClickListener(null);
    viewSetCover = null;
  }
}
