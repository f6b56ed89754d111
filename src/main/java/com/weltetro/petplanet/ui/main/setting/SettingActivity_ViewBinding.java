/*
 * Connects a SettingActivity's widgets to its fields and sends taps on eight views to its single
 * onViewClicked handler, then undoes all of it in unbind. The constructor looks up each view by id
 * in the source tree, casts it to the field's type and writes it into the activity. For each
 * clickable view it also keeps its own reference, so the listener can be removed later. unbind may
 * run once after construction; a second call finds target already cleared and throws.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here is the marker that bindings were cleared, which unbind checks
   * first.
   */
  private SettingActivity target;

  /**
   * Each *Click field keeps the view that received a listener. The black list and cancellation
   * views have no activity field, so unbind can reach them only through these references.
   */
  private View voiceLayoutClick;
  private View checkVersionLayoutClick;
  private View aboutLayoutClick;
  private View feedbackLayoutClick;
  private View clearCacheLayoutClick;
  private View logoutTxtClick;
  private View blackListLayoutClick;
  private View cancellationLayoutClick;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity layout is
    // visible; setContentView must already have run, otherwise a required view is not found and
    // the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same found view is both cast into the field and
    // given the listener.
    View view;
    target.mVoiceSwitch = Utils.findRequiredViewAsType(source, R.id.voice_switch, "field 'mVoiceSwitch'", Switch.class);
    // Fetched untyped and then cast, rather than with findRequiredViewAsType, because the raw view
    // is also needed for the listener; the description string only feeds the error message if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.voice_layout, "field 'mVoiceLayout' and method 'onViewClicked'");
    target.mVoiceLayout = Utils.castView(view, R.id.voice_layout, "field 'mVoiceLayout'", RelativeLayout.class);
    voiceLayoutClick = view;
    // The debouncing listener ignores a second rapid tap, so one double-tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same handler with the tapped view, so the activity must
        // tell the rows apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.mCheckVersionArrowImg = Utils.findRequiredViewAsType(source, R.id.check_version_arrow_img, "field 'mCheckVersionArrowImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_version_layout, "field 'mCheckVersionLayout' and method 'onViewClicked'");
    target.mCheckVersionLayout = Utils.castView(view, R.id.check_version_layout, "field 'mCheckVersionLayout'", RelativeLayout.class);
    checkVersionLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'mAboutLayout' and method 'onViewClicked'");
    target.mAboutLayout = Utils.castView(view, R.id.about_layout, "field 'mAboutLayout'", RelativeLayout.class);
    aboutLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'mFeedbackLayout' and method 'onViewClicked'");
    target.mFeedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'mFeedbackLayout'", RelativeLayout.class);
    feedbackLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUsedCacheTxt = Utils.findRequiredViewAsType(source, R.id.used_cache_txt, "field 'mUsedCacheTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "field 'mClearCacheLayout' and method 'onViewClicked'");
    target.mClearCacheLayout = Utils.castView(view, R.id.clear_cache_layout, "field 'mClearCacheLayout'", RelativeLayout.class);
    clearCacheLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_txt, "field 'mLogoutTxt' and method 'onViewClicked'");
    target.mLogoutTxt = Utils.castView(view, R.id.logout_txt, "field 'mLogoutTxt'", TextView.class);
    logoutTxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    // Bound for its click only, with no activity field, so blackListLayoutClick is the sole
    // reference to it.
    view = Utils.findRequiredView(source, R.id.black_list_layout, "method 'onViewClicked'");
    blackListLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation_layout, "method 'onViewClicked'");
    cancellationLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails loudly here instead of repeating the cleanup on already-nulled
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views go once the activity is done with them; activity
    // code that reads these fields after unbind gets null.
    target.mVoiceSwitch = null;
    target.mVoiceLayout = null;
    target.mCheckVersionArrowImg = null;
    target.mCheckVersionLayout = null;
    target.mAboutLayout = null;
    target.mFeedbackLayout = null;
    target.mUsedCacheTxt = null;
    target.mClearCacheLayout = null;
    target.mLogoutTxt = null;
    target.mRootView = null;

    // Each anonymous listener captures the final target, so it must be detached; otherwise the
    // views would keep the activity reachable.
    voiceLayoutClick.setOnClickListener(null);
    voiceLayoutClick = null;
    checkVersionLayoutClick.setOnClickListener(null);
    checkVersionLayoutClick = null;
    aboutLayoutClick.setOnClickListener(null);
    aboutLayoutClick = null;
    feedbackLayoutClick.setOnClickListener(null);
    feedbackLayoutClick = null;
    clearCacheLayoutClick.setOnClickListener(null);
    clearCacheLayoutClick = null;
    logoutTxtClick.setOnClickListener(null);
    logoutTxtClick = null;
    blackListLayoutClick.setOnClickListener(null);
    blackListLayoutClick = null;
    cancellationLayoutClick.setOnClickListener(null);
    cancellationLayoutClick = null;
  }
}
