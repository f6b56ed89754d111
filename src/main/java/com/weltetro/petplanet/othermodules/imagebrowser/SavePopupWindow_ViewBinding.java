/*
 * Binds the save, cancel and share text views of a SavePopupWindow found under a source view,
 * storing each in the target's fields and sending clicks on all three to the target's single
 * onViewClicked handler through debouncing listeners. unbind undoes this once, clearing the
 * target's fields and the listeners; calling it again throws.
 */
package com.weltetro.petplanet.othermodules.imagebrowser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class SavePopupWindow_ViewBinding implements Unbinder {
  private SavePopupWindow target;

  /**
   * The raw views are kept here so unbind can still detach listeners after the target's own fields
   * have been nulled.
   */
  private View saveTxtView;

  private View cancelTxtView;

  private View shareTxtView;

  public SavePopupWindow_ViewBinding(SavePopupWindow target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error that ButterKnife raises when the id is
    // missing from the source layout.
    view = Utils.findRequiredView(source, R.id.save_txt, "field 'saveTxt' and method 'onViewClicked'");
    target.saveTxt = Utils.castView(view, R.id.save_txt, "field 'saveTxt'", TextView.class);
    saveTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'cancelTxt' and method 'onViewClicked'");
    target.cancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'cancelTxt'", TextView.class);
    cancelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_txt, "field 'mShareTxt' and method 'onViewClicked'");
    target.mShareTxt = Utils.castView(view, R.id.share_txt, "field 'mShareTxt'", TextView.class);
    shareTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SavePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field cleanup makes a repeated unbind hit the check above
    // and throw.
    this.target = null;

    target.saveTxt = null;
    target.cancelTxt = null;
    target.mShareTxt = null;

    saveTxtView.setOnClickListener(null);
    saveTxtView = null;
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
    shareTxtView.setOnClickListener(null);
    shareTxtView = null;
  }
}
