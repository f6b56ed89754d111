/*
 * Connects CreatePlanetActivity to its layout. The constructor looks up each view by id, casts it
 * and stores it in the matching field, and it routes clicks on the next button to onViewClicked.
 * unbind reverses this by clearing every field and the click listener, and it can run only once
 * per binding.
 */
package com.weltetro.petplanet.ui.createplanet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class CreatePlanetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs, so that a second unbind can be detected.
   */
  private CreatePlanetActivity target;

  /**
   * Kept only so that unbind can remove the click listener set here.
   */
  private View btnNextView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set. onCreate
   * does this before calling ButterKnife.bind.
   */
  public CreatePlanetActivity_ViewBinding(CreatePlanetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatePlanetActivity_ViewBinding(final CreatePlanetActivity target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing from source, the lookup fails with an error
    // whose text is the description string naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    // A debouncing listener drops extra clicks posted in the same frame before it forwards a click
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvChecking = Utils.findRequiredViewAsType(source, R.id.iv_checking, "field 'mIvChecking'", ImageView.class);
    target.mTvChecking = Utils.findRequiredViewAsType(source, R.id.tv_checking, "field 'mTvChecking'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    target.mCheckingPage = Utils.findRequiredViewAsType(source, R.id.checking_page, "field 'mCheckingPage'", RelativeLayout.class);
    target.mIvCheckFail = Utils.findRequiredViewAsType(source, R.id.iv_check_fail, "field 'mIvCheckFail'", ImageView.class);
    target.mTvCheckFail = Utils.findRequiredViewAsType(source, R.id.tv_check_fail, "field 'mTvCheckFail'", TextView.class);
    target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'mTvJoin'", TextView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mCheckFailPage = Utils.findRequiredViewAsType(source, R.id.check_fail_page, "field 'mCheckFailPage'", RelativeLayout.class);
    target.mNormalPage = Utils.findRequiredViewAsType(source, R.id.normal_page, "field 'mNormalPage'", RelativeLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mProgressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'mProgressbarMsgTxt'", TextView.class);
    target.mLoadingPage = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'mLoadingPage'", RelativeLayout.class);
    target.mLoaErrorImg = Utils.findRequiredViewAsType(source, R.id.loaError_img, "field 'mLoaErrorImg'", ImageView.class);
    target.mLoadErrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loadError_msg_txt, "field 'mLoadErrorMsgTxt'", TextView.class);
    target.mReloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'mErrorPage'", RelativeLayout.class);
    target.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'mNoDataImg'", ImageView.class);
    target.mNoDataMsgTxt = Utils.findRequiredViewAsType(source, R.id.noData_msg_txt, "field 'mNoDataMsgTxt'", TextView.class);
    target.mJumpBtn = Utils.findRequiredViewAsType(source, R.id.jump_btn, "field 'mJumpBtn'", TextView.class);
    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.empty_page, "field 'mEmptyPage'", RelativeLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatePlanetActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to its views once it is
    // unbound.
    target.mRecyclerView = null;
    target.mBtnNext = null;
    target.mIvChecking = null;
    target.mTvChecking = null;
    target.mTvOk = null;
    target.mCheckingPage = null;
    target.mIvCheckFail = null;
    target.mTvCheckFail = null;
    target.mTvJoin = null;
    target.mTvCommit = null;
    target.mCheckFailPage = null;
    target.mNormalPage = null;
    target.mProgress = null;
    target.mProgressbarMsgTxt = null;
    target.mLoadingPage = null;
    target.mLoaErrorImg = null;
    target.mLoadErrorMsgTxt = null;
    target.mReloadBtn = null;
    target.mErrorPage = null;
    target.mNoDataImg = null;
    target.mNoDataMsgTxt = null;
    target.mJumpBtn = null;
    target.mEmptyPage = null;
    target.mTvReason = null;

    // Removes the listener so the button no longer calls into the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
