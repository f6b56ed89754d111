/*
 * Wires the exchange screen's header holder to its views: the constructor looks up the coin,
 * address and backpack text views in the given root and assigns them to the holder. It also routes
 * clicks on address and backpack to the holder's onViewClicked. unbind reverses all of this and
 * may run only once.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class ExchangeActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private ExchangeActivity.HeaderViewHolder target;

  /**
   * Kept only so unbind can detach the click listener; the holder's field points at the same view.
   */
  private View tvAddressView;

  private View tvBackpackView;

  public ExchangeActivity$HeaderViewHolder_ViewBinding(final ExchangeActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mTvPetCoin = Utils.findRequiredViewAsType(source, R.id.tv_pet_coin, "field 'mTvPetCoin'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener passes the clicked view itself, so onViewClicked can tell address
    // from backpack by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backpack, "field 'mTvBackpack' and method 'onViewClicked'");
    target.mTvBackpack = Utils.castView(view, R.id.tv_backpack, "field 'mTvBackpack'", TextView.class);
    tvBackpackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeActivity.HeaderViewHolder target = this.target;
    // A second unbind fails here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPetCoin = null;
    target.mTvAddress = null;
    target.mTvBackpack = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvBackpackView.setOnClickListener(null);
    tvBackpackView = null;
  }
}
