/*
 * Connects SecondCommentPopupWindow's popup views to its fields. The close icon, the input bar and
 * the button layout each send clicks to the target's onViewClicked, which chooses the action from
 * the view id. The other views are plain lookups with no handler. unbind nulls every field and
 * detaches the three listeners, and a second call throws.
 */
package com.weltetro.petplanet.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.keyboard.widget.EmoticonsEditText;
import com.weltetro.petplanet.R;

public class SecondCommentPopupWindow_ViewBinding implements Unbinder {
  private SecondCommentPopupWindow target;

  private View viewCloseImg;

  private View viewCommentEdt;

  private View viewButtonLayout;

  /**
   * Each required lookup fails at once if the popup layout lacks the id, so a changed layout shows
   * up when show runs.
   */
  public SecondCommentPopupWindow_ViewBinding(final SecondCommentPopupWindow target, View source) {
    this.target = target;

    View view;
    target.commentTotalTxt = Utils.findRequiredViewAsType(source, R.id.comment_total_txt, "field 'commentTotalTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    viewCloseImg = view;
    // The debouncing listener ignores quick repeated taps, so a double tap on close dismisses only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'commentRecyclerView'", XRecyclerView.class);
    target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", RelativeLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_edt, "field 'commentEdt' and method 'onViewClicked'");
    target.commentEdt = Utils.castView(view, R.id.comment_edt, "field 'commentEdt'", EmoticonsEditText.class);
    viewCommentEdt = view;
    // Clicks on the input bar also go to onViewClicked, where they open the input dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_layout, "field 'buttonLayout' and method 'onViewClicked'");
    target.buttonLayout = Utils.castView(view, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
    viewButtonLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dataPageLayout = Utils.findRequiredViewAsType(source, R.id.data_page_layout, "field 'dataPageLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SecondCommentPopupWindow target = this.target;
    // The target is taken from the field and then cleared, so any later unbind throws and does not
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentTotalTxt = null;
    target.closeImg = null;
    target.topView = null;
    target.commentRecyclerView = null;
    target.loadErrorTxt = null;
    target.nodataMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.commentEdt = null;
    target.buttonLayout = null;
    target.dataPageLayout = null;

    // Listeners are removed through the references kept here, because the target's matching fields
    // were nulled just above.
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
    viewCommentEdt.setOnClickListener(null);
    viewCommentEdt = null;
    viewButtonLayout.setOnClickListener(null);
    viewButtonLayout = null;
  }
}
