/*
 * Connects ReportActivity's title, tag layout and commit views to its fields, and routes taps on
 * commit to onViewClicked. unbind clears these fields and removes the click listener.
 */
package com.weltetro.petplanet.ui.main.dynamic.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.petplanet.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f0800d3;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // The activity variant looks up views under the window's decor view, so it must run after
    // setContentViewItem has set the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    // The commit view is looked up once and used both for the mCommitTxt field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.commit_txt, "field 'mCommitTxt' and method 'onViewClicked'");
    target.mCommitTxt = Utils.castView(view, R.id.commit_txt, "field 'mCommitTxt'", TextView.class);
    // The view is kept so that unbind can remove its click listener later.
    view7f0800d3 = view;
    // ButterKnife's debouncing listener drops taps that arrive right after one already being
    // handled, so a quick double tap does not send two reports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mTagFlowLayout = null;
    target.mCommitTxt = null;

    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
  }
}
