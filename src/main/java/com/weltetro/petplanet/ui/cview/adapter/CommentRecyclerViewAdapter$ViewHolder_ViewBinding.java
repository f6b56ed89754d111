/*
 * Connects a comment row's ViewHolder fields to the views of its inflated layout and later
 * releases them. The constructor looks up thirteen views in the source view by resource id and
 * stores each one in the matching holder field. unbind nulls the same thirteen fields. Binding is
 * driven by the holder's constructor, and unbind may succeed at most once per instance, because a
 * second call finds the target already cleared.
 */
package com.weltetro.petplanet.ui.cview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.widget.NumTextView;

public class CommentRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is what marks the binding as released.
   */
  private CommentRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public CommentRecyclerViewAdapter$ViewHolder_ViewBinding(CommentRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view is not of the requested class. The row layout must therefore contain all thirteen ids
    // with compatible view types.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'mUserNameTxt'", TextView.class);
    target.mUserNameLayout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'mUserNameLayout'", LinearLayout.class);
    target.mZanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'mZanTxt'", NumTextView.class);
    target.mZanLayout = Utils.findRequiredViewAsType(source, R.id.zan_layout, "field 'mZanLayout'", LinearLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mCommentContentTxt = Utils.findRequiredViewAsType(source, R.id.comment_content_txt, "field 'mCommentContentTxt'", TextView.class);
    target.mChildCommentListView = Utils.findRequiredViewAsType(source, R.id.child_comment_list_view, "field 'mChildCommentListView'", RecyclerView.class);
    target.mReplyTxt = Utils.findRequiredViewAsType(source, R.id.reply_txt, "field 'mReplyTxt'", TextView.class);
    target.mChildCommentLayout = Utils.findRequiredViewAsType(source, R.id.child_comment_layout, "field 'mChildCommentLayout'", LinearLayout.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", RelativeLayout.class);
    target.mSexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'mSexImg'", ImageView.class);
    target.mPetTypeTxt = Utils.findRequiredViewAsType(source, R.id.pet_type_txt, "field 'mPetTypeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the holder no longer points at its row views once released.
    target.mHeaderView = null;
    target.mUserNameTxt = null;
    target.mUserNameLayout = null;
    target.mZanTxt = null;
    target.mZanLayout = null;
    target.mTopLayout = null;
    target.mCommentContentTxt = null;
    target.mChildCommentListView = null;
    target.mReplyTxt = null;
    target.mChildCommentLayout = null;
    target.mItemLayout = null;
    target.mSexImg = null;
    target.mPetTypeTxt = null;
  }
}
