/*
 * Copies the views of a topic-detail layout into the matching fields of a TopicDetailActivity and
 * wires click handling for three of them, all in the constructor. Each lookup fails fast if a
 * required id is missing or has the wrong view type. Three of the bound views also get debounced
 * click listeners that call back into the activity. The binding must be created after the
 * activity's layout is set. unbind() must then be called at most once: it nulls every field it
 * set, removes the listeners, and throws if called a second time.
 */
package com.weltetro.petplanet.ui.topicdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widgets.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.AppBarLayout;
import com.weltetro.petplanet.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it becoming null is the marker that the bindings have already
   * been cleared.
   */
  private TopicDetailActivity target;

  /**
   * Each clickable view is kept separately from the activity field so unbind can still reach it to
   * remove its listener after the field is nulled.
   */
  private View leftWhiteImgClickView;

  private View leftImgClickView;

  private View joinTopicClickView;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set or the first required lookup fails.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException when the id is absent or the view is not of the
    // given class; the quoted text names the field in that message.
    target.mTopicCoverImg = Utils.findRequiredViewAsType(source, R.id.topic_cover_img, "field 'mTopicCoverImg'", ImageView.class);
    target.mTopicNameTxt = Utils.findRequiredViewAsType(source, R.id.topic_name_txt, "field 'mTopicNameTxt'", TextView.class);
    target.mTopicNumTxt = Utils.findRequiredViewAsType(source, R.id.topic_num_txt, "field 'mTopicNumTxt'", TextView.class);
    target.mTopicDesTxt = Utils.findRequiredViewAsType(source, R.id.topic_des_txt, "field 'mTopicDesTxt'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout2.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    // The view is found and cast in two steps because the same reference is reused for the
    // listener and for later cleanup.
    view = Utils.findRequiredView(source, R.id.left_white_img, "field 'mLeftWhiteImg' and method 'onViewClicked'");
    target.mLeftWhiteImg = Utils.castView(view, R.id.left_white_img, "field 'mLeftWhiteImg'", ImageView.class);
    leftWhiteImgClickView = view;
    // A debouncing listener drops further clicks until the current one has been handled, so a
    // rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so the activity can tell left_white_img and left_img apart,
        // since both share onViewClicked(View).
        target.onViewClicked(clicked);
      }
    });
    target.mTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'mTitleNameTxt'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_img, "field 'mLeftImg' and method 'onViewClicked'");
    target.mLeftImg = Utils.castView(view, R.id.left_img, "field 'mLeftImg'", ImageView.class);
    leftImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mDefInnerPageLayout = Utils.findRequiredViewAsType(source, R.id.def_inner_page_layout, "field 'mDefInnerPageLayout'", FrameLayout.class);
    target.mDefPageLayout = Utils.findRequiredViewAsType(source, R.id.def_page_layout, "field 'mDefPageLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.join_topic_txt, "field 'mJoinTopicTxt' and method 'onViewClicked'");
    target.mJoinTopicTxt = Utils.castView(view, R.id.join_topic_txt, "field 'mJoinTopicTxt'", TextView.class);
    joinTopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the two back images, this one calls the no-argument overload of onViewClicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind fails here instead of silently running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets null, so nothing may use them
    // once unbind has run.
    target.mTopicCoverImg = null;
    target.mTopicNameTxt = null;
    target.mTopicNumTxt = null;
    target.mTopicDesTxt = null;
    target.mTabLayout = null;
    target.mAppbarLayout = null;
    target.mViewPager = null;
    target.mCoordinatorLayout = null;
    target.mRootView = null;
    target.mLeftWhiteImg = null;
    target.mTitleNameTxt = null;
    target.mToolbar = null;
    target.mContentLayout = null;
    target.mLeftImg = null;
    target.mDefInnerPageLayout = null;
    target.mDefPageLayout = null;
    target.mJoinTopicTxt = null;

    // Removing the listeners stops the anonymous classes, which capture the activity, from keeping
    // it reachable through the views.
    leftWhiteImgClickView.setOnClickListener(null);
    leftWhiteImgClickView = null;
    leftImgClickView.setOnClickListener(null);
    leftImgClickView = null;
    joinTopicClickView.setOnClickListener(null);
    joinTopicClickView = null;
  }
}
