/*
 * Binds the three views of one received-chat row to the holder's fields, and unbind releases them
 * again.
 */
package com.weltetro.petplanet.ui.main.dynamic.planet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.HeaderView;

public class ReciviedChatMsgController$RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReciviedChatMsgController.RecyclerViewAdapter.ViewHolder target;

  public ReciviedChatMsgController$RecyclerViewAdapter$ViewHolder_ViewBinding(ReciviedChatMsgController.RecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a layout
    // change fails when the holder is created rather than later at bind time.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReciviedChatMsgController.RecyclerViewAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mContentTxt = null;
    target.mItemLayout = null;
  }
}
