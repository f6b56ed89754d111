/*
 * Shows a centered pop-up with a product summary and a shipping address, in one of two modes fixed
 * by the constructor. Type 2 shows an existing exchange record from a BackPageResBean as
 * read-only, and type 1 lets the user confirm exchanging a ProductListBean with a default address.
 * Both constructors inflate the same layout, bind the views through ButterKnife, and only then
 * call initData to fill them. In type 1 the more icon opens address management for a result with
 * CHOOSE_ADDRESS_REQUEST_CODE. setTvAddress replaces the shown address and addressId, and tapping
 * save dismisses the window and hands addressId to the listener.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.popupwindow.CustomPopWindow;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.backpage.BackPageResBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddressResBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeHomeResBean;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.utils.PageController;

public class ExchangePopupWindow {

    /**
     * Passed to startActivityForResult when the more icon is tapped, so the receiving activity's
     * result handling can match this request.
     */
    public static final int CHOOSE_ADDRESS_REQUEST_CODE = 734;

    private CustomPopWindow customPopWindow;

    private Activity context;
    private View anchor;
    private View contentView;
    private OnClickListener listener;
    @BindView(R.id.tv_commodity_name)
    TextView mTvCommodityName;
    @BindView(R.id.tv_commodity_price)
    TextView mTvCommodityPrice;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_commodity_avatar)
    ImageView mIvCommodityAvatar;
    /**
     * Id reported by onSave; it stays null until the type 1 default address or setTvAddress
     * supplies one.
     */
    private String addressId;
    private PetExchangeHomeResBean.ProductListBean mBean;
    private PetExchangeHomeResBean.AddressBean mDefault_address;
    private BackPageResBean bean;
    /**
     * 1 means confirm an exchange and 2 means show a record; only the constructors set it, before
     * initData reads it.
     */
    private int type;

    /**
     * Record mode: bean must be non-null, since initData dereferences it unconditionally.
     */
    public ExchangePopupWindow(Activity context, View anchor, OnClickListener listener, BackPageResBean bean) {
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        this.bean = bean;
        type = 2;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_exchange, null);
        // Binding has to come before initData, because initData writes to the bound view fields.
        ButterKnife.bind(this, contentView);
        initData();
    }

    public ExchangePopupWindow(Activity context, View anchor, OnClickListener listener, PetExchangeHomeResBean.ProductListBean mBean, PetExchangeHomeResBean.AddressBean mDefault_address) {
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        this.mBean = mBean;
        this.mDefault_address = mDefault_address;
        type = 1;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_exchange, null);
        ButterKnife.bind(this, contentView);
        initData();
    }

    /**
     * Shows an address picked later, records its id for the next save, and makes the address block
     * visible even if initData had hidden it.
     */
    public void setTvAddress(PetExchangeAddressResBean bean) {
        addressId = bean.getAddress_id();
        mTvAddress.setText("" + bean.getAddress());
        mTvNickName.setText("" + bean.getNick_name());
        mTvPhoneNum.setText("" + bean.getPhone());
        mRlLayout.setVisibility(View.VISIBLE);
    }

    private void initData() {
        if (type == 2) {
            // In record mode the save button becomes a non-clickable, wrap-sized, left-aligned
            // note with no background.
            mTvSave.setClickable(false);
            mTvSave.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mTvSave.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            ((LinearLayout.LayoutParams) mTvSave.getLayoutParams()).gravity = Gravity.LEFT;
            // Setting the same params object again makes the view apply the width, height and
            // gravity changes above.
            mTvSave.setLayoutParams(mTvSave.getLayoutParams());
            mTvSave.setTextSize(12);
            mTvSave.setText("*我们会在每周三统一发放商品，亲耐心等待哦～");
            mTvSave.setBackground(null);
            if (bean.getAddress_info() == null) {
                mRlLayout.setVisibility(View.GONE);
            } else {
               // Joins the four parts with spaces, for example province A, city B, area C and
               // address D give "A B C D".
               String s = String.format("%s %s %s %s",bean.getAddress_info().getProvince_name(),
                       bean.getAddress_info().getCity_name(),bean.getAddress_info().getArea_name(),
                       bean.getAddress_info().getAddress());
                mRlLayout.setVisibility(View.VISIBLE);
                mTvAddress.setText(s);
                mTvNickName.setText(bean.getAddress_info().getNick_name());
                mTvPhoneNum.setText(bean.getAddress_info().getPhone());
            }
            mTvCommodityPrice.setText(bean.getCost_coin());
            mTvCommodityName.setText(bean.getProduct_name());
            GlideManager.getInstance().loadImage(context, mIvCommodityAvatar, bean.getIcon());
            // INVISIBLE keeps the icon's space in the layout, and no click listener is attached in
            // this mode.
            mIvMore.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            mTvSave.setClickable(true);
            // With no default address the prompt text is shown, the block is hidden and addressId
            // stays null.
            if (mDefault_address == null) {
                mTvAddress.setText("请选择收货地址");
                mRlLayout.setVisibility(View.GONE);
            } else {
                addressId = mDefault_address.getAddress_id();
                String s = String.format("%s %s %s %s",mDefault_address.getProvince_name(),
                        mDefault_address.getCity_name(),mDefault_address.getArea_name(),
                        mDefault_address.getAddress());
                // An address whose four parts are all blank is shown as the prompt, yet addressId
                // has already been taken from it and the name and phone are still filled below.
                if (isBlank(mDefault_address.getProvince_name()) && isBlank(mDefault_address.getCity_name())
                        && isBlank(mDefault_address.getArea_name()) && isBlank(mDefault_address.getAddress())) {
                    mTvAddress.setText("请选择收货地址");
                    mRlLayout.setVisibility(View.GONE);
                } else {
                    mRlLayout.setVisibility(View.VISIBLE);
                    mTvAddress.setText(s);
                }
                mTvNickName.setText(mDefault_address.getNick_name());
                mTvPhoneNum.setText(mDefault_address.getPhone());
            }
            mTvCommodityPrice.setText(mBean.getCoin());
            mTvCommodityName.setText(mBean.getName());
            GlideManager.getInstance().loadImage(context, mIvCommodityAvatar, mBean.getIcon());
            // Opens address management with pageType 1, the mode used when an address is being
            // chosen.
            mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", 1);
                    PageController.getInstance().startActivityForResult(context, AddressManageActivity.class, bundle, CHOOSE_ADDRESS_REQUEST_CODE);
                }
            });
        }
    }

    /**
     * True for null or for a value whose string form is empty after trimming, so " " counts as
     * blank.
     */
    private static boolean isBlank(Object o) {
        return o == null || TextUtils.isEmpty(o.toString().trim());
    }

    /**
     * Builds a new window on each call: full width, centered in the anchor's window, with the
     * background dimmed to 0.7 alpha and a touch outside closing it.
     */
    public void show() {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .create()
                .showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Does nothing if show was never called or the window is already closed.
     */
    public void dismiss() {
        if (null != customPopWindow && customPopWindow.isShowing()) {
            customPopWindow.dissmiss();
        }
    }

    /**
     * Dismisses first, then reports addressId, which may still be null.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        dismiss();
        if (null != listener) {
            listener.onSave(addressId);
        }
    }

    /**
     * Callback fired by the save button with the selected address id.
     */
    public interface OnClickListener {
        public void onSave(String id);
    }

}
