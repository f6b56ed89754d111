/*
 * Binds the views of VideoDetailActivity's layout into the activity's fields by resource id, and
 * makes a tap on the topic name call the activity's onViewClicked. The constructor does every
 * lookup in one pass. unbind later nulls the same fields and detaches the click listener. One
 * instance serves one bind/unbind cycle, because unbind clears the stored target and refuses a
 * second call.
 */
package com.weltetro.petplanet.ui.videodetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.qiniu.views.MyVideoTextureView;
import com.weltetro.petplanet.othermodules.qiniu.views.VideoController;
import com.weltetro.petplanet.ui.cview.CommentView;
import com.weltetro.petplanet.ui.cview.InputKeyboardView;
import com.weltetro.petplanet.ui.cview.PostFunctionView;
import com.weltetro.petplanet.ui.cview.UserView;
import com.weltetro.petplanet.widget.CornerImageView;
import com.weltetro.petplanet.widget.slike.SuperLikeLayout;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null in unbind, which is how a second unbind is
   * detected.
   */
  private VideoDetailActivity target;

  /**
   * The raw topic-name view is kept here so unbind can remove its listener after the activity's
   * field has already been nulled.
   */
  private View topicNameTxtView;

  /**
   * Searches the whole window from the decor view, so it must run after the activity has set its
   * content view or the required lookups fail.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Pass a different source view to bind from a view hierarchy other than the activity's window.
   */
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class. The
    // quoted description names the field in the error message, so a layout change fails at bind
    // time rather than with a later null field.
    target.mUserView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'mUserView'", UserView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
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
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", FrameLayout.class);
    // The lookup and the cast are split here because this one view is needed three ways: cast into
    // the field, kept raw for unbind, and given a click listener.
    View view = Utils.findRequiredView(source, R.id.topic_name_txt, "field 'mTopicNameTxt' and method 'onViewClicked'");
    target.mTopicNameTxt = Utils.castView(view, R.id.topic_name_txt, "field 'mTopicNameTxt'", TextView.class);
    topicNameTxtView = view;
    // The debouncing listener drops rapid repeat taps. The anonymous class captures the final
    // target, so the view holds a reference to the activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mPostFunctionView = Utils.findRequiredViewAsType(source, R.id.post_function_view, "field 'mPostFunctionView'", PostFunctionView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentView'", CommentView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mInputKeyboardView = Utils.findRequiredViewAsType(source, R.id.input_keyboard_view, "field 'mInputKeyboardView'", InputKeyboardView.class);
    target.mPageLayout = Utils.findRequiredViewAsType(source, R.id.page_layout, "field 'mPageLayout'", RelativeLayout.class);
    target.mFullScreenGroup = Utils.findRequiredViewAsType(source, R.id.full_screen_group, "field 'mFullScreenGroup'", FrameLayout.class);
    target.mFullScreenLayut = Utils.findRequiredViewAsType(source, R.id.full_screen_layut, "field 'mFullScreenLayut'", FrameLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.mSuperLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'mSuperLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields of an activity that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the instance reads as already unbound
    // from this point on.
    this.target = null;

    // Nulls the fields in the same set the constructor assigned. A field added to the constructor
    // also needs a line here, or the activity keeps a view reference after unbind.
    target.mUserView = null;
    target.mContentTxt = null;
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
    target.mTopLayout = null;
    target.mTopicNameTxt = null;
    target.mPostFunctionView = null;
    target.mCommentView = null;
    target.mNestedScrollView = null;
    target.mInputKeyboardView = null;
    target.mPageLayout = null;
    target.mFullScreenGroup = null;
    target.mFullScreenLayut = null;
    target.mRootView = null;
    target.mSuperLikeLayout = null;

    // Removing the listener breaks the view-to-activity reference made by the captured target.
    topicNameTxtView.setOnClickListener(null);
    topicNameTxtView = null;
  }
}
