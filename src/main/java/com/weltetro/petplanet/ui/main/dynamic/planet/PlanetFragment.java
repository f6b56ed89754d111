/*
 * Shows one community's ("planet") feed: a header with community info, notices, topics and a
 * featured list, followed by a paged list of video and post items driven by
 * VideoRecyclerViewHelper. When the view is created, it shows the empty page if no community id is
 * set; otherwise getPageData loads the first batch. Later pages come from getList, and both
 * methods share currentPage and dataList, advancing the page and appending items before passing
 * the whole list to the helper. Four RelativeLayouts act as exclusive states (normal, loading,
 * error, empty) switched by the showMy* methods. It also reacts to EventBus refresh events and
 * forwards incoming chat messages to a chat overlay controller while resumed.
 */
package com.weltetro.petplanet.ui.main.dynamic.planet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import com.common.utils.Log;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.checkprogress.CheckProgressResBean;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListReqBean;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.CreatePlanetSuccessEvent;
import com.weltetro.petplanet.eventbus.PlanetPageRefreshEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.ui.createplanet.CheckProgressPresenter;
import com.weltetro.petplanet.ui.createplanet.CheckProgressView;
import com.weltetro.petplanet.ui.createplanet.CreatePlanetActivity;
import com.weltetro.petplanet.ui.login.SelectPlanetActivity;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.ui.main.dynamic.FragmentLifecycle;
import com.weltetro.petplanet.ui.main.dynamic.HeaderViewHolder;
import com.weltetro.petplanet.ui.main.dynamic.VideoRecyclerViewHelper;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderPost;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderVideo;
import com.weltetro.petplanet.ui.main.petcard.PetCardFragment;
import com.weltetro.petplanet.ui.main.petcard.register.RegisterPetInfoActivity;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.widget.slike.BitmapProviderFactory;
import com.weltetro.petplanet.widget.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * XRecyclerView's pull-to-refresh and load-more callbacks drive paging, and CheckProgressView
 * receives the planet-creation check results requested through mProgressPresenter.
 */
