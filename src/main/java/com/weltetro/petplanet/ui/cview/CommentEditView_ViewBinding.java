/*
 * Connects CommentEditView's two layout views to its fields and routes clicks on either of them to
 * onViewClicked; unbind undoes both.
 */
package com.weltetro.petplanet.ui.cview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.keyboard.widget.EmoticonsEditText;
import com.weltetro.petplanet.R;

public class CommentEditView_ViewBinding implements Unbinder {
    private CommentEditView target;

    /**
     * The view inflates its layout into itself, so the view is used as both the target and the
     * source of the lookups.
     */
    public CommentEditView_ViewBinding(CommentEditView target) {
        this(target, target);
    }

    public CommentEditView_ViewBinding(CommentEditView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.comment_edt_layout_txt, "field 'mCommentEdtLayoutTxt' and method 'onViewClicked'");
        target.mCommentEdtLayoutTxt = Utils.castView(view, R.id.comment_edt_layout_txt, "field 'mCommentEdtLayoutTxt'", LinearLayout.class);
        commentEdtLayoutTxtView = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked, so
        // a burst of taps is not delivered as separate clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_edt, "field 'mCommentEdt' and method 'onViewClicked'");
        target.mCommentEdt = Utils.castView(view, R.id.comment_edt, "field 'mCommentEdt'", EmoticonsEditText.class);
        commentEdtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommentEditView target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommentEdtLayoutTxt = null;
        target.mCommentEdt = null;

        // The raw views are kept in their own fields so their click listeners can still be cleared
        // after the target's fields are nulled.
        commentEdtLayoutTxtView.setOnClickListener(null);
        commentEdtLayoutTxtView = null;
        commentEdtView.setOnClickListener(null);
        commentEdtView = null;
    }

    private View commentEdtLayoutTxtView;
    private View commentEdtView;
}
