/*
 * Wires PetInfoView's annotated fields and click handlers to the views in its layout. The
 * constructor finds each id under the source view, casts it to the field's type and stores it. If
 * an id is missing or has the wrong type, it fails with the quoted field description. Three views
 * also get debouncing click listeners that call back into the target. unbind undoes all of this by
 * clearing every field and listener, and it may run only once.
 */
package com.weltetro.petplanet.ui.cview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.ImageProgressBar;

public class PetInfoView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  private PetInfoView target;

  /**
   * The three listener-carrying views are kept so that unbind can detach their listeners after the
   * target's fields are gone.
   */
  private View shareBtnView;

  private View remainingProgressView;

  private View feedBtnLayoutView;

  /**
   * Uses the target itself as the root to search for ids.
   */
  public PetInfoView_ViewBinding(PetInfoView target) {
    this(target, target);
  }

  public PetInfoView_ViewBinding(final PetInfoView target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mTvPetBreed = Utils.findRequiredViewAsType(source, R.id.tv_pet_breed, "field 'mTvPetBreed'", TextView.class);
    target.mTvPetAge = Utils.findRequiredViewAsType(source, R.id.tv_pet_age, "field 'mTvPetAge'", TextView.class);
    target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunityName'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
    target.mTvPetNickname = Utils.findRequiredViewAsType(source, R.id.tv_pet_nickname, "field 'mTvPetNickname'", TextView.class);
    target.mTvShitOfficer = Utils.findRequiredViewAsType(source, R.id.tv_shit_officer, "field 'mTvShitOfficer'", TextView.class);
    target.mTvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'mTvBodyWeight'", TextView.class);
    target.mTvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'mTvMotto'", TextView.class);
    target.mTvFoodCount = Utils.findRequiredViewAsType(source, R.id.tv_Food_count, "field 'mTvFoodCount'", TextView.class);
    target.mPetInfoLayout = Utils.findRequiredViewAsType(source, R.id.pet_info_layout, "field 'mPetInfoLayout'", RelativeLayout.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    target.mFeedBtn = Utils.findRequiredViewAsType(source, R.id.feed_btn, "field 'mFeedBtn'", TextView.class);
    target.mTvCommunityId = Utils.findRequiredViewAsType(source, R.id.tv_community_id, "field 'mTvCommunityId'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    // Finding and casting are separate steps here because the same view also gets a listener. The
    // description names both the field and the method, so an error for a missing id points at
    // each.
    view = Utils.findRequiredView(source, R.id.tv_remaining_progress, "field 'mTvRemainingProgress' and method 'onViewClicked'");
    target.mTvRemainingProgress = Utils.castView(view, R.id.tv_remaining_progress, "field 'mTvRemainingProgress'", TextView.class);
    remainingProgressView = view;
    // The debouncing listener ignores clicks until it re-enables itself on a later main-thread
    // pass, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so the shared handler can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'onViewClicked'");
    target.mShareBtn = Utils.castView(view, R.id.share_btn, "field 'mShareBtn'", Button.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mImageProgressBar = Utils.findRequiredViewAsType(source, R.id.image_progress_bar, "field 'mImageProgressBar'", ImageProgressBar.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.mIvFeed = Utils.findRequiredViewAsType(source, R.id.iv_feed, "field 'mIvFeed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feed_btn, "field 'mLlFeedBtn' and method 'onViewClicked'");
    target.mLlFeedBtn = Utils.castView(view, R.id.ll_feed_btn, "field 'mLlFeedBtn'", LinearLayout.class);
    feedBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The feed layout calls the no-argument onViewClicked overload, which is the feed handler
        // rather than the id switch.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PetInfoView target = this.target;
    // Throws on a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTvPetBreed = null;
    target.mTvPetAge = null;
    target.mTvCommunityName = null;
    target.mHeaderLayout = null;
    target.mTvPetNickname = null;
    target.mTvShitOfficer = null;
    target.mTvBodyWeight = null;
    target.mTvMotto = null;
    target.mTvFoodCount = null;
    target.mPetInfoLayout = null;
    target.mTvReward = null;
    target.mFeedBtn = null;
    target.mTvCommunityId = null;
    target.mInfoLayout = null;
    target.mTvRemainingProgress = null;
    target.mShareBtn = null;
    target.mImageProgressBar = null;
    target.mRootView = null;
    target.mIvFeed = null;
    target.mLlFeedBtn = null;

    // Detaches the listeners through the views kept here, so the views no longer reach the target
    // through their anonymous listeners.
    remainingProgressView.setOnClickListener(null);
    remainingProgressView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    feedBtnLayoutView.setOnClickListener(null);
    feedBtnLayoutView = null;
  }
}
