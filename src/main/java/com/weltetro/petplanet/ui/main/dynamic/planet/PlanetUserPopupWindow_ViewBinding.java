/*
 * Connects a PlanetUserPopupWindow to its inflated layout. The constructor looks up four views by
 * id, stores them in the target's fields and routes taps on the two row layouts to
 * target.onViewClicked. unbind() reverses this and can run only once.
 */
package com.weltetro.petplanet.ui.main.dynamic.planet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class PlanetUserPopupWindow_ViewBinding implements Unbinder {
  private PlanetUserPopupWindow target;

  private View qrCodeLayoutView;
  private View immigrationLayoutView;

  /**
   * Each lookup throws if source lacks the id or holds a view of another type, so a layout missing
   * any of these four ids fails here at construction.
   */
  public PlanetUserPopupWindow_ViewBinding(final PlanetUserPopupWindow target, View source) {
    this.target = target;

    View view;
    target.mQrcodeTxt = Utils.findRequiredViewAsType(source, R.id.qrcode_txt, "field 'mQrcodeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qr_code_layout, "field 'mQrCodeLayout' and method 'onViewClicked'");
    target.mQrCodeLayout = Utils.castView(view, R.id.qr_code_layout, "field 'mQrCodeLayout'", LinearLayout.class);
    qrCodeLayoutView = view;
    // The debouncing listener drops further clicks until the main thread runs its re-enable step,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mImmigrationTxt = Utils.findRequiredViewAsType(source, R.id.immigration_txt, "field 'mImmigrationTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.immigration_layout, "field 'mImmigrationLayout' and method 'onViewClicked'");
    target.mImmigrationLayout = Utils.castView(view, R.id.immigration_layout, "field 'mImmigrationLayout'", LinearLayout.class);
    immigrationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PlanetUserPopupWindow target = this.target;
    // target is read into a local and then nulled, so a second unbind() throws here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrcodeTxt = null;
    target.mQrCodeLayout = null;
    target.mImmigrationTxt = null;
    target.mImmigrationLayout = null;

    // Removing the listeners lets the row layouts drop the anonymous classes, which hold a
    // reference to the popup object.
    qrCodeLayoutView.setOnClickListener(null);
    qrCodeLayoutView = null;
    immigrationLayoutView.setOnClickListener(null);
    immigrationLayoutView = null;
  }
}
