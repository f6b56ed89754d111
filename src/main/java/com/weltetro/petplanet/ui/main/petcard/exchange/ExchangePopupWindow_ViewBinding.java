/*
 * Fills ExchangePopupWindow's bound view fields from the inflated layout and routes save clicks to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class ExchangePopupWindow_ViewBinding implements Unbinder {
  private ExchangePopupWindow target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View tvSaveView;

  public ExchangePopupWindow_ViewBinding(final ExchangePopupWindow target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mTvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'mTvCommodityName'", TextView.class);
    target.mTvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'mTvCommodityPrice'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    // The save view is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    // ButterKnife's debouncing listener drops a click that comes while the previous one is still
    // pending, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvCommodityAvatar = Utils.findRequiredViewAsType(source, R.id.iv_commodity_avatar, "field 'mIvCommodityAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExchangePopupWindow target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommodityName = null;
    target.mTvCommodityPrice = null;
    target.mTvNickName = null;
    target.mTvPhoneNum = null;
    target.mRlLayout = null;
    target.mTvAddress = null;
    target.mIvMore = null;
    target.mTvSave = null;
    target.mIvCommodityAvatar = null;

    // Removing the listener releases the reference to target that the anonymous listener holds.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
