/*
 * Wires a header layout into a HeaderViewHolder. The constructor looks up each required view under
 * source by id and stores it into the holder's fields. It also attaches debounced click listeners
 * to five views, and every one forwards to the holder's single onViewClicked. The views that carry
 * listeners are also kept in fields of this binding so that unbind can later detach them. unbind
 * is meant to run once after the constructor: it nulls the holder's view fields, removes the
 * listeners and drops every reference it held, and a second call throws.
 */
package com.weltetro.petplanet.ui.main.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.CornerImageView;
import com.weltetro.petplanet.widget.OverlayLayout;
import com.weltetro.petplanet.widget.indicator.ImgIndicatorView;
import com.weltetro.petplanet.widget.pagemenu.PageMenuLayout;
import com.youth.banner.Banner;

/**
 * Holds the target only between construction and unbind; a null target is how unbind tells that
 * the bindings were already cleared.
 */
public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the star list layout; the four view
   * fields below exist for the same reason.
   */
  private View starListLayoutView;

  private View planetBossLayoutView;

  private View planetIllustrationLayoutView;

  private View moreImgView;

  private View moreTxtView;

  /**
   * Every lookup is required. If source lacks one of these ids, or a view has a different type,
   * ButterKnife's Utils throws IllegalStateException with the given description in its message. So
   * the layout and the holder's fields must stay in step.
   */
  public HeaderViewHolder_ViewBinding(final HeaderViewHolder target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, since such a view is needed
    // twice: once to cast and store, and once to attach the listener.
    View view;
    target.mPlanetImg = Utils.findRequiredViewAsType(source, R.id.planet_img, "field 'mPlanetImg'", ImageView.class);
    target.mPlanetNameTxt = Utils.findRequiredViewAsType(source, R.id.planet_name_txt, "field 'mPlanetNameTxt'", TextView.class);
    target.mPlanetAddressTxt = Utils.findRequiredViewAsType(source, R.id.planet_address_txt, "field 'mPlanetAddressTxt'", TextView.class);
    target.mPlanetNumTxt = Utils.findRequiredViewAsType(source, R.id.planet_num_txt, "field 'mPlanetNumTxt'", TextView.class);
    target.mNoticePageMenuLayout = Utils.findRequiredViewAsType(source, R.id.notice_page_menu_layout, "field 'mNoticePageMenuLayout'", PageMenuLayout.class);
    target.mNoticeIndicatorView = Utils.findRequiredViewAsType(source, R.id.notice_indicator_view, "field 'mNoticeIndicatorView'", ImgIndicatorView.class);
    target.mTopicPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.topic_page_menu_layout, "field 'mTopicPageMenuLayout'", PageMenuLayout.class);
    target.mTopicIndicatorView = Utils.findRequiredViewAsType(source, R.id.topic_indicator_view, "field 'mTopicIndicatorView'", ImgIndicatorView.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.star_list_layout, "field 'mStarListLayout' and method 'onViewClicked'");
    target.mStarListLayout = Utils.castView(view, R.id.star_list_layout, "field 'mStarListLayout'", RelativeLayout.class);
    starListLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after a
    // click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, so onViewClicked must tell the five click targets apart
        // by the view's id.
        target.onViewClicked(v);
      }
    });
    target.mStarRecyclerView = Utils.findRequiredViewAsType(source, R.id.star_recycler_view, "field 'mStarRecyclerView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mBannerIndicatorView = Utils.findRequiredViewAsType(source, R.id.banner_indicator_view, "field 'mBannerIndicatorView'", ImgIndicatorView.class);
    target.petInfoLayout = Utils.findRequiredViewAsType(source, R.id.pet_info_layout, "field 'petInfoLayout'", RelativeLayout.class);
    target.mMoreTitleTxt = Utils.findRequiredViewAsType(source, R.id.more_title_txt, "field 'mMoreTitleTxt'", TextView.class);
    target.mFrameLayoutBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFrameLayoutBanner'", FrameLayout.class);
    target.mOverlayLayout = Utils.findRequiredViewAsType(source, R.id.overlay_layout, "field 'mOverlayLayout'", OverlayLayout.class);
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'mHeaderImg'", CornerImageView.class);
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'mUserNameTxt'", TextView.class);
    target.mPlanetInfoLayout = Utils.findRequiredViewAsType(source, R.id.planet_info_layout, "field 'mPlanetInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.planet_boss_layout, "field 'mPlanetBossLayout' and method 'onViewClicked'");
    target.mPlanetBossLayout = Utils.castView(view, R.id.planet_boss_layout, "field 'mPlanetBossLayout'", RelativeLayout.class);
    planetBossLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.planet_illustration_layout, "field 'mPlanetIllustrationLayout' and method 'onViewClicked'");
    target.mPlanetIllustrationLayout = Utils.castView(view, R.id.planet_illustration_layout, "field 'mPlanetIllustrationLayout'", RelativeLayout.class);
    planetIllustrationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_img, "field 'mMoreImg' and method 'onViewClicked'");
    target.mMoreImg = Utils.castView(view, R.id.more_img, "field 'mMoreImg'", ImageView.class);
    moreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    // more_txt is bound only for its click and the holder gets no field for it, so moreTxtView is
    // the only reference to it kept here.
    view = Utils.findRequiredView(source, R.id.more_txt, "method 'onViewClicked'");
    moreTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets this call finish the clearing, while any
    // later call sees null and throws.
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the holder's references lets the inflated views be collected even if the holder
    // outlives the binding.
    target.mPlanetImg = null;
    target.mPlanetNameTxt = null;
    target.mPlanetAddressTxt = null;
    target.mPlanetNumTxt = null;
    target.mNoticePageMenuLayout = null;
    target.mNoticeIndicatorView = null;
    target.mTopicPageMenuLayout = null;
    target.mTopicIndicatorView = null;
    target.mStarListLayout = null;
    target.mStarRecyclerView = null;
    target.mBanner = null;
    target.mBannerIndicatorView = null;
    target.petInfoLayout = null;
    target.mMoreTitleTxt = null;
    target.mFrameLayoutBanner = null;
    target.mOverlayLayout = null;
    target.mHeaderImg = null;
    target.mUserNameTxt = null;
    target.mPlanetInfoLayout = null;
    target.mPlanetBossLayout = null;
    target.mPlanetIllustrationLayout = null;
    target.mMoreImg = null;
    target.headerLayout = null;

    // Listeners are removed explicitly because each anonymous listener captures target and would
    // otherwise keep the holder reachable from its view.
    starListLayoutView.setOnClickListener(null);
    starListLayoutView = null;
    planetBossLayoutView.setOnClickListener(null);
    planetBossLayoutView = null;
    planetIllustrationLayoutView.setOnClickListener(null);
    planetIllustrationLayoutView = null;
    moreImgView.setOnClickListener(null);
    moreImgView = null;
    moreTxtView.setOnClickListener(null);
    moreTxtView = null;
  }
}
