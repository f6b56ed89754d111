/*
 * Binds PlanetFragment's annotated view fields with ButterKnife. The constructor looks up each
 * view by id in the inflated layout and stores it on the fragment, and unbind clears the same
 * sixteen fields so the fragment stops holding the destroyed view hierarchy. The binder keeps its
 * reference to the fragment only until unbind, which may be called once.
 */
package com.weltetro.petplanet.ui.main.dynamic.planet;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.slike.SuperLikeLayout;

public class PlanetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which also marks the binder as
   * already unbound.
   */
  private PlanetFragment target;

  public PlanetFragment_ViewBinding(PlanetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, naming the
    // field in the message, so a layout change fails at bind time instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mSuperLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'mSuperLikeLayout'", SuperLikeLayout.class);
    target.mNormalPage = Utils.findRequiredViewAsType(source, R.id.normal_page, "field 'mNormalPage'", RelativeLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mProgressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'mProgressbarMsgTxt'", TextView.class);
    target.mLoadingPage = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'mLoadingPage'", RelativeLayout.class);
    target.mLoaErrorImg = Utils.findRequiredViewAsType(source, R.id.loaError_img, "field 'mLoaErrorImg'", ImageView.class);
    target.mLoadErrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loadError_msg_txt, "field 'mLoadErrorMsgTxt'", TextView.class);
    target.mReloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'mErrorPage'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvEmptyJoin = Utils.findRequiredViewAsType(source, R.id.tv_empty_join, "field 'mTvEmptyJoin'", TextView.class);
    target.mTvEmptyCreate = Utils.findRequiredViewAsType(source, R.id.tv_empty_create, "field 'mTvEmptyCreate'", TextView.class);
    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.empty_page, "field 'mEmptyPage'", RelativeLayout.class);
    target.mChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycler_view, "field 'mChatRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanetFragment target = this.target;
    // A second unbind fails at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any new @BindView field in PlanetFragment needs a line here as well as in the constructor.
    target.mRecyclerView = null;
    target.mSuperLikeLayout = null;
    target.mNormalPage = null;
    target.mProgress = null;
    target.mProgressbarMsgTxt = null;
    target.mLoadingPage = null;
    target.mLoaErrorImg = null;
    target.mLoadErrorMsgTxt = null;
    target.mReloadBtn = null;
    target.mErrorPage = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyJoin = null;
    target.mTvEmptyCreate = null;
    target.mEmptyPage = null;
    target.mChatRecyclerView = null;
  }
}
