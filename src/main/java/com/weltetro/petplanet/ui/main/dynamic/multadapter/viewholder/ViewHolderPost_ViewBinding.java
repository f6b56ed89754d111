/*
 * Fills ViewHolderPost's annotated view fields from the item view by id, checking each view's
 * class. Clicks on the title, topic and item layout views are routed to onViewClicked through
 * debouncing listeners. unbind reverses both, clearing the fields and detaching the listeners, and
 * can be called only once.
 */
package com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.CommentEditView;
import com.weltetro.petplanet.ui.cview.DynamicImageView;
import com.weltetro.petplanet.ui.cview.ListCommentView;
import com.weltetro.petplanet.ui.cview.PostFunctionView;
import com.weltetro.petplanet.ui.cview.UserView;
import com.weltetro.petplanet.widget.FolderTextView;

public class ViewHolderPost_ViewBinding implements Unbinder {
  private ViewHolderPost target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View titleTxtClickView;

  private View topicNameTxtClickView;

  private View itemLayoutClickView;

  public ViewHolderPost_ViewBinding(final ViewHolderPost target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the item view or
    // the view has another class, so a layout change shows up when the holder is created.
    target.mTypeTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.type_title_name_txt, "field 'mTypeTitleNameTxt'", TextView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", LinearLayout.class);
    target.mUserView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'mUserView'", UserView.class);
    View view;
    // The same view serves as both field and click source, so one lookup fills both, and its
    // description names the method too.
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'mTitleTxt' and method 'onViewClicked'");
    target.mTitleTxt = Utils.castView(view, R.id.title_txt, "field 'mTitleTxt'", FolderTextView.class);
    titleTxtClickView = view;
    // The debouncing listener suppresses clicks that arrive before the previous one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mDynamicImageView = Utils.findRequiredViewAsType(source, R.id.dynamic_image_view, "field 'mDynamicImageView'", DynamicImageView.class);
    target.mListCommentView = Utils.findRequiredViewAsType(source, R.id.list_comment_view, "field 'mListCommentView'", ListCommentView.class);
    view = Utils.findRequiredView(source, R.id.topic_name_txt, "field 'mTopicNameTxt' and method 'onViewClicked'");
    target.mTopicNameTxt = Utils.castView(view, R.id.topic_name_txt, "field 'mTopicNameTxt'", TextView.class);
    topicNameTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_layout, "field 'mItemLayout' and method 'onViewClicked'");
    target.mItemLayout = Utils.castView(view, R.id.item_layout, "field 'mItemLayout'", LinearLayout.class);
    itemLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mPostFunctionView = Utils.findRequiredViewAsType(source, R.id.post_function_view, "field 'mPostFunctionView'", PostFunctionView.class);
    target.mCommentEditView = Utils.findRequiredViewAsType(source, R.id.comment_edit_view, "field 'mCommentEditView'", CommentEditView.class);
  }

  /**
   * After this call the holder's view fields are null, so call it only once those views are no
   * longer used.
   */
  @Override
  public void unbind() {
    ViewHolderPost target = this.target;
    // A second call throws because target is already null, before the cleared click view fields
    // are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeTitleNameTxt = null;
    target.mTopLayout = null;
    target.mUserView = null;
    target.mTitleTxt = null;
    target.mDynamicImageView = null;
    target.mListCommentView = null;
    target.mTopicNameTxt = null;
    target.mItemLayout = null;
    target.mRootView = null;
    target.mPostFunctionView = null;
    target.mCommentEditView = null;

    // Removing the listeners drops the references that the views held to the holder through the
    // listener objects.
    titleTxtClickView.setOnClickListener(null);
    titleTxtClickView = null;
    topicNameTxtClickView.setOnClickListener(null);
    topicNameTxtClickView = null;
    itemLayoutClickView.setOnClickListener(null);
    itemLayoutClickView = null;
  }
}
