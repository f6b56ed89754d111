/*
 * Shows a topic's detail page. The topic_id from the intent drives both a header request (cover,
 * title, post count, description) and two ListFragment tabs for the same topic, with tab values
 * "2" and "1". The show*Page methods switch the LoadSir service on the inner layout and, at the
 * same time, swap the coordinator layout with the default page layout. Child fragments report
 * scrolling through setJionTxtIsVisible, which slides the join button out or back in. Tapping the
 * join button opens ReleaseActivity once the header data has loaded. Back presses go first to the
 * fragment on the current tab.
 */
package com.weltetro.petplanet.ui.topicdetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.DensityUtils;
import com.common.widgets.loadsir.callback.Callback;
import com.common.widgets.loadsir.core.LoadSir;
import com.common.widgets.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.AppBarLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.gettopicdetail.GetTopicDetailReqBean;
import com.weltetro.petplanet.beans.gettopicdetail.GetTopicDetailResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.loadsir.EmptyCallback;
import com.weltetro.petplanet.othermodules.loadsir.ErrorCallback;
import com.weltetro.petplanet.othermodules.loadsir.LoadingCallback;
import com.weltetro.petplanet.ui.main.release.ReleaseActivity;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.UMengUtils;

import java.util.ArrayList;

public class TopicDetailActivity extends BaseUIActivity {
  /**
   * Whether the join text counts as shown. It is set only when an animation ends, so it keeps the
   * old value while an animation is running.
   */
  boolean isViewVisible = true;
  @BindView(R.id.def_page_layout)
  LinearLayout mDefPageLayout;
  @BindView(R.id.appbar_layout)
  AppBarLayout mAppbarLayout;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.content_layout)
  RelativeLayout mContentLayout;
  @BindView(R.id.root_view)
  RelativeLayout mRootView;
  @BindView(R.id.left_img)
  ImageView mLeftImg;
  @BindView(R.id.left_white_img)
  ImageView mLeftWhiteImg;
  @BindView(R.id.title_name_txt)
  TextView mTitleNameTxt;
  @BindView(R.id.topic_cover_img)
  ImageView mTopicCoverImg;
  @BindView(R.id.topic_name_txt)
  TextView mTopicNameTxt;
  @BindView(R.id.topic_num_txt)
  TextView mTopicNumTxt;
  @BindView(R.id.topic_des_txt)
  TextView mTopicDesTxt;
  @BindView(R.id.tab_layout)
  SlidingTabLayout2 mTabLayout;
  @BindView(R.id.view_pager)
  ViewPager2 mViewPager;
  @BindView(R.id.coordinator_layout)
  CoordinatorLayout mCoordinatorLayout;
  @BindView(R.id.join_topic_txt)
  TextView mJoinTopicTxt;
  @BindView(R.id.def_inner_page_layout)
  FrameLayout mDefInnerPageLayout;
  private String mTopic_id;
  private ArrayList<Fragment> fragments;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_topic_detail);
    ButterKnife.bind(this);
    // Requires intent extras holding "topic_id".
    mTopic_id = getIntent().getExtras().getString("topic_id");
    // Must run before getTopicInfo, because it registers defLoadService, which the show*Page
    // methods use when the response arrives.
    initViewPager(mTopic_id);
    getTopicInfo(mTopic_id);
    UMengUtils.onEvent(mContext, "topic_details_page");
  }


  private void initViewPager(String topic_id) {
    // Titles follow the order of the fragments: the first tab gets tab "2" and the second gets tab
    // "1".
    final String[] tabTitles = {"宇宙", "星球"};
    fragments = new ArrayList<>();
    Bundle bundle1 = new Bundle();
    bundle1.putString("topic_id", topic_id);
    bundle1.putString("tab", "2");
    ListFragment listFragment1 = new ListFragment();
    listFragment1.setArguments(bundle1);
    Bundle bundle2 = new Bundle();
    bundle2.putString("topic_id", topic_id);
    bundle2.putString("tab", "1");
    ListFragment listFragment2 = new ListFragment();
    listFragment2.setArguments(bundle2);
    fragments.add(listFragment1);
    fragments.add(listFragment2);
    mTabLayout.setViewPager(mViewPager, tabTitles, this, fragments);
    mViewPager.setCurrentItem(0);
    mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is zero or negative, so the ratio runs from 0 (fully expanded) to 1 (fully collapsed);
        // the title shows only at exactly 1. For example, a range of 400 with i = -200 gives 0.5,
        // and the title stays hidden.
        float alphaT = Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange());
        if (alphaT == 0) {
          mTitleNameTxt.setVisibility(View.GONE);
        } else if (alphaT == 1) {
          mTitleNameTxt.setVisibility(View.VISIBLE);
        } else {
          mTitleNameTxt.setVisibility(View.GONE);
        }
      }
    });
    // Reload fetches only the header again; the tab lists handle their own refresh.
    defLoadService = LoadSir.getDefault().register(mDefInnerPageLayout, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        refreshPage();
      }

      @Override
      public void onJumpPage(View v) {
      }
    });
  }


  @OnClick({R.id.left_img, R.id.left_white_img})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left_img:
      case R.id.left_white_img:
        finish();
        break;
    }
  }

  private void setTopicInfo(GetTopicDetailResBean topicDetailResBean) {
    GlideManager.getInstance().loadImage(mContext, mTopicCoverImg, topicDetailResBean.getIcon() + "", R.drawable.icon_bitmap, R.drawable.icon_bitmap);
    mTitleNameTxt.setText(topicDetailResBean.getTitle() + "");
    mTopicNameTxt.setText("#" + topicDetailResBean.getTitle());
    // For example, a count of 25 shows "25动态".
    mTopicNumTxt.setText(topicDetailResBean.getDynamic_num() + "动态");
    mTopicDesTxt.setText(topicDetailResBean.getDesc() + "");
  }

  /**
   * Stays null until the first successful header load, and until then tapping join does nothing.
   */
  private GetTopicDetailResBean topicDetailResBean;

  private void getTopicInfo(String topic_id) {
    GetTopicDetailReqBean getTopicDetailReqBean = new GetTopicDetailReqBean();
    getTopicDetailReqBean.setPet_id(AppConfig.getPetId());
    getTopicDetailReqBean.setTopic_id(topic_id + "");
    RetrofitManager.getInstance().createService(ServerApi.class)
        .getTopicDetail(getTopicDetailReqBean)
        .compose(DeafaultTransformer.create())
        .subscribe(new DefaultObserver<GetTopicDetailResBean>(this, false) {
          @Override
          public void onSuccess(ResponseBean<GetTopicDetailResBean> responseBean) {
            // Null data shows the empty page instead of the header.
            topicDetailResBean = responseBean.getData();
            if (topicDetailResBean != null) {
              showNormalPage();
              setTopicInfo(topicDetailResBean);
            } else {
              showEmptyPage();
            }
          }

          @Override
          public void onBusFail(int code, String message) {

            showErrorPage(message + "");
          }

          @Override
          public void onFail(int code, String message) {
            showErrorPage(message + "");
          }
        });
  }

  @Override
  public void showNormalPage() {
    // Every page-state method sets a LoadSir callback and the two visibilities together. Only the
    // normal state shows the coordinator content.
    defLoadService.showSuccess();
    mCoordinatorLayout.setVisibility(View.VISIBLE);
    mDefPageLayout.setVisibility(View.GONE);
  }

  @Override
  public void showEmptyPage() {
    defLoadService.showCallback(EmptyCallback.class, null);
    mCoordinatorLayout.setVisibility(View.GONE);
    mDefPageLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showErrorPage(String msg) {
    defLoadService.showCallback(ErrorCallback.class, msg);
    mCoordinatorLayout.setVisibility(View.GONE);
    mDefPageLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showErrorPage() {
    defLoadService.showCallback(ErrorCallback.class);
    mCoordinatorLayout.setVisibility(View.GONE);
    mDefPageLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoadingPage() {
    defLoadService.showCallback(LoadingCallback.class, null);
    mCoordinatorLayout.setVisibility(View.GONE);
    mDefPageLayout.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.join_topic_txt)
  public void onViewClicked() {
    if (topicDetailResBean != null) {
      Bundle bundle = new Bundle();
      bundle.putString("topic_id", topicDetailResBean.getTopic_id() + "");
      bundle.putString("title", topicDetailResBean.getTitle() + "");
      PageController.getInstance().startActivity(mContext, ReleaseActivity.class, bundle);
    }
  }

  public void setJionTxtIsVisible(boolean isVisible) {
    // Acts only when the requested state differs and no animation is running, so requests made
    // during an animation are dropped.
    if (isViewVisible != isVisible) {
      if (animator == null||!animator.isRunning()){
        anim(mJoinTopicTxt, isVisible);
      }
    }
  }

  private ObjectAnimator animator;

  private void anim(View v, boolean show) {

    int endV = 0;
    if (!show) {
      // Hiding moves the text down by its own height plus 14 dp; showing moves it back to
      // translation 0.
      endV = mJoinTopicTxt.getHeight() + DensityUtils.Dp2px(mContext, 14);
    }

    animator = new ObjectAnimator();
    // With a single value, the animation runs from the current translationY to endV.
    animator = ObjectAnimator.ofFloat(v, "translationY", endV);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
          isViewVisible=show;
      }
    });
    animator.setDuration(300);
    animator.start();
  }

  @Override
  public void onBackPressed() {
    // Runs super.onBackPressed only when the current tab's fragment returns true.
    boolean backPressed = isBack();
    if (backPressed) {
      super.onBackPressed();

    }
  }

  private boolean isBack() {
    if (fragments.get(mViewPager.getCurrentItem()) != null) {
      // The index comes from the pager's current item, and the cast requires every entry to be a
      // ListFragment.
      ListFragment currentFragment = (ListFragment) fragments.get(mViewPager.getCurrentItem());
      if (currentFragment != null) {
        return currentFragment.onBackPressed();
      }
    }
    return true;
  }


  @Override
  public void refreshPage() {
    getTopicInfo(mTopic_id);
  }
}
