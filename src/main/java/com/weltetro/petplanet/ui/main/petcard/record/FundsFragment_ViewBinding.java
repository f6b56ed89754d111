/*
 * Connects a FundsFragment to its inflated layout: the constructor looks up each required view by
 * id, checks its type and stores it into the fragment's fields, and unbind clears them again. The
 * tv_draw view also gets a debounced click listener that calls onViewClicked. That view is kept in
 * tvDrawView so unbind can remove the listener.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FundsFragment_ViewBinding implements Unbinder {
  private FundsFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's mTvDraw field is
   * nulled.
   */
  private View tvDrawView;

  public FundsFragment_ViewBinding(final FundsFragment target, View source) {
    this.target = target;

    View view;
    target.mRvFund = Utils.findRequiredViewAsType(source, R.id.rv_fund, "field 'mRvFund'", SwipeRecyclerView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_draw, "field 'mTvDraw' and method 'onViewClicked'");
    target.mTvDraw = Utils.castView(view, R.id.tv_draw, "field 'mTvDraw'", TextView.class);
    tvDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTvExpenditureTotal = Utils.findRequiredViewAsType(source, R.id.tv_expenditure_total, "field 'mTvExpenditureTotal'", TextView.class);
    target.mTvExpenditureMonth = Utils.findRequiredViewAsType(source, R.id.tv_expenditure_month, "field 'mTvExpenditureMonth'", TextView.class);
    target.mTvExpenditureToday = Utils.findRequiredViewAsType(source, R.id.tv_expenditure_today, "field 'mTvExpenditureToday'", TextView.class);
  }

  @Override
  public void unbind() {
    FundsFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFund = null;
    target.mTvMonth = null;
    target.mTvYear = null;
    target.mTvDraw = null;
    target.mTvExpenditureTotal = null;
    target.mTvExpenditureMonth = null;
    target.mTvExpenditureToday = null;

    tvDrawView.setOnClickListener(null);
    tvDrawView = null;
  }
}
