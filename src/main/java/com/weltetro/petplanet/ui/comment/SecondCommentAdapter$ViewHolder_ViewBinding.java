/*
 * Binds the thirteen views of one second-level comment row to the fields of a
 * SecondCommentAdapter.ViewHolder and clears them again. It has only a constructor that takes an
 * explicit source view: the row's inflated item view, handed in through ButterKnife.bind in the
 * ViewHolder constructor. Every lookup is required, so a row layout that lacks any of these ids,
 * or holds a view of another type, fails when the holder is created rather than later at bind
 * time. unbind() may run once; after the target is cleared, a second call throws
 * IllegalStateException.
 */
package com.weltetro.petplanet.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.widget.NumTextView;

public class SecondCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SecondCommentAdapter.ViewHolder target;

    public SecondCommentAdapter$ViewHolder_ViewBinding(SecondCommentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
        target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'mUserNameTxt'", TextView.class);
        target.mSexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'mSexImg'", ImageView.class);
        target.mPetTypeTxt = Utils.findRequiredViewAsType(source, R.id.pet_type_txt, "field 'mPetTypeTxt'", TextView.class);
        target.mUserNameLayout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'mUserNameLayout'", LinearLayout.class);
        // mZanTxt is the app's NumTextView widget, so the layout must declare that class for the
        // cast to succeed.
        target.mZanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'mZanTxt'", NumTextView.class);
        target.mZanLayout = Utils.findRequiredViewAsType(source, R.id.zan_layout, "field 'mZanLayout'", LinearLayout.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mCommentContentTxt = Utils.findRequiredViewAsType(source, R.id.comment_content_txt, "field 'mCommentContentTxt'", TextView.class);
        // Both the nested list and its container mChildCommentLayout are bound; the adapter hides
        // the container on every bind.
        target.mChildCommentListView = Utils.findRequiredViewAsType(source, R.id.child_comment_list_view, "field 'mChildCommentListView'", RecyclerView.class);
        target.mReplyTxt = Utils.findRequiredViewAsType(source, R.id.reply_txt, "field 'mReplyTxt'", TextView.class);
        target.mChildCommentLayout = Utils.findRequiredViewAsType(source, R.id.child_comment_layout, "field 'mChildCommentLayout'", LinearLayout.class);
        target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SecondCommentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same thirteen fields set in the constructor, so the holder stops referencing
        // the row's views.
        target.mHeaderView = null;
        target.mUserNameTxt = null;
        target.mSexImg = null;
        target.mPetTypeTxt = null;
        target.mUserNameLayout = null;
        target.mZanTxt = null;
        target.mZanLayout = null;
        target.mTopLayout = null;
        target.mCommentContentTxt = null;
        target.mChildCommentListView = null;
        target.mReplyTxt = null;
        target.mChildCommentLayout = null;
        target.mItemLayout = null;
    }
}
