/*
 * Lists, page by page, the pets the current pet has blocked, and lets the user unblock one after a
 * confirmation dialog. getList requests the page held in currentPage. Its observer merges the
 * result into dataList, moves currentPage forward, sets the list's no-more state and chooses the
 * normal, empty or error page. setList then shows dataList through one adapter created on first
 * use. Pull-to-refresh resets currentPage to 1 before reloading, while load-more reuses the page
 * left by the last success.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.dialog.DialogUtil;
import com.common.widgets.dialog.OnDialogClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.blacklist.AddBlackListReqBean;
import com.weltetro.petplanet.beans.blacklist.AddBlackListResBean;
import com.weltetro.petplanet.beans.blacklist.BlackListReqBean;
import com.weltetro.petplanet.beans.blacklist.BlackListResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.ui.cview.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表
 */
public class BlackListActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    private CommonAdapter mAdapter;
    /**
     * Shared by the adapter and every network callback. Results for page 1 replace its contents,
     * and results for later pages are appended.
     */
    private List<BlackListResBean> dataList = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It advances only after a non-empty page arrives, so
     * a failed or empty load-more asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Page size sent to the server. A page shorter than this marks the end of the list.
     */
    private final int PAGE_LIMIT = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_black_list);
        ButterKnife.bind(this);
        setTitle("黑名单管理");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setLoadingListener(this);
        // The first load runs with currentPage still 1, so its result takes the refresh branch.
        getList();
    }


    @Override
    public void onRefresh() {
        // Resetting before the request is what makes onSuccess clear dataList and end the refresh
        // animation instead of the load-more one.
        currentPage = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        getList();
    }

    private void setList() {
        // The adapter is created once with dataList. Later calls hand it the same list again so it
        // redraws.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<BlackListResBean>(mContext, R.layout.item_black_list, dataList) {
                @Override
                protected void convert(ViewHolder holder, final BlackListResBean blackListResBean, final int position) {
                    HeaderView headerView = holder.getView(R.id.header_view);
                    headerView.setValues(blackListResBean.getAim_pet_icon() + "");
                    // A sex value of 1 shows man_s, and any other value shows woman_s.
                    holder.setImageResource(R.id.sex_img, blackListResBean.getAim_pet_sex() == 1 ? R.drawable.man_s : R.drawable.woman_s);
                    holder.setText(R.id.user_name_txt, blackListResBean.getAim_pet_name() + "");
                    holder.setText(R.id.pet_varieties_txt, blackListResBean.getAim_pet_breed() + "");
                    // The year part is dropped when it is zero: year 2 and month 3 give 2年3个月,
                    // while year 0 and month 5 give 5个月.
                    holder.setText(R.id.age_txt, blackListResBean.getAge().getYear() > 0 ? blackListResBean.getAge().getYear() + "年" + blackListResBean.getAge().getMonth() + "个月" : blackListResBean.getAge().getMonth() + "个月");
                    holder.setText(R.id.tv_shit_officer, blackListResBean.getAim_nick_name());
                    holder.setOnClickListener(R.id.send_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().builder(mContext)
                                    .setTitle("移出黑名单")
                                    .setMessage("确定将对方移出黑名单？")
                                    .setBtnText("取消", "确定")
                                    .setOnDialogClickListener(new OnDialogClickListener() {
                                        @Override
                                        public void leftButtonClick(String tag) {}

                                        @Override
                                        public void rightButtonClick(String tag, String input) {
                                            // Only the confirm button triggers the unblock. The
                                            // index passed on is one less than the adapter
                                            // position that convert received.
                                            blackList(blackListResBean, position - 1);
                                        }
                                    }).show();
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(dataList);
        }
    }

    private void getList() {
        BlackListReqBean blackListReqBean = new BlackListReqBean();
        blackListReqBean.setPet_id(AppConfig.getPetId());
        // Both page and limit are sent as strings.
        blackListReqBean.setPage(currentPage + "");
        blackListReqBean.setLimit(PAGE_LIMIT + "");
        RetrofitManager.getInstance().createService(ServerApi.class)
                .blackList(blackListReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<BlackListResBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<List<BlackListResBean>> response) {
                        List<BlackListResBean> list = response.getData();
                        // currentPage still holds the page just requested, so a value of 1 means
                        // this response is for a refresh or the first load.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            if (dataList.size() > 0) {
                                dataList.clear();
                            }
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        if (list != null && list.size() > 0) {
                            showNormalPage();
                            // With PAGE_LIMIT at 20, a full page of 20 keeps load-more enabled and
                            // moves currentPage from 1 to 2. A page of 7 turns load-more off.
                            if (list.size() < PAGE_LIMIT) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                mRecyclerView.setNoMore(false);
                            }
                            currentPage++;
                            dataList.addAll(list);
                            setList();
                        } else {
                            // An empty first page shows the empty state. An empty later page only
                            // tells the user and stops further load-more, leaving currentPage
                            // unchanged.
                            if (currentPage == 1) {
                                showEmptyPage();
                            } else {
                                showToast("无更多数据");
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onBusFail(int code, String message) {
                        // Failures leave currentPage and dataList as they were. Only a failure on
                        // the first page replaces the screen with an error, while a failure on a
                        // later page just shows a toast.
                        if (currentPage == 1) {
                            showErrorPage(message);
                            mRecyclerView.refreshComplete();
                        } else {
                            showToast(message);
                            mRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Handled the same way as onBusFail.
                        if (currentPage == 1) {
                            showErrorPage(message);
                            mRecyclerView.refreshComplete();
                        } else {
                            showToast(message);
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Sends fixed type and status values for the row's pet. On success the row is dropped locally
     * and the list reloads from the first page, since the server's pages have shifted by one.
     */
    public void blackList(BlackListResBean answerBean, final int position) {
        AddBlackListReqBean req = new AddBlackListReqBean();
        req.setPet_id(AppConfig.getPetId());
        req.setAim_pet_id(answerBean.getAim_pet_id());
        req.setType("1");
        req.setStatus("2");
        RetrofitManager.getInstance().createService(ServerApi.class)
                .block(req)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<AddBlackListResBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<AddBlackListResBean> response) {
                        // The row is removed and the adapter redrawn before the server reload, so
                        // the row disappears from the list immediately.
                        dataList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        showToast("移出成功");
                        // The empty page is shown as soon as the last row goes, and onRefresh
                        // still reloads page 1 afterwards in every case.
                        if (dataList.size() <= 0) {
                            showEmptyPage();
                        }
                        onRefresh();
                    }

                    @Override
                    public void onBusFail(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }

    @Override
    public void refreshPage() {
        onRefresh();
    }
}
