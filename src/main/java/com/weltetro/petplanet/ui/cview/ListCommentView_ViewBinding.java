/*
 * Fills ListCommentView's commentRecyclerView from the question_recycler_view child of a source
 * view, which defaults to the target itself, and nulls that field again on unbind.
 */
package com.weltetro.petplanet.ui.cview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class ListCommentView_ViewBinding implements Unbinder {
    private ListCommentView target;

    public ListCommentView_ViewBinding(ListCommentView target) {
        this(target, target);
    }

    public ListCommentView_ViewBinding(ListCommentView target, View source) {
        this.target = target;

        target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler_view, "field 'commentRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ListCommentView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentRecyclerView = null;
    }
}
