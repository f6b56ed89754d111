/*
 * Connects a QRCodePopupWindow to its inflated layout. The constructor fills ten view fields by id
 * and attaches click handlers only to save_txt and share_txt. Both handlers route to
 * target.onViewClicked, which tells them apart by id. unbind() clears every field and both
 * handlers, and may run only once.
 */
package com.weltetro.petplanet.ui.main.dynamic.planet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class QRCodePopupWindow_ViewBinding implements Unbinder {
  private QRCodePopupWindow target;

  private View saveTxtView;
  private View shareTxtView;

  /**
   * Each lookup throws if source lacks the id or holds a view of a different type, so the layout
   * must contain all ten ids.
   */
  public QRCodePopupWindow_ViewBinding(final QRCodePopupWindow target, View source) {
    this.target = target;

    View view;
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'mAddressTxt'", TextView.class);
    target.mQrCodeImg = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'mQrCodeImg'", ImageView.class);
    target.mQrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'mQrCodeLayout'", RelativeLayout.class);
    target.mNoticeTxt = Utils.findRequiredViewAsType(source, R.id.notice_txt, "field 'mNoticeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_txt, "field 'mSaveTxt' and method 'onViewClicked'");
    target.mSaveTxt = Utils.castView(view, R.id.save_txt, "field 'mSaveTxt'", TextView.class);
    saveTxtView = view;
    // Debounced: further clicks are dropped until the main thread runs the re-enable step, so a
    // double tap on save triggers a single permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_txt, "field 'mShareTxt' and method 'onViewClicked'");
    target.mShareTxt = Utils.castView(view, R.id.share_txt, "field 'mShareTxt'", TextView.class);
    shareTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mSaveLayout is the view that gets snapshotted for both saving and sharing.
    target.mSaveLayout = Utils.findRequiredViewAsType(source, R.id.save_layout, "field 'mSaveLayout'", LinearLayout.class);
    target.mTopImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'mTopImg'", ImageView.class);
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mBtnLayout'", LinearLayout.class);
    target.mPlanetNameTxt = Utils.findRequiredViewAsType(source, R.id.planet_name_txt, "field 'mPlanetNameTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodePopupWindow target = this.target;
    // The target is cleared before the fields, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressTxt = null;
    target.mQrCodeImg = null;
    target.mQrCodeLayout = null;
    target.mNoticeTxt = null;
    target.mSaveTxt = null;
    target.mShareTxt = null;
    target.mSaveLayout = null;
    target.mTopImg = null;
    target.mBtnLayout = null;
    target.mPlanetNameTxt = null;

    // Detaching the listeners drops the anonymous classes' reference to the popup object.
    saveTxtView.setOnClickListener(null);
    saveTxtView = null;
    shareTxtView.setOnClickListener(null);
    shareTxtView = null;
  }
}
