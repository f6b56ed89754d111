/*
 * Shows a pull-to-refresh list of posts and videos for the current pet, under a header with
 * banner, topic and feed sections. The first load comes from getPageData, which also fills the
 * header. Later pages come from getList, which sends a page number and PAGE_LIMIT. Both loaders
 * share currentPage and dataList and pass the whole list to VideoRecyclerViewHelper. Through the
 * listener built in onViewCreated, that helper also drives item tap animations and activity
 * launches. The lifecycle callbacks pause, resume or stop its current video.
 */
package com.weltetro.petplanet.ui.main.dynamic.universe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListReqBean;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.ui.main.dynamic.FragmentLifecycle;
import com.weltetro.petplanet.ui.main.dynamic.HeaderViewHolder;
import com.weltetro.petplanet.ui.main.dynamic.VideoRecyclerViewHelper;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderPost;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderVideo;
import com.weltetro.petplanet.widget.slike.BitmapProviderFactory;
import com.weltetro.petplanet.widget.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

public class UniverseFragment extends BaseUIFragment implements XRecyclerView.LoadingListener, FragmentLifecycle {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout mSuperLikeLayout;

    /**
     * Page size: getList sends it as the limit and compares it with the returned count to decide
     * whether more pages remain.
     */
    private int PAGE_LIMIT = 12;
    /**
     * One-based number of the next page to request. Refresh resets it to 1 and each success that
     * returns items adds one, so both loaders compare it with 1 to tell a first load from a
     * load-more.
     */
    private int currentPage = 1;
    /**
     * All items loaded so far. It is cleared only when a result with items arrives while
     * currentPage is 1, and it is passed whole to the helper after each append.
     */
    private List<VideoInfoBean> dataList = new ArrayList<>();

    /**
     * Created only in onViewCreated, which is why the lifecycle, refresh and result callbacks
     * check it for null before use.
     */
    private VideoRecyclerViewHelper videoRecyclerViewHelper;

