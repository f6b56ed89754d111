/*
 * Shows a pet's growth timeline as a paged list that loads more rows as the user scrolls. When the
 * view is created, the fragment registers for events, sets up the list, reads the pet id from its
 * arguments and requests page 1. Each successful response adds rows to dataList and advances
 * curPage. setList() creates the adapter over that same list once and afterwards only refreshes
 * it. A ReleasePostEvent, or a call to refreshPage(), resets paging to page 1 and loads the list
 * again.
 */
package com.weltetro.petplanet.ui.main.petcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.common.utils.DateUtils;
import com.common.utils.Log;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.feedpet.FeedPetReqBean;
import com.weltetro.petplanet.beans.pet.home.PetGrowUpResBean;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.eventbus.utils.ReleasePostEvent;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.ui.postdetail.PostDetailActivity;
import com.weltetro.petplanet.ui.videodetail.VideoDetailActivity;
import com.weltetro.petplanet.utils.ExpressionUtils;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.widget.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成长轨迹
 */
public class GrowthTrackFragment extends BaseUIFragment implements XRecyclerView.LoadingListener {

    /**
     * Filled in and cleared by GrowthTrackFragment_ViewBinding.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    /**
     * Created on the first setList() call and reused after that, so later responses only need
     * notifyDataSetChanged().
     */
    private CommonAdapter mAdapter;

    /**
     * Set from the "petId" argument in onViewCreated, which replaces any value given earlier
     * through setPetId.
     */
    private String petId;

    /**
     * Becomes true only after the list is set up, so onRefresh() does nothing if it is called
     * while mRecyclerView is still unbound.
     */
    private boolean isViewCreated;

    /**
     * The adapter holds this same list object, so rows are changed with clear()/addAll() on it and
     * the list is never replaced by a new one.
     */
    private List<PetGrowUpResBean> dataList = new ArrayList<>();

    /**
     * The page that the next request will ask for. 1 means a fresh load. It goes up only after a
     * page that is not empty, so a failed or empty request asks for the same page again.
     */
    private int curPage = 1;
    /**
     * A page with fewer rows than this is taken as the last page.
     */
    private final int PAGE_LIMIT = 10;

