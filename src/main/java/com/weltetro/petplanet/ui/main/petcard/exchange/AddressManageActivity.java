/*
 * Lists the pet's saved delivery addresses and lets the user add, edit or delete one. When opened
 * with pageType 1, it also lets the user pick one to return to the caller. The presenter fetches
 * the list and answers in onSuccess(ResponseBean), which refills addressList and builds or
 * refreshes the adapter. Add and edit open AddAddressActivity for a result, and RESULT_OK from
 * either request code triggers a reload. Deletion is split across two callbacks: the delete click
 * stores the row in currentPosition, and onSuccess(3) removes that row.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.loadsir.callback.Callback;
import com.common.widgets.loadsir.core.LoadSir;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddAddressReqBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddressResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.utils.PageController;

import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends BaseUIActivity implements PetAddressView {

	@BindView(R.id.tv_add_address)
	TextView mBtnAddAddress;
	@BindView(R.id.rv)
	RecyclerView mRv;

	/**
	 * Backing list of the adapter, changed in place with clear, addAll and remove so that the
	 * adapter built over it sees each change.
	 */
	ArrayList<PetExchangeAddressResBean> addressList = new ArrayList<>();
	private PetAddressPresenter mAddressPresenter;
	private CommonAdapter<PetExchangeAddressResBean> mCommonAdapter;
	private Bundle mBundle;
	private int mPageType;
	/**
	 * Stays -1 until the first delete click; after that it holds the row that the pending delete
	 * will remove.
	 */
	private int currentPosition = -1;
	private PetExchangeAddressResBean currentAddressResBean = new PetExchangeAddressResBean();
	private static final int ADD_ADDRESS_REQUEST_CODE    = 101;
	private static final int MODIFY_ADDRESS_REQUEST_CODE = 102;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.activity_address_manage);
		ButterKnife.bind(this);

		setTitle("地址管理");

		initDataAndEvent();
	}

	@Override
	protected void initLoadService() {
		// 此处覆写为空方法,不调用原方法
	}

	private void initDataAndEvent() {
		// The load-state wrapper goes on the RecyclerView, so the empty and error pages replace
		// only the list; a reload re-requests the list through refreshPage().
		defLoadService = LoadSir.getDefault().register(mRv, new Callback.OnReloadListener() {
			@Override
			public void onReload(View v) {
				refreshPage();
			}

			@Override
			public void onJumpPage(View view) {
				jumpToNewPage();
			}
		});

		mAddressPresenter = new PetAddressPresenter(this, this);
		mAddressPresenter.getPetAddressList();

		// Without the extra, pageType is 0 and tapping a row does nothing.
		if (getIntent() != null) {
			mPageType = getIntent().getIntExtra("pageType", 0);
		}

	}

	private void setAddressList() {
		// The layout manager is set on every call, even when the adapter already exists.
		mRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

		if (mCommonAdapter == null) {
			// The first call creates the adapter over addressList and attaches it; later calls
			// only notify it.
			mCommonAdapter = new CommonAdapter<PetExchangeAddressResBean>(mContext, R.layout.item_address, addressList) {
				@Override
				protected void convert(ViewHolder holder, final PetExchangeAddressResBean bean, final int position) {
					holder.setText(R.id.tv_nick_name, bean.getNick_name());
					holder.setText(R.id.tv_phone_num, bean.getPhone());
					holder.setText(R.id.tv_address, String.format("%s %s %s %s", bean.getProvince_name(),
							bean.getCity_name(), bean.getArea_name(), bean.getAddress()));
					// The default-address label shows only when is_default equals 1.
					holder.setVisible(R.id.ll_default_setting, (bean.getIs_default() == 1));

					holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Edit opens the form with pageType 2 and the row's bean under "bean",
							// and the result comes back under MODIFY_ADDRESS_REQUEST_CODE.
							mBundle = new Bundle();
							mBundle.putInt("pageType", 2);
							mBundle.putSerializable("bean", bean);
							PageController.getInstance().startActivityForResult(AddressManageActivity.this,
									AddAddressActivity.class, mBundle, MODIFY_ADDRESS_REQUEST_CODE);
						}
					});

					holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The position is read at click time rather than taken from the bound
							// position, because earlier removals shift rows. NO_POSITION means the
							// row is not currently laid out, so the tap is ignored.
							int adapterPosition = holder.getAdapterPosition();
							if (adapterPosition == RecyclerView.NO_POSITION) {
								return;
							}
							currentPosition = adapterPosition;
							PetExchangeAddAddressReqBean bean1 = new PetExchangeAddAddressReqBean();
							bean1.setAddress_id(bean.getAddress_id());
							bean1.setPet_id(AppConfig.getPetId());
							// Code 3 tags this request and comes back to onSuccess(int) when the
							// delete succeeds.
							mAddressPresenter.deletePetAddress(3, bean1);
						}
					});

					holder.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Only in pick mode is the tapped address returned under
							// "addressData", after which the screen closes.
							if (mPageType == 1) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("addressData", bean);
								intent.putExtras(bundle);
								setResult(RESULT_OK, intent);
								finish();
							}
						}
					});
				}
			};

			mRv.setAdapter(mCommonAdapter);
		} else {
			mCommonAdapter.notifyDataSetChanged();
		}

	}

	@OnClick(R.id.tv_add_address)
	public void onViewClicked() {
		mBundle = new Bundle();
		// Add opens the same form with pageType 1 and no bean.
		mBundle.putInt("pageType", 1);
		PageController.getInstance().startActivityForResult(this, AddAddressActivity.class, mBundle, ADD_ADDRESS_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result leaves the list as it is.
		if (resultCode == RESULT_OK) {
			if (requestCode == ADD_ADDRESS_REQUEST_CODE || requestCode == MODIFY_ADDRESS_REQUEST_CODE) {
				mAddressPresenter.getPetAddressList();
			}
		}

	}

	@Override
	public void onSuccess(int code) {
		// 3: the delete-address request
		if (code == 3) {
			// Removes the row saved at click time. For example, deleting row 2 of 4 sets
			// currentPosition to 2, and this line removes index 2 and animates its removal.
			addressList.remove(currentPosition);
			mCommonAdapter.notifyItemRemoved(currentPosition);
		}
	}

	@Override
	public void onFailed(String e) {
		showToast(e);
	}

	@Override
	public void onSuccess(ResponseBean<List<PetExchangeAddressResBean>> bean) {
		// Null or empty data shows the empty page and leaves addressList and the adapter
		// untouched.
		if (bean.getData() != null && bean.getData().size() > 0) {
			showNormalPage();
			addressList.clear();
			addressList.addAll(bean.getData());
			setAddressList();
		} else {
			showEmptyPage();
		}
	}

	@Override
	public void onDetailDataFailed(String e) {
		showErrorPage(e);
	}

	@Override
	public void refreshPage() {
		// 重新刷新
		mAddressPresenter.getPetAddressList();
	}
}
