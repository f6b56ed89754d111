/*
 * Connects the post detail activity to its layout by looking up ten views by id and storing them
 * in its fields. It also makes the topic text call onViewClicked when tapped. The topic view is
 * kept so that unbind can remove its listener after clearing the fields.
 */
package com.weltetro.petplanet.ui.postdetail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.CommentView;
import com.weltetro.petplanet.ui.cview.DynamicImageView;
import com.weltetro.petplanet.ui.cview.InputKeyboardView;
import com.weltetro.petplanet.ui.cview.PostFunctionView;
import com.weltetro.petplanet.ui.cview.UserView;
import com.weltetro.petplanet.widget.slike.SuperLikeLayout;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  /**
   * Held only so that unbind can detach the click listener from this view.
   */
  private View topicView;

  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Looks views up from the decor view, so this must run after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    target.mUserView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'mUserView'", UserView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    target.mDynamicImageView = Utils.findRequiredViewAsType(source, R.id.dynamic_image_view, "field 'mDynamicImageView'", DynamicImageView.class);
    // The view is found first and cast separately because it also takes a click listener. The
    // message names both the field and the method for the missing-view error.
    View view = Utils.findRequiredView(source, R.id.topic_name_txt, "field 'mTopicNameTxt' and method 'onViewClicked'");
    target.mTopicNameTxt = Utils.castView(view, R.id.topic_name_txt, "field 'mTopicNameTxt'", TextView.class);
    topicView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while another click is still
    // being handled in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentView'", CommentView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mInputKeyboardView = Utils.findRequiredViewAsType(source, R.id.input_keyboard_view, "field 'mInputKeyboardView'", InputKeyboardView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.mPostFunctionView = Utils.findRequiredViewAsType(source, R.id.post_function_view, "field 'mPostFunctionView'", PostFunctionView.class);
    target.mSuperLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'mSuperLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserView = null;
    target.mContentTxt = null;
    target.mDynamicImageView = null;
    target.mTopicNameTxt = null;
    target.mCommentView = null;
    target.mNestedScrollView = null;
    target.mInputKeyboardView = null;
    target.mRootView = null;
    target.mPostFunctionView = null;
    target.mSuperLikeLayout = null;

    // Removing the listener drops the view's reference to the activity held by the click handler.
    topicView.setOnClickListener(null);
    topicView = null;
  }
}