    private HeaderViewHolder headerViewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_universe;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_planet_list,null);
        headerViewHolder = new HeaderViewHolder(this,headerView,2,null);
        mSuperLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(getContext()));
        mRecyclerView.addHeaderView(headerView);
        mRecyclerView.setLoadingListener(this);
        videoRecyclerViewHelper = new VideoRecyclerViewHelper(mRecyclerView, new VideoRecyclerViewHelper.OnPageListener() {
            @Override
            public FragmentManager getMyFragmentManager() {
                return getFragmentManager();
            }

            // Position of the last tapped item, starting at 0. A tap on a different position
            // resets the like layout's count before launching.
            int lastposition ;
            // item 点击动画
            @Override
            public void doAnim(View view, int[] location, int lastPos) {

                if (lastposition != lastPos) {
                    lastposition = lastPos;
                    mSuperLikeLayout.resetLikeCount();
                }
                int[] point = new int[2];
                mSuperLikeLayout.getLocationOnScreen(point);

                // x is the item's horizontal centre in screen coordinates. y turns the item's
                // screen top into the like layout's frame by subtracting the layout's screen top,
                // then adds half the item's height: item top 500, layout top 200 and height 100
                // give y = 350.
                int x = location[0] + view.getWidth() / 2;
                int y = location[1] -  point[1] + view.getHeight() / 2;

                mSuperLikeLayout.launch(x, y);

            }

            @Override
            public void onRecyclerViewScrolled(int dx, int dy) {

            }

            @Override
            public void onPostRead(ViewHolderPost holder) {

            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode){
                UniverseFragment.this.startActivityForResult(intent,requestCode);
            }

            @Override
            public void onVideoStop(ViewHolderVideo holder) {

            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Loads only while the list is empty, so showing the tab again does not refetch data
            // already held.
            if (dataList.size()<=0){
                getPageData();
            }
        }
    }

    @Override
    public void onRefresh() {
        if(videoRecyclerViewHelper != null){
            videoRecyclerViewHelper.refreshPage();
        }
        // Back at page 1, the next success with items replaces dataList instead of appending to
        // it.
        currentPage = 1;
        getPageData();
    }

    @Override
    public void onLoadMore() {
       // Further pages use the paged list request, so the header sections are not reloaded.
       getList();
    }

    @Override
    public void refreshPage() {
        onRefresh();
    }

    /**
     * Always hides the pet and planet info parts of the header. setNoticeList below likewise
     * always hides the notice menu and its indicator, whatever the response holds.
     */
    private void setCommunityInfo(){
        headerViewHolder.petInfoLayout.setVisibility(View.GONE);
        headerViewHolder.mPlanetInfoLayout.setVisibility(View.GONE);
    }

    private void setNoticeList(){
        headerViewHolder.mNoticePageMenuLayout.setVisibility(View.GONE);
        headerViewHolder.mNoticeIndicatorView.setVisibility(View.GONE);
    }

    private void setBanner(List<DynamicListResBean.BannerInfoBean> bannerInfoBeanList){
        // The banner, its frame and its indicator show only when there is at least one banner; a
        // null or empty list hides all three.
        if (bannerInfoBeanList!=null&&bannerInfoBeanList.size()>0){
            headerViewHolder.mBanner.setVisibility(View.VISIBLE);
            headerViewHolder.mFrameLayoutBanner.setVisibility(View.VISIBLE);
            headerViewHolder.mBannerIndicatorView.setVisibility(View.VISIBLE);
            headerViewHolder.setBanner(bannerInfoBeanList);
        }else {
            headerViewHolder.mBanner.setVisibility(View.GONE);
            headerViewHolder.mFrameLayoutBanner.setVisibility(View.GONE);
            headerViewHolder.mBannerIndicatorView.setVisibility(View.GONE);
        }
    }


    private void setTopic(List<DynamicListResBean.TopicBean> beanList){
        // Follows the same rule as setBanner: the topic menu and its indicator appear only when
        // topics are present. setFeedList applies the same rule to the star list.
        if (beanList!=null&&beanList.size()>0){
            headerViewHolder.mTopicPageMenuLayout.setVisibility(View.VISIBLE);
            headerViewHolder.mTopicIndicatorView.setVisibility(View.VISIBLE);
            headerViewHolder.setTopicList(beanList);
        }else {
            headerViewHolder.mTopicPageMenuLayout.setVisibility(View.GONE);
            headerViewHolder.mTopicIndicatorView.setVisibility(View.GONE);
        }
    }

    private void setFeedList(List<DynamicListResBean.FeedListBean> beanList){
        if (beanList!=null&&beanList.size()>0){
            headerViewHolder.mStarRecyclerView.setVisibility(View.VISIBLE);
            headerViewHolder.mStarListLayout.setVisibility(View.VISIBLE);
            headerViewHolder.setStarList(beanList);
        }else {
            headerViewHolder.mStarRecyclerView.setVisibility(View.GONE);
            headerViewHolder.mStarListLayout.setVisibility(View.GONE);
        }
    }

    private void getPageData(){
        DynamicListReqBean dynamicListReqBean = new DynamicListReqBean();
        // Unlike getList, this request sends no page or limit; its result is handled as a first
        // load plus the header data.
        dynamicListReqBean.setPet_id(AppConfig.getPetId());
        dynamicListReqBean.setTab("2");
        RetrofitManager.getInstance().createService(ServerApi.class).getDynamicData(dynamicListReqBean)
        .compose(DeafaultTransformer.create()).subscribe(new DefaultObserver<DynamicListResBean>(this,false) {
            @Override
            public void onSuccess(ResponseBean<DynamicListResBean> responseBean) {
                List<VideoInfoBean> data = responseBean.getData().getTrend();
                // Refresh is ended before the result is examined, so the pull indicator stops even
                // when no items arrive.
                mRecyclerView.refreshComplete();
                if (data != null && data.size() > 0) {
                    // Clearing only at page 1 lets a refresh replace old items, while a load-more
                    // appends to them.
                    if (currentPage == 1 && dataList != null && dataList.size() > 0) {
                        dataList.clear();
                    }
                    showNormalPage();
                    currentPage++;
                    dataList.addAll(data);
                    videoRecyclerViewHelper.setList(dataList);
                    // Header sections are updated only when trend items arrive; an empty result
                    // leaves them as they were.
                    setCommunityInfo();
                    setNoticeList();
                    setBanner(responseBean.getData().getBanner_info());
                    setTopic(responseBean.getData().getTopic());
                    setFeedList(responseBean.getData().getFeed_list());
                } else {
                    // An empty result shows the empty page only on a first load; otherwise the
                    // existing list stays.
                    if (currentPage == 1) {
                        showEmptyPage();
                    }
                }
                // currentPage has already been increased when items arrived. After a refresh that
                // returned items it goes from 1 to 2, so this takes the else branch and
                // loadMoreComplete is called as well.
                if (currentPage == 1) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onBusFail(int errorCode, String errorMsg) {
                // Any failure here, on a first load or not, shows the error page in place of the
                // list.
                mRecyclerView.refreshComplete();
                showErrorPage("" + errorMsg);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mRecyclerView.refreshComplete();
                showErrorPage("" + errorMsg);
            }
        });
    }

  private void getList(){
      DynamicListReqBean dynamicListReqBean = new DynamicListReqBean();
      dynamicListReqBean.setPet_id(AppConfig.getPetId());
      dynamicListReqBean.setTab("2");
      // Page and limit are sent as strings. After one successful refresh currentPage is 2, so the
      // first load-more asks for page 2 with limit 12.
      dynamicListReqBean.setPage(currentPage+"");
      dynamicListReqBean.setLimit(""+PAGE_LIMIT);
      RetrofitManager.getInstance().createService(ServerApi.class).getDynamicList(dynamicListReqBean).compose(DeafaultTransformer.create())
      .subscribe(new DefaultObserver<List<VideoInfoBean>>(this,false) {

          @Override
          public void onSuccess(ResponseBean<List<VideoInfoBean>> responseBean) {
              List<VideoInfoBean> now_list = responseBean.getData();
              // Completion is signalled before currentPage is increased, so this check still
              // reflects which page was requested.
              if (currentPage == 1) {
                  mRecyclerView.refreshComplete();
              } else {
                  mRecyclerView.loadMoreComplete();
              }
              if (now_list != null && now_list.size() > 0) {
                  if (currentPage == 1 && dataList != null && dataList.size() > 0) {
                      dataList.clear();
                  }

                  // A short page ends paging: 7 items with limit 12 sets no-more, while a full 12
                  // keeps load-more enabled.
                  if (now_list.size() < PAGE_LIMIT) {
                      mRecyclerView.setNoMore(true);
                  } else {
                      mRecyclerView.setNoMore(false);
                  }
                  showNormalPage();
                  currentPage++;
                  dataList.addAll(now_list);
                  videoRecyclerViewHelper.setList(dataList);
              } else {
                  // An empty page also ends paging, and the empty view is shown only when it was
                  // page 1.
                  mRecyclerView.setNoMore(true);
                  if (currentPage == 1) {
                      showEmptyPage();
                  }

              }
          }

          @Override
          public void onBusFail(int errorCode, String errorMsg) {
              // A first-page failure shows the error page. A later failure only shows a toast, so
              // the items already loaded stay visible.
              if (currentPage == 1) {
                  mRecyclerView.refreshComplete();
                  showErrorPage("" + errorMsg);
              } else {
                  mRecyclerView.loadMoreComplete();
                  showToast("" + errorMsg);
              }
          }

          @Override
          public void onFail(int errorCode, String errorMsg) {
              if (currentPage == 1) {
                  mRecyclerView.refreshComplete();
                  showErrorPage("" + errorMsg);
              } else {
                  mRecyclerView.loadMoreComplete();
                  showToast("" + errorMsg);
              }
          }
      });
  }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle step is forwarded to the helper's current video view: pause here,
        // continue in onResume and stop in onStop.
        if (videoRecyclerViewHelper != null)
            videoRecyclerViewHelper.pauseCurVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoRecyclerViewHelper != null)
            videoRecyclerViewHelper.continuePlayVideoView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoRecyclerViewHelper != null)
            videoRecyclerViewHelper.stopCurVideoView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying the delete request code removes the post; other codes
        // and cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 200: a post was deleted on the opened page
            if (requestCode == VideoRecyclerViewHelper.DELETE_POST_REQUEST_CODE) {
                if (videoRecyclerViewHelper != null)
                    videoRecyclerViewHelper.deletePost();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns the helper's own answer on whether the back press was handled.
        return videoRecyclerViewHelper.onBackPressed();
    }

    public void onReClickTab() {
        mRecyclerView.scroll();
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityDestroy() {

    }


}
