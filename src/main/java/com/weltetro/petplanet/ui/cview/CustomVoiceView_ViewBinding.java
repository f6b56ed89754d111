/*
 * Connects a CustomVoiceView to the child views found under a root view: it looks each one up by
 * id, stores it in the view's fields, and routes taps on the play image to onViewClicked. unbind
 * reverses this by clearing the fields and the click listener, and it may run only once per
 * binding.
 */
package com.weltetro.petplanet.ui.cview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.AnimImageView;

public class CustomVoiceView_ViewBinding implements Unbinder {
  private CustomVoiceView target;

  private View playImgView;

  public CustomVoiceView_ViewBinding(CustomVoiceView target) {
    // The view itself serves as the root that the children are searched in.
    this(target, target);
  }

  public CustomVoiceView_ViewBinding(final CustomVoiceView target, View source) {
    this.target = target;

    target.mSendDurationTxt = Utils.findRequiredViewAsType(source, R.id.send_duration_txt, "field 'mSendDurationTxt'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.play_img, "field 'mPlayImg' and method 'onViewClicked'");
    target.mPlayImg = Utils.castView(view1, R.id.play_img, "field 'mPlayImg'", AnimImageView.class);
    // The play view is kept here so unbind can still remove its click listener after the field has
    // been nulled.
    playImgView = view1;
    // A debouncing listener filters out rapid repeat taps before they reach onViewClicked.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mReceiveDurationTxt = Utils.findRequiredViewAsType(source, R.id.receive_duration_txt, "field 'mReceiveDurationTxt'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomVoiceView target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendDurationTxt = null;
    target.mPlayImg = null;
    target.mReceiveDurationTxt = null;
    target.mRootView = null;

    playImgView.setOnClickListener(null);
    playImgView = null;
  }
}
