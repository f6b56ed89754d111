/*
 * Binds the rules dialog's two recycler views and two text views by id from the given root view,
 * and fails if any view is missing or has the wrong type. unbind clears those fields and may run
 * only once.
 */
package com.weltetro.petplanet.ui.main.dynamic.feedlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class RulesDialog_ViewBinding implements Unbinder {
  private RulesDialog target;

  public RulesDialog_ViewBinding(RulesDialog target, View source) {
    this.target = target;

    target.mRulesRecyclerView = Utils.findRequiredViewAsType(source, R.id.rules_recycler_view, "field 'mRulesRecyclerView'", RecyclerView.class);
    target.mRewardRecyclerView = Utils.findRequiredViewAsType(source, R.id.reward_recycler_view, "field 'mRewardRecyclerView'", RecyclerView.class);
    target.mRankingTxt = Utils.findRequiredViewAsType(source, R.id.ranking_txt, "field 'mRankingTxt'", TextView.class);
    target.mRewardTxt = Utils.findRequiredViewAsType(source, R.id.reward_txt, "field 'mRewardTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    RulesDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRulesRecyclerView = null;
    target.mRewardRecyclerView = null;
    target.mRankingTxt = null;
    target.mRewardTxt = null;
  }
}
