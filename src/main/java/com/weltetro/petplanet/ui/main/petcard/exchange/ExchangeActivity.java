/*
 * Runs the pet-coin exchange screen: a three-column grid of products under a header that shows the
 * coin balance and links to the address and backpack pages. On creation it binds views, registers
 * for events, builds the header and adapter, then loads home data from the server, which fills the
 * balance, product list and default address. Tapping a product opens an exchange popup; saving
 * there with an address sends an exchange request, and success reloads the home data. An address
 * change event reloads the page, and a returned address choice updates the open popup.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.Log;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.feedpet.FeedPetReqBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddressResBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeHomeResBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.AddressChangedEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.utils.PageController;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc:兑换
 */
public class ExchangeActivity extends BaseUIActivity {

    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.root_view)
    LinearLayout mRootView;


    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * shows new products after a notify.
     */
    ArrayList<PetExchangeHomeResBean.ProductListBean> commodityList = new ArrayList<>();
    private CommonAdapter<PetExchangeHomeResBean.ProductListBean> mCommonAdapter;
    private HeaderViewHolder mHeaderViewHolder;
    /**
     * Latest default address from the home data, passed to each new popup; it keeps its old value
     * when a response has none.
     */
    private PetExchangeHomeResBean.AddressBean mDefault_address;
    /**
     * The most recently opened popup, which onActivityResult updates with a chosen address.
     */
    private ExchangePopupWindow mPopupWindow;
    /**
     * Rule lines shown, in this order, by the explain dialog opened from the title bar's right
     * image.
     */
    private String[] mStrings = {"通过App内获得的宠物币，达到相应的数量后可以兑换商品",
            "兑换前请先点击\"地址\"添加您的准确收货地址",
            "点击\"背包\"可以查看自己兑换的商品以及发放进度",
            "兑换成功后，我们将在每周三统一发放商品，请您耐心等待哦～"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_exchange);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so onAddressChangeEvent fires only while
        // the activity exists.
        EventBusUtils.register(this);

        setTitle("兑换");
        setRightImg(R.drawable.rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeExplainDialog explainPopupWindow = new ExchangeExplainDialog(mContext, Arrays.asList(mStrings));
                explainPopupWindow.show();
            }
        });
        // Runs after binding, since it uses mRv.
        initDataAndEvent();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    private void initDataAndEvent() {
        // Paging and pull refresh are off, so data comes only from getExchangeHomeData.
        mRv.setLoadingMoreEnabled(false);
        mRv.setPullRefreshEnabled(false);
        mRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_exchange, null);
        // The holder keeps the coin view so each load can update the balance.
        mHeaderViewHolder = new HeaderViewHolder(headerView);
        mRv.addHeaderView(headerView);
        // Creates the adapter over the still-empty list before the first load.
        setCommodityList();
        getExchangeHomeData();
    }

    private void setCommodityList() {
        // The first call builds the adapter and attaches it; every later call only refreshes the
        // rows from commodityList.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<PetExchangeHomeResBean.ProductListBean>(
                    mContext, R.layout.item_commodity, commodityList) {
                @Override
                protected void convert(ViewHolder holder, PetExchangeHomeResBean.ProductListBean bean, int position) {
                    // Price shows the product's coin cost followed by a space, so a cost of 300
                    // becomes "300 ".
                    holder.setText(R.id.tv_commodity_price, bean.getCoin() + " ");
                    GlideManager.getInstance().loadImage(ExchangeActivity.this.mContext, (ImageView) holder.getView(R.id.iv_commodity_avatar)
                            , bean.getIcon());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap builds a new popup for this product, with the default
                            // address known at tap time.
                            mPopupWindow = new ExchangePopupWindow(ExchangeActivity.this, mRootView
                                    , new ExchangePopupWindow.OnClickListener() {
                                        @Override
                                        public void onSave(String addressId) {
                                            // An empty or null address id stops the exchange with
                                            // a toast, and nothing is sent.
                                            if (TextUtils.isEmpty(addressId)) {
                                                showToast("收货地址为空");
                                            } else {
                                                PetExchangeReqBean reqBean
                                                        = new PetExchangeReqBean();
                                                reqBean.setProduct_id(bean.getProduct_id());
                                                reqBean.setPet_id(AppConfig.getPetId());
                                                reqBean.setAddress_id(addressId);
                                                petCardExchange(reqBean);
                                            }
                                        }
                                    }, bean, mDefault_address);
                            mPopupWindow.show();
                        }
                    });
                }
            };
            mRv.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the server for the current pet's exchange home data and applies it to the page; the
     * page shows the normal, empty or error state depending on the result.
     */
    public void getExchangeHomeData() {
        FeedPetReqBean reqBean = new FeedPetReqBean();
        reqBean.setPet_id(AppConfig.getPetId());
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getExchangeHomeData(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<PetExchangeHomeResBean>(this, true) {
                    @Override
                    public void onSuccess(ResponseBean<PetExchangeHomeResBean> t) {
                        if (t.getData() != null) {
                            showNormalPage();
                            // Balance text is X, then the count, then a space; a count of 120
                            // shows as "X120 ".
                            mHeaderViewHolder.mTvPetCoin.setText(String.format("X%s", t.getData().getCoin_count()) + " ");

                            // Products are replaced only when the response lists at least one, so
                            // an empty or missing list leaves the grid as it was.
                            if (t.getData().getProduct_list() != null && t.getData().getProduct_list().size() > 0) {
                                commodityList.clear();
                                commodityList.addAll(t.getData().getProduct_list());
                                setCommodityList();
                            }

                            if (t.getData().getDefault_address() != null) {
                                mDefault_address = t.getData().getDefault_address();
                            }
                        } else {
                            // A response without data shows the empty page and leaves the list
                            // untouched.
                            showEmptyPage();
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // Business and network failures both show the error page with the given
                        // message.
                        showErrorPage(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showErrorPage(msg);
                    }
                });
    }

    /**
     * Sends one exchange request; its results are shown as toasts rather than as page states.
     */
    public void petCardExchange(PetExchangeReqBean reqBean) {
        RetrofitManager.getInstance().createService(ServerApi.class)
                .petCardExchange(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<NoResponseBean>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> t) {
                        showToast("兑换成功");
                        // Reloads home data after success, so the header balance and product list
                        // are fetched again.
                        getExchangeHomeData();
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with the address request code and extras is used; the
        // serializable extra under addressData is handed to the popup if one was opened.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ExchangePopupWindow.CHOOSE_ADDRESS_REQUEST_CODE && data != null && data.getExtras() != null) {
                PetExchangeAddressResBean bean = (PetExchangeAddressResBean) data.getExtras().getSerializable("addressData");
                if (mPopupWindow != null) {
                    mPopupWindow.setTvAddress(bean);
                }
            }
        }
    }

    @Override
    public void refreshPage() {
        getExchangeHomeData();
    }

    /**
     * Holds the header's coin, address and backpack views, bound to the inflated header rather
     * than to the activity.
     */
    public class HeaderViewHolder {
        @BindView(R.id.tv_pet_coin)
        TextView mTvPetCoin;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_backpack)
        TextView mTvBackpack;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_address, R.id.tv_backpack})
        public void onViewClicked(View view) {
            // Address opens the address manager and backpack opens the backpack page; any other id
            // does nothing.
            switch (view.getId()) {
                case R.id.tv_address:
                    PageController.getInstance().startActivity(mContext, AddressManageActivity.class);
                    break;
                case R.id.tv_backpack:
                    PageController.getInstance().startActivity(mContext, BackPageActivity.class);
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChangeEvent(AddressChangedEvent event) {
        // Any address change reloads the home data, so the default address passed to later popups
        // is refreshed.
        Log.loge("onAddressChangeEvent");
        refreshPage();
    }
}
