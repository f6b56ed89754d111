/*
 * Shows the pet's backpack as a paged list of exchanged items, each with icon, name, coin cost,
 * hand-out status and exchange date. A pull-to-refresh resets curPage to 1 and fetches again,
 * while load-more fetches curPage as it stands. A non-empty page is appended to
 * backPageCommodityList and then curPage advances, so curPage names the next page to request. When
 * curPage is 1, a response completes a refresh and an empty or failed result gets a full-page
 * state. Otherwise the response completes a load-more and the result gets a toast. Tapping a row
 * opens an ExchangePopupWindow for that item.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.utils.DateUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.backpage.BackPageReqBean;
import com.weltetro.petplanet.beans.backpage.BackPageResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;

import java.util.ArrayList;
import java.util.List;

public class BackPageActivity extends BaseUIActivity {

	@BindView(R.id.rv)
	XRecyclerView           mRv;

	private ExchangePopupWindow   mPopupWindow;
	ArrayList<BackPageResBean> backPageCommodityList = new ArrayList<>();
	private CommonAdapter<BackPageResBean> mCommonAdapter;
	/**
	 * Pages are numbered from 1.
	 */
	private           int  curPage   = 1;
	/**
	 * Page size; a page shorter than this marks the end of the data.
	 */
	public final      int  PAGE_LIMIT = 10;
	@BindView(R.id.root_view)
	LinearLayout mRootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.activity_back_package);
		ButterKnife.bind(this);

		setTitle("背包");

		initDataAndEvent();
	}

	private void initDataAndEvent() {
		mRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				refresh();
			}

			@Override
			public void onLoadMore() {
				getBackPageData();
			}
		});

		// The first load asks for page 1; the adapter is created only when the first non-empty
		// page arrives.
		getBackPageData();

	}

	private void refresh() {
		curPage = 1;
		getBackPageData();
	}

	public void getBackPageData() {
		BackPageReqBean backPageReqBean = new BackPageReqBean();
		backPageReqBean.setLimit(PAGE_LIMIT);
		backPageReqBean.setPage(curPage);
		backPageReqBean.setPet_id(AppConfig.getPetId());
		RetrofitManager.getInstance().createService(
				ServerApi.class).getBackPageData(backPageReqBean)
				.compose(DeafaultTransformer.create())
				.subscribe(new DefaultObserver<List<BackPageResBean>>(this, false) {

					@Override
					public void onSuccess(ResponseBean<List<BackPageResBean>> response) {

						if (response.getData() != null) {
							showNormalPage();
							List<BackPageResBean> backPageResBeanList = response.getData();
							// Page 1 means this answers a refresh or the first load, so the old
							// items are cleared first. For example, after pages 1 and 2 are loaded
							// (curPage is 3), a refresh sets curPage to 1 and the 20 items are
							// replaced by the new first page.
							if (curPage == 1) {
								mRv.refreshComplete();
								backPageCommodityList.clear();
							} else {
								mRv.loadMoreComplete();
							}
							if (backPageResBeanList.size() > 0) {
								// A full page of 10 keeps load-more enabled, while a page of 7
								// means no later page exists.
								if (backPageResBeanList.size() < PAGE_LIMIT) {
									mRv.setNoMore(true);
								} else {
									mRv.setNoMore(false);
								}
								backPageCommodityList.addAll(backPageResBeanList);
								setBackpageList();
								// curPage advances only after a non-empty page, so a load-more
								// that fails or comes back empty asks for the same page next time.
								curPage++;
								showNormalPage();
							} else {
								mRv.setNoMore(true);
								if (curPage == 1) {//第一页拿不到数据，直接显示没有数据
									showEmptyPage();
								} else {
									showToast("无更多数据");
								}
							}
						} else {
							// With null data, page 1 shows the empty page, and a later page only
							// stops the loading footer.
							if (curPage == 1) {
								mRv.refreshComplete();
								showEmptyPage();
							} else {
								mRv.loadMoreComplete();
							}
						}
					}

					@Override
					public void onBusFail(int code, String msg) {
						// A failure on page 1 replaces the list with the error page; on later
						// pages the loaded items stay and a toast appears. The "" + msg
						// concatenation turns a null message into the text "null".
						if (curPage == 1) {
							mRv.refreshComplete();
							showErrorPage("" + msg);
						} else {
							mRv.loadMoreComplete();
							showToast("" + msg);
						}
					}

					@Override
					public void onFail(int code, String errMsg) {
						if (curPage == 1) {
							mRv.refreshComplete();
							showErrorPage("" + errMsg);
						} else {
							mRv.loadMoreComplete();
							showToast("" + errMsg);
						}
					}
				});
	}

	private void setBackpageList() {
		if (mCommonAdapter == null) {
			mCommonAdapter = new CommonAdapter<BackPageResBean>(mContext, R.layout.item_backpage,
					backPageCommodityList) {
				@Override
				protected void convert(ViewHolder holder, final BackPageResBean bean, int position) {
					GlideManager.getInstance().loadImage(mContext, holder.getView(R.id.icon_img),bean.getIcon(),
							R.drawable.icon_bitmap,R.drawable.icon_bitmap);
					holder.setText(R.id.tv_commodity_name, bean.getProduct_name());
					holder.setText(R.id.tv_pet_coin, String.format("X%s", bean.getCost_coin()));
					// status 1: not yet handed out
					if (bean.getStatus() == 1){
						holder.getView(R.id.tv_status).setAlpha(1);
					} else {
						// Any status other than 1 counts as handed out: the label is shown at half
						// opacity with the second text.
						holder.getView(R.id.tv_status).setAlpha((float) 0.5);
					}
					holder.setText(R.id.tv_status, bean.getStatus() == 1 ? "待发放" : "已发放");
					holder.setText(R.id.tv_exchange_time, DateUtils.formatDate(bean.getExchange_time(), "yyyy-MM-dd"));

					holder.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Each tap builds a new popup anchored on mRootView; its onSave
							// callback does nothing here.
							mPopupWindow = new ExchangePopupWindow(BackPageActivity.this, mRootView,
									new ExchangePopupWindow.OnClickListener() {
								@Override
								public void onSave(String content) {

								}
							}, bean);
							mPopupWindow.show();
						}
					});
				}
			};

			mRv.setAdapter(mCommonAdapter);
		} else {
			// Later pages reuse the adapter, which already holds the list, and redraw every row.
			mCommonAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void refreshPage() {
		refresh();
	}
}
