/*
 * Connects the annotated fields of CommitPlanetInfoActivity to the views of its layout and routes
 * clicks to its onViewClicked. The constructor looks up every view under the given root, casts
 * each one to its field's type, and attaches debouncing click listeners to the four clickable
 * views. It keeps those four views so unbind can detach their listeners, and unbind then nulls
 * every field and can succeed only once.
 */
package com.weltetro.petplanet.ui.createplanet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.CornerImageView;
import com.weltetro.petplanet.widget.CountDownButton;

public class CommitPlanetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value means the bindings are already gone.
   */
  private CommitPlanetInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other three view fields serve the same
   * purpose.
   */
  private View viewCommunityLayout;

  private View viewHeaderImg;

  private View viewBtnNext;

  private View viewCountDownButton;

  /**
   * Uses the window's decor view as the root, so each id is looked up across the whole activity
   * layout.
   */
  public CommitPlanetInfoActivity_ViewBinding(CommitPlanetInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitPlanetInfoActivity_ViewBinding(CommitPlanetInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted field description appears in the message. A layout that drops or retypes one of these
    // views therefore fails here, at bind time.
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mPhoneNumTxt = Utils.findRequiredViewAsType(source, R.id.phone_num_txt, "field 'mPhoneNumTxt'", TextView.class);
    target.mRealNameTxt = Utils.findRequiredViewAsType(source, R.id.real_name_txt, "field 'mRealNameTxt'", TextView.class);
    target.mRealNameEdt = Utils.findRequiredViewAsType(source, R.id.real_name_edt, "field 'mRealNameEdt'", EditText.class);
    target.mRealNameLayout = Utils.findRequiredViewAsType(source, R.id.real_name_layout, "field 'mRealNameLayout'", LinearLayout.class);
    target.mWechatTxt = Utils.findRequiredViewAsType(source, R.id.wechat_txt, "field 'mWechatTxt'", TextView.class);
    target.mWechatEdt = Utils.findRequiredViewAsType(source, R.id.wechat_edt, "field 'mWechatEdt'", EditText.class);
    target.mWechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'mWechatLayout'", RelativeLayout.class);
    target.mPlanetNameTxt = Utils.findRequiredViewAsType(source, R.id.planet_name_txt, "field 'mPlanetNameTxt'", TextView.class);
    target.mPlanetNameEdt = Utils.findRequiredViewAsType(source, R.id.planet_name_edt, "field 'mPlanetNameEdt'", EditText.class);
    target.mPlanetNameLayout = Utils.findRequiredViewAsType(source, R.id.planet_name_layout, "field 'mPlanetNameLayout'", RelativeLayout.class);
    target.mCommunityTxt = Utils.findRequiredViewAsType(source, R.id.community_txt, "field 'mCommunityTxt'", TextView.class);
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvCommunity'", TextView.class);
    // Clickable views are found first and cast afterwards, so the error message names both the
    // field and the onViewClicked method that needs the view.
    view = Utils.findRequiredView(source, R.id.community_layout, "field 'mCommunityLayout' and method 'onViewClicked'");
    target.mCommunityLayout = Utils.castView(view, R.id.community_layout, "field 'mCommunityLayout'", RelativeLayout.class);
    viewCommunityLayout = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled, so quick repeated taps lead to a single call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_img, "field 'mHeaderImg' and method 'onViewClicked'");
    target.mHeaderImg = Utils.castView(view, R.id.header_img, "field 'mHeaderImg'", CornerImageView.class);
    viewHeaderImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumEditText, "field 'mPhoneNumEditText'", AppCompatEditText.class);
    target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verificationCodeEditText, "field 'mVerificationCodeEditText'", AppCompatEditText.class);
    // The count-down button shares onViewClicked with the other three; the switch on the view id
    // there decides what happens.
    view = Utils.findRequiredView(source, R.id.countDownButton, "field 'mCountDownButton' and method 'onViewClicked'");
    target.mCountDownButton = Utils.castView(view, R.id.countDownButton, "field 'mCountDownButton'", CountDownButton.class);
    viewCountDownButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInputPhoneLayout = Utils.findRequiredViewAsType(source, R.id.input_phone_layout, "field 'mInputPhoneLayout'", LinearLayout.class);
    target.mInputVerCodeLayout = Utils.findRequiredViewAsType(source, R.id.input_ver_code_layout, "field 'mInputVerCodeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommitPlanetInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind fails at once.
    this.target = null;

    target.mLlPhone = null;
    target.mPhoneNumTxt = null;
    target.mRealNameTxt = null;
    target.mRealNameEdt = null;
    target.mRealNameLayout = null;
    target.mWechatTxt = null;
    target.mWechatEdt = null;
    target.mWechatLayout = null;
    target.mPlanetNameTxt = null;
    target.mPlanetNameEdt = null;
    target.mPlanetNameLayout = null;
    target.mCommunityTxt = null;
    target.mTvCommunity = null;
    target.mCommunityLayout = null;
    target.mHeaderImg = null;
    target.mBtnNext = null;
    target.mPhoneNumEditText = null;
    target.mVerificationCodeEditText = null;
    target.mCountDownButton = null;
    target.mInputPhoneLayout = null;
    target.mInputVerCodeLayout = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    viewCommunityLayout.setOnClickListener(null);
    viewCommunityLayout = null;
    viewHeaderImg.setOnClickListener(null);
    viewHeaderImg = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewCountDownButton.setOnClickListener(null);
    viewCountDownButton = null;
  }
}
