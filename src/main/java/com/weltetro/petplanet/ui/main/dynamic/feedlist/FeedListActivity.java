/*
 * Shows a paged feeding leaderboard. The first server page fills three spots: a three-slot podium,
 * the current pet's own row pinned at the bottom, and the data for the rules dialog. Every later
 * row goes into an endless-loading list. getFeedList is the only path to the server: it reads
 * currentPage and tab, and its callbacks advance currentPage, append to dataList and push that
 * list through setList. onRefresh and refreshPage reset to page 1, while onLoadMore re-requests
 * using the current page counter. Taps on a podium slot, the pinned row or a list item open that
 * pet's detail screen by pet id.
 */
package com.weltetro.petplanet.ui.main.dynamic.feedlist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.feedlist.FeedListReqBean;
import com.weltetro.petplanet.beans.feedlist.FeedListResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 喂养榜
 */
public class FeedListActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.header_view_two)
    HeaderView mHeaderViewTwo;
    @BindView(R.id.tv_pet_name_two)
    TextView mTvPetNameTwo;
    @BindView(R.id.tv_feed_count_two)
    TextView mTvFeedCountTwo;
    @BindView(R.id.ll_two)
    LinearLayout mLlTwo;
    @BindView(R.id.header_view_one)
    HeaderView mHeaderViewOne;
    @BindView(R.id.tv_pet_name_one)
    TextView mTvPetNameOne;
    @BindView(R.id.tv_feed_count_one)
    TextView mTvFeedCountOne;
    @BindView(R.id.ll_one)
    LinearLayout mLlOne;
    @BindView(R.id.header_view_three)
    HeaderView mHeaderViewThree;
    @BindView(R.id.tv_pet_name_three)
    TextView mTvPetNameThree;
    @BindView(R.id.tv_feed_count_three)
    TextView mTvFeedCountThree;
    @BindView(R.id.ll_three)
    LinearLayout mLlThree;
    @BindView(R.id.iv_ranking)
    ImageView mIvRanking;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.tv_pet_nickname)
    TextView mTvPetNickname;
    @BindView(R.id.tv_Food_count)
    TextView mTvFoodCount;
    @BindView(R.id.buttom_layout)
    LinearLayout mButtomLayout;
    /**
     * Rows shown in the scrolling list, not counting the podium entries taken from page 1; the
     * adapter is built over this same list instance.
     */
    private List<FeedListResBean.FeedWeekListBean> dataList = new ArrayList<>();
    /**
     * Entries shown on the podium, taken from the head of page 1; the click handlers index into it
     * by slot, so its order must match the slot views.
     */
    private List<FeedListResBean.FeedWeekListBean> topList = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * Next page to request, counting from 1; it only advances after a successful response with at
     * least one item, so a failed load retries the same page.
     */
    private int currentPage = 1;
    /**
     * Rows per request; a response shorter than this ends further loading.
     */
    private final int PAGE_LIMIT = 20;
    /**
     * The current pet's own ranking entry from page 1, or null, which hides the pinned bottom row.
     */
    private FeedListResBean.FeedWeekListBean mFeedWeekListBean;
    /**
     * Board selector sent to the server and used to pick the title; read from the launching
     * intent.
     */
    private int tab;
    /**
     * Rules and rewards for the dialog; null until page 1 loads, so the rules icon does nothing
     * before that.
     */
    private FeedListResBean.RuleBean ruleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_feed_list);
        ButterKnife.bind(this);
        // The right header icon opens the rules dialog, built from whatever ruleBean holds at the
        // time of the tap.
        setRightImg(R.drawable.rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ruleBean != null) {
                    RulesDialog dialog = new RulesDialog(mContext, ruleBean);
                    dialog.show();
                }
            }
        });
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        // Requires the launching intent to carry an extras bundle; a missing "tab" key reads as 0,
        // which sets no title and sends tab 0 in the request.
        tab = getIntent().getExtras().getInt("tab");
        if (tab == 1) {
            setTitle("星球明星榜");
            UMengUtils.onEvent(mContext, "view_details");
        } else if (tab == 2) {
            setTitle("今日星榜");
            UMengUtils.onEvent(mContext, "view_details_universe");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setLoadingListener(this);
        // Pull-to-refresh is off, so page 1 is only reloaded through refreshPage; loading more at
        // the end of the list stays enabled.
        mRecyclerView.setPullRefreshEnabled(false);
        // Sizing runs before the first request, so the podium is laid out before any data arrives.
        setHeaderAvatarLayout();
        getFeedList();
    }

    private void setHeaderAvatarLayout() {
        int width = Utils.getDisplayWidth(mContext);
        ViewGroup.LayoutParams params = mIvRanking.getLayoutParams();
        // The ranking image spans the screen minus 56dp and keeps a fixed aspect ratio; e.g. on a
        // 1080 px screen where 56dp is 168 px, the width is 912 and the height is 912 / 2.5317461
        // ≈ 360 after truncation.
        params.width = width - DensityUtils.Dp2px(mContext, 56);
        params.height = (int) (params.width / 2.5317461f);
        mIvRanking.setLayoutParams(params);
        ViewGroup.LayoutParams params1 = mLlOne.getLayoutParams();
        // Each podium slot gets a third of the screen width, e.g. 360 px of 1080.
        params1.width = width / 3;
        mLlOne.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = mLlTwo.getLayoutParams();
        params2.width = width / 3;
        mLlTwo.setLayoutParams(params2);
        ViewGroup.LayoutParams params3 = mLlThree.getLayoutParams();
        params3.width = width / 3;
        mLlThree.setLayoutParams(params3);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the success callback clear dataList and rebuild the podium,
        // the pinned row and the rules.
        currentPage = 1;
        getFeedList();
    }

    @Override
    public void onLoadMore() {
        // currentPage was already advanced by the last successful load, so this requests the
        // following page.
        getFeedList();
    }

    private void setMine() {
        if (mFeedWeekListBean != null) {
            mButtomLayout.setVisibility(View.VISIBLE);
            mHeaderView.setValues(mFeedWeekListBean.getIcon());
            // The trailing spaces in these texts match the formatting of the list rows in setList.
            mTvRank.setText(mFeedWeekListBean.getPosition() + " ");
            mTvPetNickname.setText(mFeedWeekListBean.getPet_name());
            mTvFoodCount.setText(mFeedWeekListBean.getFeed_weight_count() + "g ");
        } else {
            // INVISIBLE rather than GONE keeps the bottom row's space in the layout.
            mButtomLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void setTopThree(List<FeedListResBean.FeedWeekListBean> topList) {
        // Fills the slots in order and leaves any slot without an entry unchanged, so a page 1
        // with two items leaves the third slot as it was.
        if (topList.size() > 0) {
            // Concatenating with an empty string turns a null icon or name into the text "null"
            // instead of passing null.
            mHeaderViewOne.setValues("" + topList.get(0).getIcon());
            mTvPetNameOne.setText("" + topList.get(0).getPet_name());
            mTvFeedCountOne.setText(topList.get(0).getFeed_weight_count() + "g ");
        }
        if (topList.size() > 1) {
            mHeaderViewTwo.setValues("" + topList.get(1).getIcon());
            mTvPetNameTwo.setText("" + topList.get(1).getPet_name());
            mTvFeedCountTwo.setText(topList.get(1).getFeed_weight_count() + "g ");
        }
        if (topList.size() > 2) {
            mHeaderViewThree.setValues("" + topList.get(2).getIcon());
            mTvPetNameThree.setText("" + topList.get(2).getPet_name());
            mTvFeedCountThree.setText(topList.get(2).getFeed_weight_count() + "g ");
        }
    }

    private void setList() {
        if (mAdapter == null) {
            // Created once over dataList itself; later calls hand the same list back through
            // setList so the adapter refreshes.
            mAdapter = new CommonAdapter<FeedListResBean.FeedWeekListBean>(mContext, R.layout.item_feed_list, dataList) {
                @Override
                protected void convert(ViewHolder holder, FeedListResBean.FeedWeekListBean bean, int position) {
                    ((HeaderView) holder.getView(R.id.header_view)).setValues(bean.getIcon());
                    holder.setText(R.id.tv_rank, bean.getPosition() + " ");
                    holder.setText(R.id.tv_pet_nickname, bean.getPet_name());
                    holder.setText(R.id.tv_Food_count, bean.getFeed_weight_count() + "g ");
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bean is the row this view was bound to, so each rebind installs a
                            // listener for that row's current pet.
                            PetInfoActivity.jump(mContext, bean.getPet_id());
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(dataList);
        }
    }

    /**
     * 获取喂养榜单
     */
    private void getFeedList() {
        // The request carries the app's current pet id, so the mine entry in the response refers
        // to that pet.
        FeedListReqBean reqBean = new FeedListReqBean();
        reqBean.setPet_id(AppConfig.getPetId());
        reqBean.setTab(tab);
        reqBean.setPage(currentPage);
        reqBean.setLimit(PAGE_LIMIT);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getFeedList(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<FeedListResBean>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<FeedListResBean> bean) {
                        FeedListResBean data = bean.getData();
                        List<FeedListResBean.FeedWeekListBean> feedWeekList = data.getFeed_week_list();
                        // Page 1 replaces the list, so the old rows are dropped before new ones
                        // are appended; other pages only end the load-more spinner.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            if (dataList.size() > 0) {
                                dataList.clear();
                            }
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        if (feedWeekList != null && feedWeekList.size() > 0) {
                            showNormalPage();
                            // A short page means the server has nothing after it; e.g. 20 rows
                            // keep loading enabled, but 7 rows stop it.
                            if (feedWeekList.size() < PAGE_LIMIT) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                mRecyclerView.setNoMore(false);
                            }
                            if (currentPage == 1) {
                                List<FeedListResBean.FeedWeekListBean> tmp;
                                // Page 1 splits its rows: the first min(3, size) go to the podium
                                // and the rest go to the list; e.g. 20 rows give 3 podium entries
                                // and 17 list rows, and 2 rows give 2 podium entries and no list
                                // rows.
                                int size = feedWeekList.size() > 3 ? 3 : feedWeekList.size();
                                topList.addAll(feedWeekList.subList(0, size));
                                // subList is a view backed by feedWeekList and is read once,
                                // below, when it is appended to dataList.
                                tmp = feedWeekList.subList(size, feedWeekList.size());
                                mFeedWeekListBean = data.getMine();
                                setMine();
                                setTopThree(topList);
                                feedWeekList = tmp;
                                ruleBean = data.getRule();
                            }
                            // Advanced before appending so the next onLoadMore asks for the
                            // following page; e.g. after page 1 with 20 rows and page 2 with 5
                            // rows, currentPage is 3 and dataList holds 22 rows.
                            currentPage++;
                            dataList.addAll(feedWeekList);
                            showNormalPage();
                            setList();
                        } else {
                            // An empty or missing list stops further loading; on page 1 it shows
                            // the empty page, and on later pages only a toast.
                            mRecyclerView.setNoMore(true);
                            if (currentPage == 1) {
                                showEmptyPage();
                            } else {
                                showToast("无更多数据");
                            }
                        }
                    }

                    @Override
                    public void onBusFail(int errCode, String errMsg) {
                        // A page 1 failure replaces the screen with the error page; a later
                        // failure keeps the loaded rows and shows a toast, and because currentPage
                        // is not advanced, scrolling again retries the same page.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            showErrorPage("" + errMsg);
                        } else {
                            mRecyclerView.loadMoreComplete();
                            showToast("" + errMsg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Handled the same way as onBusFail.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            showErrorPage("" + errMsg);
                        } else {
                            mRecyclerView.loadMoreComplete();
                            showToast("" + errMsg);
                        }
                    }
                });
    }

    @OnClick({R.id.ll_two, R.id.ll_one, R.id.ll_three, R.id.buttom_layout})
    public void onViewClicked(View view) {
        // Each podium slot reacts only when topList has an entry at its index, so a tap before
        // page 1 loads, or on an empty slot, does nothing.
        switch (view.getId()) {
            case R.id.ll_two:
                if (topList.size() > 1) {
                    toPetDetail(topList.get(1).getPet_id());
                }
                break;
            case R.id.ll_one:
                if (topList.size() > 0) {
                    toPetDetail(topList.get(0).getPet_id());
                }
                break;
            case R.id.ll_three:
                if (topList.size() > 2) {
                    toPetDetail(topList.get(2).getPet_id());
                }
                break;
            case R.id.buttom_layout:
                if (mFeedWeekListBean != null) {
                    toPetDetail(mFeedWeekListBean.getPet_id());
                }
                break;
        }
    }

    private void toPetDetail(String pet_id) {
        PetInfoActivity.jump(mContext, pet_id);
    }

    @Override
    public void refreshPage() {
        // Reloads from page 1 through the same path that onRefresh takes.
        onRefresh();
    }
}
