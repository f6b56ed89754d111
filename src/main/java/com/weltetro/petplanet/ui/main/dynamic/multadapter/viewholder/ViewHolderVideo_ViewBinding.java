/*
 * Connects a ViewHolderVideo's fields to the views inside one inflated row and detaches them
 * again. The constructor looks up each id under source and assigns it to the matching field; the
 * description strings only appear in the error raised when a view is missing or of another type.
 * Four views (title, topic label, item layout and root) get click listeners that forward to the
 * holder's onViewClicked. The binding keeps those four views only so unbind can remove their
 * listeners. unbind nulls every field and may run only once.
 */
package com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.qiniu.views.MyVideoTextureView;
import com.weltetro.petplanet.othermodules.qiniu.views.VideoController;
import com.weltetro.petplanet.ui.cview.CommentEditView;
import com.weltetro.petplanet.ui.cview.ListCommentView;
import com.weltetro.petplanet.ui.cview.PostFunctionView;
import com.weltetro.petplanet.ui.cview.UserView;
import com.weltetro.petplanet.widget.CornerImageView;
import com.weltetro.petplanet.widget.FolderTextView;

public class ViewHolderVideo_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private ViewHolderVideo target;

  /**
   * This and the next three fields exist only so unbind can detach the click listeners.
   */
  private View titleTxtView;

  private View topicNameTxtView;

  private View itemLayoutView;

  private View rootLayoutView;

  public ViewHolderVideo_ViewBinding(final ViewHolderVideo target, View source) {
    this.target = target;

    View view;
    target.mTypeTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.type_title_name_txt, "field 'mTypeTitleNameTxt'", TextView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", LinearLayout.class);
    target.mUserView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'mUserView'", UserView.class);
    // Found once as a plain View and then cast, so the same instance is both stored in the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'mTitleTxt' and method 'onViewClicked'");
    target.mTitleTxt = Utils.castView(view, R.id.title_txt, "field 'mTitleTxt'", FolderTextView.class);
    titleTxtView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
    target.mVideoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'mVideoTextureView'", MyVideoTextureView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", CornerImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LinearLayout.class);
    target.mPlayPauseImg = Utils.findRequiredViewAsType(source, R.id.play_pause_img, "field 'mPlayPauseImg'", ImageView.class);
    target.mDurationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'mDurationTxt'", TextView.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mVpTitleTxt = Utils.findRequiredViewAsType(source, R.id.vp_title_txt, "field 'mVpTitleTxt'", TextView.class);
    target.mVideoTitleLayout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'mVideoTitleLayout'", LinearLayout.class);
    target.mControllerStopPlay = Utils.findRequiredViewAsType(source, R.id.controller_stop_play, "field 'mControllerStopPlay'", ImageButton.class);
    target.mControllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'mControllerCurrentTime'", TextView.class);
    target.mControllerProgressBar = Utils.findRequiredViewAsType(source, R.id.controller_progress_bar, "field 'mControllerProgressBar'", SeekBar.class);
    target.mControllerEndTime = Utils.findRequiredViewAsType(source, R.id.controller_end_time, "field 'mControllerEndTime'", TextView.class);
    target.mAllScreenImg = Utils.findRequiredViewAsType(source, R.id.all_screen_img, "field 'mAllScreenImg'", ImageButton.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", VideoController.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
    target.mVideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_frame_layout, "field 'mVideoFrameLayout'", FrameLayout.class);
    // The topic label forwards to onViewClicked, which reads the item's topic info.
    view = Utils.findRequiredView(source, R.id.topic_name_txt, "field 'mTopicNameTxt' and method 'onViewClicked'");
    target.mTopicNameTxt = Utils.castView(view, R.id.topic_name_txt, "field 'mTopicNameTxt'", TextView.class);
    topicNameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mListCommentView = Utils.findRequiredViewAsType(source, R.id.list_comment_view, "field 'mListCommentView'", ListCommentView.class);
    // The item layout and the root view both route to the same detail-opening branch of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.item_layout, "field 'mItemLayout' and method 'onViewClicked'");
    target.mItemLayout = Utils.castView(view, R.id.item_layout, "field 'mItemLayout'", LinearLayout.class);
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'onViewClicked'");
    target.mRootView = Utils.castView(view, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPostFunctionView = Utils.findRequiredViewAsType(source, R.id.post_function_view, "field 'mPostFunctionView'", PostFunctionView.class);
    target.mCommentEditView = Utils.findRequiredViewAsType(source, R.id.comment_edit_view, "field 'mCommentEditView'", CommentEditView.class);
  }

  @Override
  public void unbind() {
    ViewHolderVideo target = this.target;
    // A second call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, holder methods that null-check mVideoTextureView (pause, stop, continue,
    // isPlaying) do nothing.
    target.mTypeTitleNameTxt = null;
    target.mTopLayout = null;
    target.mUserView = null;
    target.mTitleTxt = null;
    target.mBgImg = null;
    target.mVideoTextureView = null;
    target.mContainer = null;
    target.mCoverImage = null;
    target.mLoadingView = null;
    target.mPlayPauseImg = null;
    target.mDurationTxt = null;
    target.mBackImg = null;
    target.mVpTitleTxt = null;
    target.mVideoTitleLayout = null;
    target.mControllerStopPlay = null;
    target.mControllerCurrentTime = null;
    target.mControllerProgressBar = null;
    target.mControllerEndTime = null;
    target.mAllScreenImg = null;
    target.mMediaController = null;
    target.mVideoLayout = null;
    target.mVideoFrameLayout = null;
    target.mTopicNameTxt = null;
    target.mListCommentView = null;
    target.mItemLayout = null;
    target.mRootView = null;
    target.mPostFunctionView = null;
    target.mCommentEditView = null;

    // Detaching the listeners stops the views from keeping a reference to the holder after unbind.
    titleTxtView.setOnClickListener(null);
    titleTxtView = null;
    topicNameTxtView.setOnClickListener(null);
    topicNameTxtView = null;
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
