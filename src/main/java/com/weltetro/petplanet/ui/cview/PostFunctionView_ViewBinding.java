/*
 * Connects a PostFunctionView to its inflated layout. It looks up the comment, share and feed
 * views by id, casts them into the view's fields, and routes comment and share clicks to
 * onViewClicked. The feed view gets no click listener here, because its touch handling is set in
 * PostFunctionView's constructor. unbind reverses all of this once.
 */
package com.weltetro.petplanet.ui.cview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.NumTextView;

public class PostFunctionView_ViewBinding implements Unbinder {
  private PostFunctionView target;

  private View commentTxtView;
  private View shareTxtView;

  public PostFunctionView_ViewBinding(PostFunctionView target) {
    // Uses the view itself as the search root for the ids.
    this(target, target);
  }

  public PostFunctionView_ViewBinding(final PostFunctionView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_txt, "field 'mCommentTxt' and method 'onViewClicked'");
    target.mCommentTxt = Utils.castView(view, R.id.comment_txt, "field 'mCommentTxt'", NumTextView.class);
    commentTxtView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
    // don't open two share popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_txt, "field 'mShareTxt' and method 'onViewClicked'");
    target.mShareTxt = Utils.castView(view, R.id.share_txt, "field 'mShareTxt'", NumTextView.class);
    shareTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFeedTxt = Utils.findRequiredViewAsType(source, R.id.feed_txt, "field 'mFeedTxt'", NumTextView.class);
  }

  @Override
  public void unbind() {
    PostFunctionView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentTxt = null;
    target.mShareTxt = null;
    target.mFeedTxt = null;

    // Removing the listeners drops their references to the target.
    commentTxtView.setOnClickListener(null);
    commentTxtView = null;
    shareTxtView.setOnClickListener(null);
    shareTxtView = null;
  }
}
