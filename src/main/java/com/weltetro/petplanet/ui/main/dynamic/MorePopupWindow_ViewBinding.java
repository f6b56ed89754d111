/*
 * Connects the popup's three action rows to MorePopupWindow. Each required TextView is looked up
 * by id, stored into the popup's field and given a debounced click listener that forwards to
 * onViewClicked. Those views are also kept here so that unbind can detach the listeners. unbind
 * clears the popup's fields and these references, and throws if called a second time.
 */
package com.weltetro.petplanet.ui.main.dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class MorePopupWindow_ViewBinding implements Unbinder {
  private MorePopupWindow target;

  private View deleteTxtView;

  private View blackListTxtView;

  private View reportTxtView;

  public MorePopupWindow_ViewBinding(final MorePopupWindow target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, makes the lookup throw
    // IllegalStateException, so the inflated popup layout must contain all three rows.
    view = Utils.findRequiredView(source, R.id.delete_txt, "field 'mDeleteTxt' and method 'onViewClicked'");
    target.mDeleteTxt = Utils.castView(view, R.id.delete_txt, "field 'mDeleteTxt'", TextView.class);
    deleteTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_list_txt, "field 'mBlackListTxt' and method 'onViewClicked'");
    target.mBlackListTxt = Utils.castView(view, R.id.black_list_txt, "field 'mBlackListTxt'", TextView.class);
    blackListTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_txt, "field 'mReportTxt' and method 'onViewClicked'");
    target.mReportTxt = Utils.castView(view, R.id.report_txt, "field 'mReportTxt'", TextView.class);
    reportTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MorePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteTxt = null;
    target.mBlackListTxt = null;
    target.mReportTxt = null;

    // Removing each listener breaks the link from the view back to target that the anonymous
    // listener holds.
    deleteTxtView.setOnClickListener(null);
    deleteTxtView = null;
    blackListTxtView.setOnClickListener(null);
    blackListTxtView = null;
    reportTxtView.setOnClickListener(null);
    reportTxtView = null;
  }
}