    /**
     * Runs on the main thread, so it can touch the list views directly. It reloads from page 1 so
     * that a newly released post shows up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleasePostEvent(ReleasePostEvent event) {
        Log.loge("onReleasePostEvent");
        refreshPage();
    }

    @Override
    public void onDestroy() {
        // Balances the register() call in onViewCreated.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growth_track;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBusUtils.register(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The user cannot pull to refresh. Reloads come only from refreshPage() or the event,
        // while scrolling to the end still calls onLoadMore().
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);

        Bundle arguments = getArguments();
        petId = arguments.getString("petId");

        isViewCreated = true;

        // The first request uses curPage 1.
        getPetGroupUpList();
    }

    @Override
    public boolean isShowBg() {
        return true;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    /**
     * 成长记录列表
     */
    public void getPetGroupUpList() {
        FeedPetReqBean bean = new FeedPetReqBean();
        bean.setPet_id(petId);
        bean.setLimit(PAGE_LIMIT);
        bean.setPage(curPage);
        // The request uses the current petId, PAGE_LIMIT and curPage. The callbacks below read
        // curPage again when the response arrives and decide from it whether this was a fresh load
        // or a load-more.
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getPetGroupUpList(bean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<PetGrowUpResBean>>(null, false) {

                    @Override
                    public void onSuccess(ResponseBean<List<PetGrowUpResBean>> bean) {
                        List<PetGrowUpResBean> data = bean.getData();
                        // On a fresh load, the refresh indicator is stopped and the old rows are
                        // dropped before the new ones are added.
                        if (curPage == 1) {
                            mRecyclerView.refreshComplete();
                            if (dataList.size() > 0) {
                                dataList.clear();
                            }
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        if (data != null && data.size() > 0) {
                            showNormalPage();
                            // With PAGE_LIMIT 10, a response of 7 rows marks the end, while a full
                            // response of 10 leaves loading more turned on.
                            if (data.size() < PAGE_LIMIT) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                mRecyclerView.setNoMore(false);
                            }
                            curPage++;
                            dataList.addAll(data);
                            setList();
                        } else {
                            // An empty response also marks the end. Only on page 1 is the empty
                            // state shown and the cleared list pushed to the adapter. On later
                            // pages the rows already shown stay as they are.
                            mRecyclerView.setNoMore(true);
                            if (curPage == 1) {
                                showEmptyPage();
                                setList();
                            }
                        }
                    }

                    @Override
                    public void onBusFail(int code, String message) {
                        // A failed first load replaces the page with an error state, while a
                        // failed load-more keeps the rows and only shows a toast. onFail below
                        // does the same.
                        if (curPage == 1) {
                            mRecyclerView.refreshComplete();
                            showErrorPage("" + message);
                        } else {
                            mRecyclerView.loadMoreComplete();
                            showToast("" + message);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (curPage == 1) {
                            mRecyclerView.refreshComplete();
                            showErrorPage("" + message);
                        } else {
                            mRecyclerView.loadMoreComplete();
                            showToast("" + message);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (isViewCreated) {
            // Setting curPage back to 1 makes the success callback clear dataList instead of
            // adding to it.
            curPage = 1;
            getPetGroupUpList();
        }
    }

    @Override
    public void onLoadMore() {
        getPetGroupUpList();
    }

    private void setList() {
        // The response can arrive after the fragment has been detached, and then there is no
        // context to build an adapter with.
        if (getContext() == null) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<PetGrowUpResBean>(getContext(), R.layout.item_growth_track, dataList) {
                @Override
                protected void convert(ViewHolder holder, final PetGrowUpResBean bean, int position) {
                    // Every row shows happen_time formatted as date plus hours and minutes.
                    String timeStr = DateUtils.formatDate(bean.getHappen_time(), "yyyy-MM-dd HH:mm");
                    holder.setText(R.id.tv_date, timeStr);

                    CornerImageView ivAvatar = (CornerImageView) holder.getView(R.id.iv_avatar);
                    // Type 1 rows are text-only records. Category "9" and "11" put a label in
                    // front of the remark, and category "10" picks its label from the sub-category
                    // "1" or "2". Any other category shows only the remark.
                    if (bean.getType() == 1) {
                        ivAvatar.setVisibility(View.GONE);
                        if ("9".equals(bean.getCategory_id())) {
                            holder.setText(R.id.tv_content, "记录疫苗: " + bean.getRemark());
                        } else if ("10".equals(bean.getCategory_id())) {
                            if ("1".equals(bean.getSub_category_id())) {
                                holder.setText(R.id.tv_content, "记录驱虫: 内驱");
                            } else if ("2".equals(bean.getSub_category_id())) {
                                holder.setText(R.id.tv_content, "记录驱虫: 外驱");
                            }
                        } else if ("11".equals(bean.getCategory_id())) {
                            holder.setText(R.id.tv_content, "记录体重(kg): " + bean.getRemark());
                        } else {
                            holder.setText(R.id.tv_content, "" + bean.getRemark());
                        }
                    } else if (bean.getType() == 2) {
                        // Type 2 rows show the title through ExpressionUtils. Content type 1 shows
                        // the picture key as the image and content type 2 shows the video cover.
                        // The image is hidden when that source is null or empty.
                        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                        ExpressionUtils.setContent(tvContent, bean.getTitle());
                        if (bean.getContent_type() == 1) {
                            if (bean.getPicture_data() != null) {
                                ivAvatar.setVisibility(View.VISIBLE);
                                GlideManager.getInstance().loadImage(GrowthTrackFragment.this.mContext, ivAvatar, bean.getPicture_data().getKey());
                            } else {
                                ivAvatar.setVisibility(View.GONE);
                            }
                        } else if (bean.getContent_type() == 2) {
                            if (TextUtils.isEmpty(bean.getVideo_cover())) {
                                ivAvatar.setVisibility(View.GONE);
                            } else {
                                ivAvatar.setVisibility(View.VISIBLE);
                                GlideManager.getInstance().loadImage(GrowthTrackFragment.this.mContext, ivAvatar, bean.getVideo_cover());
                            }
                        }
                    }

                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Content type 1 opens the post detail page and 2 opens the video
                            // detail page. Any other type makes the tap do nothing. trend_id is
                            // passed as a string under the key "vid".
                            Class<?> toClass = null;
                            if (bean.getContent_type() == 1) {
                                toClass = PostDetailActivity.class;
                            } else if (bean.getContent_type() == 2) {
                                toClass = VideoDetailActivity.class;
                            }
                            if (toClass != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("vid", "" + bean.getTrend_id());
                                PageController.getInstance().startActivity(GrowthTrackFragment.this.getContext(), toClass, bundle);
                            }
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // The adapter already wraps dataList, so telling it the data changed is enough to show
            // the new rows.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshPage() {
        onRefresh();
    }

}