public class PlanetFragment extends BaseUIFragment implements XRecyclerView.LoadingListener, FragmentLifecycle, CheckProgressView {


    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout mSuperLikeLayout;
    @BindView(R.id.normal_page)
    RelativeLayout mNormalPage;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.progressbar_msg_txt)
    TextView mProgressbarMsgTxt;
    @BindView(R.id.loading_page)
    RelativeLayout mLoadingPage;
    @BindView(R.id.loaError_img)
    ImageView mLoaErrorImg;
    @BindView(R.id.loadError_msg_txt)
    TextView mLoadErrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView mReloadBtn;
    @BindView(R.id.error_page)
    RelativeLayout mErrorPage;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_empty_join)
    TextView mTvEmptyJoin;
    @BindView(R.id.tv_empty_create)
    TextView mTvEmptyCreate;
    @BindView(R.id.empty_page)
    RelativeLayout mEmptyPage;
    @BindView(R.id.chat_recycler_view)
    RecyclerView mChatRecyclerView;

    /**
     * Page size sent by getList; a reply shorter than this marks the list as having no more pages.
     */
    private int PAGE_LIMIT = 12;
    /**
     * Next page number to request. onRefresh resets it to 1, and every successful reply that
     * carries items increments it, so after getPageData loads the first batch it holds 2 and
     * getList asks for page 2.
     */
    private int currentPage = 1;
    private VideoRecyclerViewHelper videoRecyclerViewHelper;
    /**
     * Items accumulated across pages. It is cleared only when a non-empty reply arrives while
     * currentPage is 1, so a failed or empty refresh keeps the old items on screen.
     */
    private List<VideoInfoBean> dataList = new ArrayList<>();
    private HeaderViewHolder headerViewHolder;
    private CheckProgressPresenter mProgressPresenter;
    private ReciviedChatMsgController mReciviedChatMsgController;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_planet;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNormalPage();
        // Created before any data loads so chat events delivered after onResume registers the
        // receiver have a target.
        mReciviedChatMsgController = new ReciviedChatMsgController(mChatRecyclerView);
        // Pairs with the unregister in onDestroy, so refresh events still arrive while the
        // fragment is paused.
        EventBusUtils.register(this);
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        mProgressPresenter = new CheckProgressPresenter(this, this);
        mSuperLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(getContext()));
        // The header is inflated without a parent and added as the recycler's header so it scrolls
        // with the feed; HeaderViewHolder holds the views that setCommunityInfo and the other set*
        // methods fill.
        View lastToMe = LayoutInflater.from(getContext()).inflate(R.layout.header_planet_list, null);
        headerViewHolder = new HeaderViewHolder(this, lastToMe, 1, new HeaderViewHolder.CallBack() {
            @Override
            public void toRegiestPet() {
                // Uses PetCardFragment's request code so onActivityResult can route a successful
                // result to HomeActivity.regiestPetSuccess.
                PlanetFragment.this.startActivityForResult(new Intent(PlanetFragment.this.getActivity(), RegisterPetInfoActivity.class), PetCardFragment.REQUEST_CODE_REGISTER_PET_INFO);
            }
        });
        mRecyclerView.addHeaderView(lastToMe);
        //设置上拉加载监听
        mRecyclerView.setLoadingListener(this);


        //视频播放的操作类
        videoRecyclerViewHelper = new VideoRecyclerViewHelper(mRecyclerView, new VideoRecyclerViewHelper.OnPageListener() {
            // Position of the last item that launched a like animation; it starts at 0, so the
            // first like on item 0 does not reset the count.
            int lastposition;

            @Override
            public void doAnim(View view, int[] toPoint, int curPosition) {
                // A like on a different item restarts SuperLikeLayout's counter, while repeated
                // likes on the same item keep accumulating.
                if (lastposition != curPosition) {
                    lastposition = curPosition;
                    mSuperLikeLayout.resetLikeCount();
                }
                int[] p = new int[2];
                //获取在整个屏幕内的绝对坐标
                mSuperLikeLayout.getLocationOnScreen(p);
                // Converts the target point into SuperLikeLayout coordinates: x is used as given,
                // y has the layout's on-screen top subtracted, and both are shifted to the view's
                // centre. For example, toPoint (100, 800), a layout top of 200 and a 60x60 view
                // give launch(130, 630).
                int totoPointX = toPoint[0] + view.getWidth() / 2;
                int totoPointY = toPoint[1] - p[1] + view.getHeight() / 2;
                mSuperLikeLayout.launch(totoPointX, totoPointY);
            }

            @Override
            public void onRecyclerViewScrolled(int scrollX, int scrollY) {
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                PlanetFragment.this.startActivityForResult(intent, requestCode);
            }

            @Override
            public FragmentManager getMyFragmentManager() {
                return PlanetFragment.this.getFragmentManager();
            }


            @Override
            public void onPostRead(ViewHolderPost viewHolderPost) {

            }

            @Override
            public void onVideoStop(ViewHolderVideo holderVideo) {
            }
        });
        // A missing or "0" community id shows the empty page with join and create actions, and no
        // feed request is sent.
        if ("0".equals(AppConfig.getCommunityId()) || TextUtils.isEmpty(AppConfig.getCommunityId())) {
            showMyEmptyPage();
        } else {
            getPageData();
        }

    }


    @Override
    public void onRefresh() {
        // Lets the helper reset its playback state before the list is replaced.
        if (videoRecyclerViewHelper != null) {
            videoRecyclerViewHelper.refreshPage();
        }
        // Resetting to 1 makes the success handler call refreshComplete and clear dataList instead
        // of appending.
        currentPage = 1;
        getPageData();
    }

    @Override
    public void onLoadMore() {
        getList();
    }

    /**
     * Null community info leaves the header unchanged.
     */
    private void setCommunityInfo(DynamicListResBean.CommunityInfoBean communityInfo) {
        if (communityInfo != null) {
            // Concatenation turns the icon into a String, so a null icon becomes the text "null".
            GlideManager.getInstance().loadImage(getContext(), headerViewHolder.mPlanetImg, "" + communityInfo.getIcon(), R.drawable.icon_bitmap_header, R.drawable.icon_bitmap_header);
            headerViewHolder.mPlanetNameTxt.setText(communityInfo.getName());
            headerViewHolder.mPlanetAddressTxt.setText(communityInfo.getArea_name());

            headerViewHolder.mPlanetNumTxt.setText(communityInfo.getMember_count());

            headerViewHolder.setPlantInfo(communityInfo);
        }
    }

    /**
     * Each header section (notices, topics, featured list) is shown with its indicator only when
     * its list has entries and is hidden otherwise, so an absent section takes no space.
     */
    private void setNoticeList(List<DynamicListResBean.AnnouncementBean> announcementList) {
        if (announcementList != null && announcementList.size() > 0) {
            headerViewHolder.mNoticePageMenuLayout.setVisibility(View.VISIBLE);
            headerViewHolder.mNoticeIndicatorView.setVisibility(View.VISIBLE);
            headerViewHolder.setNoticeList(announcementList);
        } else {
            headerViewHolder.mNoticePageMenuLayout.setVisibility(View.GONE);
            headerViewHolder.mNoticeIndicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * The banner views are hidden on every load, whatever the response holds.
     */
    private void setBanner() {
            headerViewHolder.mBanner.setVisibility(View.GONE);
            headerViewHolder.mFrameLayoutBanner.setVisibility(View.GONE);
            headerViewHolder.mBannerIndicatorView.setVisibility(View.GONE);
    }

    private void setTopic(List<DynamicListResBean.TopicBean> topicList) {
        if (topicList != null && topicList.size() > 0) {
            headerViewHolder.mTopicPageMenuLayout.setVisibility(View.VISIBLE);
            headerViewHolder.mTopicIndicatorView.setVisibility(View.VISIBLE);
            headerViewHolder.setTopicList(topicList);
        } else {
            headerViewHolder.mTopicPageMenuLayout.setVisibility(View.GONE);
            headerViewHolder.mTopicIndicatorView.setVisibility(View.GONE);
        }
    }

    private void setFeedList(List<DynamicListResBean.FeedListBean> feedList) {
        if (feedList != null && feedList.size() > 0) {
            headerViewHolder.mStarRecyclerView.setVisibility(View.VISIBLE);
            headerViewHolder.mStarListLayout.setVisibility(View.VISIBLE);
            headerViewHolder.setStarList(feedList);
        } else {
            headerViewHolder.mStarRecyclerView.setVisibility(View.GONE);
            headerViewHolder.mStarListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the first batch together with the header sections. The request carries the pet id and
     * tab "1" but no page or limit, so the server decides how many items return.
     */
    private void getPageData() {
        DynamicListReqBean dynamicHomeReqBean = new DynamicListReqBean();
        dynamicHomeReqBean.setPet_id(AppConfig.getPetId());
        dynamicHomeReqBean.setTab("1");
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getDynamicData(dynamicHomeReqBean)
                .compose(DeafaultTransformer.<DynamicListResBean>create())
                .subscribe(new DefaultObserver<DynamicListResBean>(this, false) {

                    @Override
                    public void onSuccess(ResponseBean<DynamicListResBean> mResponseBean) {
                        // A null payload only stops the refresh spinner and leaves the current
                        // page state as it was.
                        if (mResponseBean.getData() != null) {
                            showMyNormalPage();
                            List<VideoInfoBean> tempList = mResponseBean.getData().getTrend();
                            // currentPage tells whether this was a refresh (1) or a later load, so
                            // the matching XRecyclerView spinner is stopped.
                            if (currentPage == 1) {
                                mRecyclerView.refreshComplete();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                            if (tempList != null && tempList.size() > 0) {
                                if (currentPage == 1) {
                                    if (dataList != null && dataList.size() > 0) {
                                        dataList.clear();
                                    }
                                }
                                // The counter advances only when items arrived, so an empty trend
                                // list leaves it at 1 and the next load-more asks for page 1.
                                currentPage++;
                                dataList.addAll(tempList);
                            }
                            setCommunityInfo(mResponseBean.getData().getCommunity_info());
                            setNoticeList(mResponseBean.getData().getAnnouncement());
                            setBanner();
                            setTopic(mResponseBean.getData().getTopic());
                            setFeedList(mResponseBean.getData().getFeed_list());
                            // The whole accumulated list is passed each time, not only the new
                            // items.
                            videoRecyclerViewHelper.setList(dataList);
                        } else {
                            mRecyclerView.refreshComplete();
                        }


                    }

                    @Override
                    public void onBusFail(int busResultCode, String msg) {
                        // On either failure the feed is replaced by the error page, whose reload
                        // button calls onRefresh.
                        mRecyclerView.refreshComplete();
                        showMyErrorPage(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mRecyclerView.refreshComplete();
                        showMyErrorPage(msg);
                    }
                });
    }

    /**
     * Requests page currentPage with PAGE_LIMIT items and appends the result. With PAGE_LIMIT 12,
     * a reply of 5 items for page 2 appends them, sets no-more and moves currentPage to 3; a reply
     * of 12 keeps load-more enabled.
     */
    private void getList() {
        DynamicListReqBean dynamicHomeReqBean = new DynamicListReqBean();
        dynamicHomeReqBean.setPet_id(AppConfig.getPetId());
        dynamicHomeReqBean.setTab("1");
        dynamicHomeReqBean.setPage("" + currentPage);
        dynamicHomeReqBean.setLimit("" + PAGE_LIMIT);

        RetrofitManager.getInstance().createService(ServerApi.class)
                .getDynamicList(dynamicHomeReqBean)
                .compose(DeafaultTransformer.<List<VideoInfoBean>>create())
                .subscribe(new DefaultObserver<List<VideoInfoBean>>(this, false) {

                    @Override
                    public void onSuccess(ResponseBean<List<VideoInfoBean>> mResponseBean) {
                        List<VideoInfoBean> tempList = mResponseBean.getData();

                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        if (tempList != null && tempList.size() > 0) {
                            if (currentPage == 1) {
                                if (dataList != null && dataList.size() > 0) {
                                    dataList.clear();
                                }
                            }
                            // A short page is treated as the last one.
                            if (tempList.size() < PAGE_LIMIT) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                mRecyclerView.setNoMore(false);
                            }
                            showMyNormalPage();
                            currentPage++;
                            dataList.addAll(tempList);
                            videoRecyclerViewHelper.setList(dataList);
                        } else {
                            // An empty or null page also ends load-more, and currentPage stays the
                            // same.
                            mRecyclerView.setNoMore(true);
                        }

                    }

                    @Override
                    public void onBusFail(int busResultCode, String msg) {
                        // A failure on the first page replaces the feed with the error page; on
                        // later pages the loaded items stay and only a toast appears.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            showMyErrorPage(msg);
                        } else {
                            mRecyclerView.loadMoreComplete();
                            showToast("" + msg);
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            showMyErrorPage(msg);
                        } else {
                            mRecyclerView.loadMoreComplete();
                            showToast("" + msg);
                        }
                    }
                });
    }


    /**
     * Receives JMessageClient events between onResume and onPause, and posts the work to the UI
     * thread before the chat controller touches its RecyclerView.
     */
    public void onEvent(final MessageEvent event) {
        Log.loge("onEvent 收到聊天消息");
        if (mReciviedChatMsgController != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mReciviedChatMsgController.onEvent(event);
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Pausing stops both the current video and chat event delivery; onResume restores both.
        super.onPause();
        if (videoRecyclerViewHelper != null) {
            videoRecyclerViewHelper.pauseCurVideoView();
        }
        JMessageClient.unRegisterEventReceiver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoRecyclerViewHelper != null) {
            videoRecyclerViewHelper.continuePlayVideoView();
        }
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoRecyclerViewHelper != null) {
            // onStop stops the current video rather than only pausing it.
            videoRecyclerViewHelper.stopCurVideoView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the EventBus register in onViewCreated.
        EventBusUtils.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. A pet registration result is reported to HomeActivity,
        // and a delete result for a post opened through the helper removes that post with
        // deletePost.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PetCardFragment.REQUEST_CODE_REGISTER_PET_INFO:
                    ((HomeActivity) getActivity()).regiestPetSuccess();
                    break;
                case VideoRecyclerViewHelper.DELETE_POST_REQUEST_CODE:
                    if (videoRecyclerViewHelper != null) {
                        videoRecyclerViewHelper.deletePost();
                    }
                    break;
            }
        }
    }

    @Override
    public void onFragmentPause() {
        // Both tab switches, leaving and returning, log the same analytics event name.
        UMengUtils.onEvent(mContext, "browse_content");
    }

    @Override
    public void onFragmentResume() {
        UMengUtils.onEvent(mContext, "browse_content");
    }


    /**
     * This page does not use the activity-level lifecycle callbacks.
     */
    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public boolean onBackPressed() {
        // The helper decides whether the back press is consumed.
        return videoRecyclerViewHelper.onBackPressed();
    }

    /**
     * Listeners are attached each time the page is shown. Create first asks the presenter for the
     * creation check, whose result arrives in onResultSuccess or onResultFailed.
     */
    public void showMyEmptyPage() {
        mEmptyPage.setVisibility(View.VISIBLE);
        mLoadingPage.setVisibility(View.GONE);
        mNormalPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.GONE);
        mTvEmptyCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressPresenter.planetCheckProcess();
            }
        });
        mTvEmptyJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPlanetActivity.jump2(PlanetFragment.this);
            }
        });
    }

    public void showMyErrorPage(String msg) {
        mEmptyPage.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mNormalPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
        // Concatenation shows "null" when there is no message.
        mLoadErrorMsgTxt.setText("" + msg);
        mReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    public void showMyNormalPage() {
        mEmptyPage.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mNormalPage.setVisibility(View.VISIBLE);
        mErrorPage.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlanetPageRefreshEvent(PlanetPageRefreshEvent event) {
        Log.loge("onPlanetPageRefreshEvent");
        refreshPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreatePlanetSuccessEvent(CreatePlanetSuccessEvent event) {
        Log.loge("onCreatePlanetSuccessEvent");
        refreshPage();
        if(getActivity()!=null)
        {
            ((HomeActivity)getActivity()).getMemberInfo();
        }
    }

    @Override
    public void refreshPage() {
        onRefresh();
    }

    public void onReClickTab() {
        mRecyclerView.scroll();
    }

    @Override
    public void onResultSuccess(ResponseBean<CheckProgressResBean> t) {
        if (t.getData() != null) {
            // A check_process of 3 blocks creation with a toast, and any other value opens
            // CreatePlanetActivity; null data does nothing.
            if (t.getData().getCheck_process() == 3) {
                showToast("您不能开垦星球了");
            } else {
                CreatePlanetActivity.jump2(this);
            }
        }
    }

    @Override
    public void onResultFailed(String msg) {
        showToast(msg);
    }
}
