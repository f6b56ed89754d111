/*
 * Looks up the four views CommentView's layout must contain and assigns them to its fields; unbind
 * clears those fields once.
 */
package com.weltetro.petplanet.ui.cview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class CommentView_ViewBinding implements Unbinder {
    private CommentView target;

    public CommentView_ViewBinding(CommentView target) {
        this(target, target);
    }

    public CommentView_ViewBinding(CommentView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so a
        // layout lacking any of the four fails while the view is being constructed.
        target.commentListView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", RecyclerView.class);
        target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'commentListLayout'", RelativeLayout.class);
        target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
        target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CommentView target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentListView = null;
        target.commentListLayout = null;
        target.loadErrorTxt = null;
        target.nodataMsgLayout = null;
    }
}
