/*
 * Shows a paged ranking of the pets that fed a target pet, twenty at a time. For another pet's
 * page it also shows a bottom bar with the current pet's own rank. onViewCreated reads the target
 * id from the "petId" argument and loads page 1. Reaching the end of the list calls
 * getPetFeedRankList with curPage. The success callback clears dataList on page 1, appends the new
 * rows, advances curPage and refreshes the single adapter, then shows or hides the bottom bar from
 * the "mine" data. refreshPage restarts from page 1.
 */
package com.weltetro.petplanet.ui.main.petcard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.pet.home.PetFeedRankReqBean;
import com.weltetro.petplanet.beans.pet.home.PetFeedRankResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.utils.DefaultDataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FeedListFragment extends BaseUIFragment {
    @BindView(R.id.feed_recycler_view)
    XRecyclerView mFeedRecyclerView;
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_Food_count)
    TextView mTvFoodCount;
    @BindView(R.id.tv_pet_nickname)
    TextView mTvPetNickname;
    @BindView(R.id.buttom_layout)
    LinearLayout mButtomLayout;
    private CommonAdapter mAdapter;
    private List<PetFeedRankResBean.ListBean> dataList = new ArrayList<>();
    /**
     * The pet whose feeders are ranked, sent as aim_pet_id. onViewCreated overwrites any value
     * given through setPetId with the "petId" argument.
     */
    private String mPetId;
    /**
     * Next page to request. It advances only after a non-empty page, so a failure or an empty
     * reply leaves it unchanged.
     */
    private int curPage = 1;
    /**
     * A page shorter than this tells the list there is no more data.
     */
    public final int PAGE_LIMIT = 20;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFeedRecyclerView.setLoadingMoreEnabled(true);
        // Pull-down is off, so a reload from page 1 comes only through refreshPage.
        mFeedRecyclerView.setPullRefreshEnabled(false);
        mFeedRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshPage();
            }

            @Override
            public void onLoadMore() {
                getPetFeedRankList();
            }
        });
        mFeedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Sets the starting visibility from the current pet id. Each successful response sets it
        // again by comparing against mPetId.
        mButtomLayout.setVisibility(AppConfig.isSelf(AppConfig.getPetId()) ? View.INVISIBLE : View.VISIBLE);
        // Needs an arguments bundle. A fragment created without one fails here.
        mPetId = getArguments().getString("petId");
        getPetFeedRankList();
    }

    public void setPetId(String petId) {
        this.mPetId = petId;
    }

    public void getPetFeedRankList() {
        PetFeedRankReqBean reqBean = new PetFeedRankReqBean();
        // pet_id is the viewer's own pet and aim_pet_id the pet being ranked.
        reqBean.setPet_id(AppConfig.getPetId());
        reqBean.setAim_pet_id(mPetId);
        reqBean.setLimit(PAGE_LIMIT);
        reqBean.setPage(curPage);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getPetFeedRankList(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<PetFeedRankResBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<PetFeedRankResBean> responseBean) {
                        if (responseBean.getData() != null) {
                            showNormalPage();
                            List<PetFeedRankResBean.ListBean> list = responseBean.getData().getList();
                            // Page 1 drops the old rows before the new ones are appended, and
                            // later pages only stop the load-more footer.
                            if (curPage == 1) {
                                mFeedRecyclerView.refreshComplete();
                                dataList.clear();
                            } else {
                                mFeedRecyclerView.loadMoreComplete();
                            }
                            if (list.size() > 0) {
                                // With a limit of 20, a reply of 13 rows turns on the no-more
                                // footer, while a full 20 keeps loading enabled.
                                if (list.size() < PAGE_LIMIT) {
                                    mFeedRecyclerView.setNoMore(true);
                                } else {
                                    mFeedRecyclerView.setNoMore(false);
                                }
                                dataList.addAll(list);
                                setList();
                                curPage++;
                                showNormalPage();

                            } else {
                                // An empty list on page 1 shows the empty page. On a later page it
                                // keeps the rows and shows a "no more data" toast.
                                mFeedRecyclerView.setNoMore(true);
                                if (curPage == 1) {
                                    showEmptyPage();
                                } else {
                                    showToast("无更多数据");
                                }
                            }
                            //查看他人宠物时显示自己的投喂记录
                            if (responseBean.getData().getMine() != null && !AppConfig.isSelf(mPetId)){
                                // The bar shows only when the server sent this pet's own record
                                // and the target is another pet.
                                mButtomLayout.setVisibility(View.VISIBLE);
                                setMine(responseBean);
                            }else{
                                mButtomLayout.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            showEmptyPage();
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // On page 1 a failure replaces the content with the error page. On later
                        // pages the rows stay and only a toast shows. curPage is unchanged either
                        // way, so the same page is fetched next time.
                        if (curPage == 1) {
                            mFeedRecyclerView.refreshComplete();
                            showErrorPage(""+msg);
                        } else {
                            mFeedRecyclerView.loadMoreComplete();
                            showToast(""+msg);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (curPage == 1) {
                            mFeedRecyclerView.refreshComplete();
                            showErrorPage(""+msg);
                        } else {
                            mFeedRecyclerView.loadMoreComplete();
                            showToast(""+msg);
                        }
                    }
                });

    }

    /**
     * Fills the bottom bar from the "mine" record. This uses the same fields as a ranking row,
     * with a rank of 0 shown as the not-ranked label.
     */
    private void setMine(ResponseBean<PetFeedRankResBean> responseBean) {
        PetFeedRankResBean.MineBean mine = responseBean.getData().getMine();
        mHeaderView.setValues(mine.getIcon());
        if(mine.getPosition()==0){
            mTvRank.setText("未入榜 ");
        }else{
            // Any other rank is written as its number followed by a space, so position 7 shows "7
            // ".
            mTvRank.setText(String.format(Locale.getDefault(),"%s",mine.getPosition())+" ");
        }
        // The bottom bar always uses the fifth colour (index 4), the same one used by ranking rows
        // below the top three.
        mTvRank.setTextColor(ContextCompat.getColor(mContext,DefaultDataUtil.getFeedListTextColor().get(4)));
        mTvFoodCount.setText(mine.getFeed_count()+"g ");
        mTvPetNickname.setText(mine.getPet_name());
        mHeaderView.setValues(mine.getIcon());
    }

    private void setList() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<PetFeedRankResBean.ListBean>(getContext(), R.layout.item_feed_list, dataList) {
                @Override
                protected void convert(ViewHolder holder, PetFeedRankResBean.ListBean bean, int position) {
                    ((HeaderView) holder.getView(R.id.header_view)).setValues(bean.getIcon());
                    // Rows 0, 1 and 2 take the first three colours, and every later row takes the
                    // colour at index 4.
                    if (position < 3){
                        holder.setTextColor(R.id.tv_rank, ContextCompat.getColor(FeedListFragment.this.mContext,DefaultDataUtil.getFeedListTextColor().get(position)));
                    }else {
                        holder.setTextColor(R.id.tv_rank, ContextCompat.getColor(FeedListFragment.this.mContext,DefaultDataUtil.getFeedListTextColor().get(4)));
                    }
                    // The rank text is the row's adapter position followed by a space.
                    holder.setText(R.id.tv_rank, String.format(Locale.getDefault(),"%s",position+" "));
                    holder.setText(R.id.tv_pet_nickname, bean.getPet_name());
                    holder.setText(R.id.tv_Food_count, bean.getFeed_count()+"g ");
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a row opens that feeder pet's page.
                            PetInfoActivity.jump(getContext(),bean.getPet_id());
                        }
                    });
                }
            };

            mFeedRecyclerView.setAdapter(mAdapter);

        } else {
            // The adapter already wraps dataList, so later pages only need a change notification.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshPage() {
        // Resets to the first page, so the success callback clears the rows before adding the
        // fresh results.
        curPage=1;
        getPetFeedRankList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_list;
    }

    @Override
    public boolean isShowBg() {
        return true;
    }
}
