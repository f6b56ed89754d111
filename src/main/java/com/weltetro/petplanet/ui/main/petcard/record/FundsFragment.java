/*
 * Shows the pet's spending records: three expense totals, the current month and year, and a paged
 * list of bills grouped under date headers. On view creation it builds the category helper, the
 * presenter and the picker helper, then asks the presenter for page 1, and the presenter answers
 * through the PetRecordView callbacks. Each successful page is flattened into mMoneyNoteInfoBeans
 * and currentPage advances. Load-more requests the next page, and any success reported with
 * request type 1, 2 or 3 restarts from page 1.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.utils.DateUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.MultiItemTypeAdapter;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.petrecord.PetRecordResBean;
import com.weltetro.petplanet.beans.petrecord.SlideMenuHelper;
import com.weltetro.petplanet.utils.UMengUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>健康记录--资金 fragment</p>
 */
public class FundsFragment extends BaseUIFragment implements PetRecordView {
    @BindView(R.id.rv_fund)
    SwipeRecyclerView mRvFund;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_draw)
    TextView mTvDraw;
    @BindView(R.id.tv_expenditure_total)
    TextView mTvExpenditureTotal;
    @BindView(R.id.tv_expenditure_month)
    TextView mTvExpenditureMonth;
    @BindView(R.id.tv_expenditure_today)
    TextView mTvExpenditureToday;
    private MultiItemTypeAdapter<Object> mAdapter;
    /**
     * Flat list shared with mAdapter: each date group adds a FundTitleBean header followed by that
     * date's bill objects, and two item delegates are registered for these two kinds of element.
     */
    ArrayList<Object> mMoneyNoteInfoBeans = new ArrayList<>();
    private CommonAdapter<PetRecordResBean.MoneyNoteInfoBean.MoneyNoteBean> mCommonAdapter;
    /**
     * Decides whether more pages may exist; it is compared with the number of date groups in a
     * response, not the number of bills.
     */
    public static final int PAGE_LIMIT = 10;
    /**
     * 分页查询参数
     */
    private int currentPage = 1;
    private PickViewHelper mPickViewHelper;
    public PetRecordPresenter mPresenter;
    private CateGroyDataHelper mCateGroyDataHelper;
    private PickViewReqBean mPickViewReqBean = new PickViewReqBean();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        mCateGroyDataHelper = new CateGroyDataHelper();
        mPresenter = new PetRecordPresenter(this, this);
        // The trailing 2 matches the record kind this fragment passes to getPetRecordData.
        mPickViewHelper = new PickViewHelper(mCateGroyDataHelper, mContext, mPresenter, 2);
        mPresenter.getPetRecordData(2, currentPage);
        // The current time is converted to seconds before formatting; splitting the yyyy-MM-dd
        // text on '-' puts the year at index 0 and the month at index 1.
        String date = DateUtils.formatDate(System.currentTimeMillis() / 1000, "yyyy-MM-dd");
        String[] date1 = date.split("-");
        mTvMonth.setText(date1[1] + " ");
        mTvYear.setText(String.format("/ %s", date1[0]) + " ");
        mRvFund.useDefaultLoadMore();
        // Requests currentPage, which already points at the next unfetched page because onSuccess
        // increments it after each non-empty page.
        mRvFund.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getPetRecordData(2, currentPage);
            }
        });
    }

    private void setFundsList() {
        // Swipe-menu clicks delete only bill rows; date header rows fail the instanceof check and
        // are ignored. A successful request of type 3 leads to refreshPage through onSuccess(int).
        SlideMenuHelper.setSlideMenu(mRvFund, mContext, new SlideMenuHelper.OnClickListener() {
            @Override
            public void setOnItemMenuClickListener(int position, SwipeRecyclerView view) {
                if (mMoneyNoteInfoBeans.get(position) instanceof PetRecordResBean.MoneyNoteInfoBean.MoneyNoteBean.Bill) {
                    PetRecordResBean.MoneyNoteInfoBean.MoneyNoteBean.Bill bill = (PetRecordResBean.MoneyNoteInfoBean.MoneyNoteBean.Bill) mMoneyNoteInfoBeans.get(position);
                    mPresenter.deletePetRecord(3, bill.getNote_id());
                }
            }
        });

        if (mRvFund.getLayoutManager() == null) {
            mRvFund.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }
        // The adapter is created once over mMoneyNoteInfoBeans; later calls only notify it,
        // because that list is changed in place.
        if (mAdapter == null) {
            mAdapter = new MultiItemTypeAdapter<>(mActivity, mMoneyNoteInfoBeans);
            mAdapter.addItemViewDelegate(new NormalFundItemDelegate(mCateGroyDataHelper, mPickViewHelper));
            mAdapter.addItemViewDelegate(new StickyDateItemDelegate(mRvFund));
            mRvFund.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_draw)
    public void onViewClicked() {
        UMengUtils.onEvent(mContext, "funding_records");
        mPickViewReqBean = new PickViewReqBean();
        mPickViewReqBean.setType(1);
        // Passes the helper's current category list, so the picker gets whatever the last response
        // stored.
        mPickViewReqBean.setCategroyBeans(mCateGroyDataHelper.mCategroyBeans);
        mPickViewHelper.showPickView(mPickViewReqBean);
    }

    @Override
    public void onSuccess(int request_type) {
        // Any of these results reloads from the first page, so the totals and the groups are
        // fetched again together.
        if (request_type == 1 ||
                request_type == 2 ||
                request_type == 3) {
            refreshPage();
        }
    }

    @Override
    public void onSuccess(ResponseBean<PetRecordResBean> data) {
        if (data.getData() != null) {
            showNormalPage();
            if (data.getData().getCategroy() != null && data.getData().getCategroy().size() > 0) {
                // Empties the list held so far before the helper switches to the response's list.
                mCateGroyDataHelper.mCategroyBeans.clear();
                mCateGroyDataHelper.setCategroyBeans(data.getData().getCategroy());
            } else {
                // An empty category list shows the empty page, but later branches in this method
                // can still switch back to the normal page.
                showEmptyPage();
            }
            if (data.getData().getMoney_note_info() != null) {
                mTvExpenditureTotal.setText(data.getData().getMoney_note_info().getExpend_all() + " ");
                mTvExpenditureToday.setText(data.getData().getMoney_note_info().getExpend_today() + " ");
                mTvExpenditureMonth.setText(data.getData().getMoney_note_info().getExpend_month() + " ");
                List<PetRecordResBean.MoneyNoteInfoBean.MoneyNoteBean> money_note = data.getData().getMoney_note_info().getMoney_note();
                // Page 1 replaces the list; later pages append to it.
                if (currentPage == 1) {
                    mMoneyNoteInfoBeans.clear();
                }
                if (money_note.size() > 0) {
                    // Fewer than PAGE_LIMIT groups marks the last page: 7 groups gives
                    // loadMoreFinish(false, false), which ends load-more, while 10 groups passes
                    // true and keeps it enabled.
                    if (money_note.size() < PAGE_LIMIT) {
                        mRvFund.loadMoreFinish(false, false);
                    } else {
                        mRvFund.loadMoreFinish(false, true);
                    }
                    for (int i = 0; i < money_note.size(); i++) {
                        FundTitleBean fundTitleBean = new FundTitleBean();
                        fundTitleBean.setDate(money_note.get(i).getDate());
                        fundTitleBean.setMoney(money_note.get(i).getMoney());
                        mMoneyNoteInfoBeans.add(fundTitleBean);
                        if (money_note.get(i).getList().size() > 0)
                            mMoneyNoteInfoBeans.addAll(money_note.get(i).getList());
                    }
                    setFundsList();
                    // Advanced only after a non-empty page, so an empty reply leaves the next
                    // request on the same page.
                    currentPage++;
                } else {
                    // An empty first page refreshes the now-cleared list; an empty later page ends
                    // load-more and tells the user there is no more data.
                    if (currentPage == 1) {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        showNormalPage();
                    } else {
                        mRvFund.loadMoreFinish(false, false);
                        showToast("无更多数据");
                    }
                }
            } else {
                showNormalPage();
            }
        } else {
            showNormalPage();
        }
    }

    @Override
    public void onFailed(String msg) {
        showErrorPage(msg);
        // Also puts the load-more footer into its error state with code 0 and the same message.
        mRvFund.loadMoreError(0, msg);
    }

    @Override
    public void onModifyFailed(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_funds;
    }

    @Override
    public void refreshPage() {
        // Resetting to 1 makes the next response clear the list before adding rows.
        currentPage = 1;
        mPresenter.getPetRecordData(2, currentPage);
    }
}
