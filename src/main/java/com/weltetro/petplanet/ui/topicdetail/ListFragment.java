/*
 * Shows one tab of a topic's feed. It pages through posts and videos for the topic_id and tab
 * given in its arguments, PAGE_LIMIT items at a time, and hands the growing list to
 * VideoRecyclerViewHelper, which renders it and runs video playback. currentPage is the shared
 * cursor: a refresh resets it to 1, load-more reuses it, and only a non-empty success advances it.
 * Responses for a page other than the current one are ignored. Scroll direction is reported to the
 * host TopicDetailActivity to slide its join button, and like taps launch an animation on
 * SuperLikeLayout.
 */
package com.weltetro.petplanet.ui.topicdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListReqBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.ui.main.dynamic.VideoRecyclerViewHelper;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderPost;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderVideo;
import com.weltetro.petplanet.widget.slike.BitmapProviderFactory;
import com.weltetro.petplanet.widget.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseUIFragment implements XRecyclerView.LoadingListener {
  @BindView(R.id.recycler_view)
  XRecyclerView mRecyclerView;
  @BindView(R.id.super_like_layout)
  SuperLikeLayout mSuperLikeLayout;
  /**
   * Page size sent as the limit; a response shorter than this is taken as the last page.
   */
  private int PAGE_LIMIT = 12;
  /**
   * 1-based number of the next page to request.
   */
  private int currentPage = 1;
  /**
   * Items from all pages loaded so far; the full list is given to the helper after each successful
   * load.
   */
  private List<VideoInfoBean> dataList = new ArrayList<>();
  private String topic_id;
  private String tab;
  private VideoRecyclerViewHelper videoRecyclerViewHelper;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRecyclerView.setLoadingListener(this);
    mSuperLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(getContext()));
    // Requires arguments holding "topic_id" and "tab", as TopicDetailActivity sets them.
    topic_id = getArguments().getString("topic_id");
    tab = getArguments().getString("tab");
    videoRecyclerViewHelper = new VideoRecyclerViewHelper(mRecyclerView, new VideoRecyclerViewHelper.OnPageListener() {
      // Item index of the last like animation; it starts at 0.
      int lastposition;

      @Override
      public void startActivityForResult(Intent intent, int requestCode) {
        ListFragment.this.startActivityForResult(intent, requestCode);
      }

      @Override
      public FragmentManager getMyFragmentManager() {
        return ListFragment.this.getFragmentManager();
      }

      @Override
      public void onRecyclerViewScrolled(int dx, int dy) {
        // Ignores jitter of 5 px or less. Scrolling up (dy < 0) shows the join text, and scrolling
        // down hides it.
        if (Math.abs(dy) > 5) {
          // The cast requires the host activity to be TopicDetailActivity.
          TopicDetailActivity topicDetailActivity = (TopicDetailActivity) ListFragment.this.getActivity();
          topicDetailActivity.setJionTxtIsVisible(dy < 0);
        }
      }

      @Override
      public void onVideoStop(ViewHolderVideo viewHolderVideo) {

      }

      @Override
      public void onPostRead(ViewHolderPost viewHolderPost) {
      }

      @Override
      public void doAnim(View v, int[] startLocation, int item) {
        if (lastposition != item) {
          lastposition = item;
          mSuperLikeLayout.resetLikeCount();
        }//由于点赞不是写在itemview里面的，所以得判断是否换了item，是的话就要清空

        int[] endLocation = new int[2];
        mSuperLikeLayout.getLocationOnScreen(endLocation);

        // startX stays in screen coordinates. startY is moved into SuperLikeLayout's space by
        // subtracting the layout's screen top, and both aim at the tapped view's centre. For
        // example, a view at y=800 with height 40 and a layout top of 100 gives startY = 800 - 100
        // + 20 = 720.
        int startX = startLocation[0] + v.getWidth() / 2;
        int startY = startLocation[1] - endLocation[1] + v.getHeight() / 2;

        mSuperLikeLayout.launch(startX, startY);
      }
    });
    getList();
  }

  @Override
  public void onRefresh() {
    if (videoRecyclerViewHelper != null) {
      videoRecyclerViewHelper.refreshPage();
    }
    // Reset before getList so the request asks for page 1 again.
    currentPage = 1;
    getList();
  }

  @Override
  public void onLoadMore() {
    // Reuses currentPage as advanced by the last success, so a failed page is retried with the
    // same number.
    getList();
  }


  @Override
  public void refreshPage() {
    onRefresh();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_list;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (videoRecyclerViewHelper != null) {
      videoRecyclerViewHelper.pauseCurVideoView();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (videoRecyclerViewHelper != null) {
      videoRecyclerViewHelper.continuePlayVideoView();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (videoRecyclerViewHelper != null) {
      videoRecyclerViewHelper.stopCurVideoView();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK && requestCode == VideoRecyclerViewHelper.DELETE_POST_REQUEST_CODE) {
      if (videoRecyclerViewHelper != null) {
        videoRecyclerViewHelper.deletePost();
      }
    }
  }

  /**
   * Builds the request from the pet id, tab, topic_id, currentPage and PAGE_LIMIT, and applies the
   * result on the callback.
   */
  private void getList() {
    DynamicListReqBean dynamicListReqBean = new DynamicListReqBean();
    dynamicListReqBean.setPet_id(AppConfig.getPetId());
    dynamicListReqBean.setTab(tab);
    dynamicListReqBean.setPage(currentPage + "");
    dynamicListReqBean.setLimit(PAGE_LIMIT + "");
    dynamicListReqBean.setTopic_id(topic_id);
    // currentPage moves only on refresh or on a successful load, so a mismatch in the callbacks
    // marks a stale response, which is dropped.
    final int requestPage = currentPage;
    RetrofitManager.getInstance().createService(ServerApi.class)
        .getDynamicList(dynamicListReqBean)
        .compose(DeafaultTransformer.create())
        .subscribe(new DefaultObserver<List<VideoInfoBean>>(this, false) {
          @Override
          public void onSuccess(ResponseBean<List<VideoInfoBean>> responseBean) {
            if (requestPage != currentPage) {
              return;
            }
            List<VideoInfoBean> list = responseBean.getData();
            // Page 1 means a pull-to-refresh started this load, so the matching indicator is
            // stopped.
            if (currentPage == 1) {
              mRecyclerView.refreshComplete();
            } else {
              mRecyclerView.loadMoreComplete();
            }
            if (list != null && list.size() > 0) {
              if (currentPage == 1) {//第一页
                // Cleared only for page 1, so a refresh replaces the list while later pages append
                // to it.
                if (dataList != null && dataList.size() > 0) {
                  dataList.clear();
                }
              }
              // For example, 12 items leave load-more enabled, while 7 items mark the end.
              if (list.size() < PAGE_LIMIT) {
                mRecyclerView.setNoMore(true);
              } else {
                mRecyclerView.setNoMore(false);
              }

              showNormalPage();
              currentPage++;
              dataList.addAll(list);
              videoRecyclerViewHelper.setList(dataList);
            } else {
              // The page number is not advanced and further loading is disabled. The empty page
              // is shown only for page 1.
              mRecyclerView.setNoMore(true);
              if (currentPage == 1) {
                showEmptyPage();
              }
            }

          }

          @Override
          public void onBusFail(int code, String message) {
            // On failure the page is not advanced. Page 1 shows the error page; later pages keep
            // the current list and only show a toast.
            if (requestPage != currentPage) {
              return;
            }
            if (currentPage == 1) {
              mRecyclerView.refreshComplete();
              showErrorPage(message + "");
            } else {
              mRecyclerView.loadMoreComplete();
              ListFragment.this.showToast(message + "");
            }
          }

          @Override
          public void onFail(int code, String message) {
            if (requestPage != currentPage) {
              return;
            }
            if (currentPage == 1) {
              mRecyclerView.refreshComplete();
              showErrorPage(message + "");
            } else {
              mRecyclerView.loadMoreComplete();
              ListFragment.this.showToast(message + "");
            }
          }
        });
  }

  /**
   * The helper decides; false stops TopicDetailActivity from running its default back action.
   */
  public boolean onBackPressed() {
    if (videoRecyclerViewHelper != null) {
      return videoRecyclerViewHelper.onBackPressed();
    } else {
      return true;
    }
  }
}
