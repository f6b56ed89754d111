/*
 * Looks up the comment field and button layout of an InputKeyboardView by id and stores them in
 * its fields. Taps on both go to the same onViewClicked method, which receives the tapped view so
 * it can switch on its id. unbind clears the fields and both click listeners, and it may be called
 * only once.
 */
package com.weltetro.petplanet.ui.cview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.keyboard.widget.EmoticonsEditText;
import com.weltetro.petplanet.R;

public class InputKeyboardView_ViewBinding implements Unbinder {
  private InputKeyboardView target;

  private View commentEdtView;

  private View buttonLayoutView;

  public InputKeyboardView_ViewBinding(InputKeyboardView target) {
    this(target, target);
  }

  public InputKeyboardView_ViewBinding(final InputKeyboardView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_edt, "field 'mCommentEdt' and method 'onViewClicked'");
    target.mCommentEdt = Utils.castView(view, R.id.comment_edt, "field 'mCommentEdt'", EmoticonsEditText.class);
    // Each view is also kept here so that unbind can detach its listener after the fields are
    // nulled.
    commentEdtView = view;
    // A debouncing listener filters out rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_layout, "field 'mButtonLayout' and method 'onViewClicked'");
    target.mButtonLayout = Utils.castView(view, R.id.button_layout, "field 'mButtonLayout'", RelativeLayout.class);
    buttonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputKeyboardView target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentEdt = null;
    target.mButtonLayout = null;

    commentEdtView.setOnClickListener(null);
    commentEdtView = null;
    buttonLayoutView.setOnClickListener(null);
    buttonLayoutView = null;
  }
}
