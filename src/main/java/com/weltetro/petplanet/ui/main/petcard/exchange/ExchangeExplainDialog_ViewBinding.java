/*
 * Assigns the explain dialog's recycler view from the inflated layout passed as source, and nulls
 * it on unbind.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class ExchangeExplainDialog_ViewBinding implements Unbinder {
  private ExchangeExplainDialog target;

  public ExchangeExplainDialog_ViewBinding(ExchangeExplainDialog target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangeExplainDialog target = this.target;
    // Throws when the bindings were already cleared, so unbind must be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
