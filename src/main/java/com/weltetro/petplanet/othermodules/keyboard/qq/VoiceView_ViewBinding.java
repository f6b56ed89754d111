/*
 * Wires the VoiceView's child views into its fields and clears them again. The constructor looks
 * up each view by id, checks it is present and of the expected type, and assigns it to the field.
 * The re-record view also gets a click listener that forwards to onViewClicked. unbind reverses
 * all of this exactly once.
 */
package com.weltetro.petplanet.othermodules.keyboard.qq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.CustomVoiceView;

public class VoiceView_ViewBinding implements Unbinder {
  private VoiceView target;

  private View rerecordTxtView;

  public VoiceView_ViewBinding(VoiceView target) {
    // VoiceView inflates its layout into itself, so the view is both the target and the root
    // searched for children.
    this(target, target);
  }

  /**
   * ButterKnife.bind(target, source) reaches this constructor; a missing or wrongly typed view
   * throws here rather than leaving a null field.
   */
  public VoiceView_ViewBinding(final VoiceView target, View source) {
    this.target = target;

    View view;
    target.recordImg = Utils.findRequiredViewAsType(source, R.id.record_img, "field 'recordImg'", ImageView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.recordTxt = Utils.findRequiredViewAsType(source, R.id.record_txt, "field 'recordTxt'", TextView.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", RelativeLayout.class);
    target.recordFinishedLayout = Utils.findRequiredViewAsType(source, R.id.record_finished_layout, "field 'recordFinishedLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rerecord_txt, "field 'rerecordTxt' and method 'onViewClicked'");
    target.rerecordTxt = Utils.castView(view, R.id.rerecord_txt, "field 'rerecordTxt'", TextView.class);
    // The view is kept so unbind can detach the listener after the target's field is cleared.
    rerecordTxtView = view;
    // The debouncing listener drops extra clicks that arrive right after one is handled, so a
    // double tap resets once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recordDuration = Utils.findRequiredViewAsType(source, R.id.record_duration, "field 'recordDuration'", TextView.class);
    target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'mVoiceView'", CustomVoiceView.class);
  }

  @Override
  public void unbind() {
    VoiceView target = this.target;
    // A second unbind throws, since the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordImg = null;
    target.mLottieAnimationView = null;
    target.recordTxt = null;
    target.recordLayout = null;
    target.recordFinishedLayout = null;
    target.rerecordTxt = null;
    target.recordDuration = null;
    target.mVoiceView = null;

    // Removing the listener stops later clicks from reaching a VoiceView whose fields are now
    // null.
    rerecordTxtView.setOnClickListener(null);
    rerecordTxtView = null;
  }
}
