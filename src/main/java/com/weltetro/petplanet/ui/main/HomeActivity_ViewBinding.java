/*
 * Binds a HomeActivity's view fields to views in its layout and sends clicks on four tab layouts
 * and the add-release image to the activity's onViewClicked. The constructor looks up each view by
 * id under the source view and keeps every view it gives a click listener, so those listeners can
 * be removed later. unbind may run only once. It clears the target, nulls every bound field and
 * detaches all five listeners, and a second call throws IllegalStateException.
 */
package com.weltetro.petplanet.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private HomeActivity target;

  /**
   * The click-target fields keep the views that were given listeners so unbind can detach them
   * without another lookup.
   */
  private View petCardTabLayoutClickTarget;

  private View dynamicTabLayoutClickTarget;

  private View knowledgeTabLayoutClickTarget;

  private View messageTabLayoutClickTarget;

  /**
   * The add-release image is bound only for clicks, so this field is the only reference kept to
   * it.
   */
  private View addReleaseImgClickTarget;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException carrying the quoted description if the
    // id is not found under source or the view is not of the given class.
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.no_scroll_viewPager, "field 'mViewPager2'", ViewPager2.class);
    target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    target.mPetCardImg = Utils.findRequiredViewAsType(source, R.id.pet_card_img, "field 'mPetCardImg'", ImageView.class);
    target.mPetCardTxt = Utils.findRequiredViewAsType(source, R.id.pet_card_txt, "field 'mPetCardTxt'", ImageView.class);
    // One lookup serves both the field and the click listener, so its description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.pet_card_tab_layout, "field 'mPetCardTabLayout' and method 'onViewClicked'");
    target.mPetCardTabLayout = Utils.castView(view, R.id.pet_card_tab_layout, "field 'mPetCardTabLayout'", RelativeLayout.class);
    petCardTabLayoutClickTarget = view;
    // Butterknife's DebouncingOnClickListener drops a second click that arrives before the main
    // thread has finished handling the first, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClicked, which has to tell them apart by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    target.mDynamicImg = Utils.findRequiredViewAsType(source, R.id.dynamic_img, "field 'mDynamicImg'", ImageView.class);
    target.mDynamicTxt = Utils.findRequiredViewAsType(source, R.id.dynamic_txt, "field 'mDynamicTxt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_tab_layout, "field 'mDynamicTabLayout' and method 'onViewClicked'");
    target.mDynamicTabLayout = Utils.castView(view, R.id.dynamic_tab_layout, "field 'mDynamicTabLayout'", RelativeLayout.class);
    dynamicTabLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The release image, text and layout are bound as fields only and get no listener; clicks for
    // releasing go through add_release_img below.
    target.mReleaseImg = Utils.findRequiredViewAsType(source, R.id.release_img, "field 'mReleaseImg'", ImageView.class);
    target.mReleaseTxt = Utils.findRequiredViewAsType(source, R.id.release_txt, "field 'mReleaseTxt'", ImageView.class);
    target.mReleaseLayout = Utils.findRequiredViewAsType(source, R.id.release_layout, "field 'mReleaseLayout'", RelativeLayout.class);
    target.mKnowledgeImg = Utils.findRequiredViewAsType(source, R.id.knowledge_img, "field 'mKnowledgeImg'", ImageView.class);
    target.mKnowledgeTxt = Utils.findRequiredViewAsType(source, R.id.knowledge_txt, "field 'mKnowledgeTxt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.knowledge_tab_layout, "field 'mKnowledgeTabLayout' and method 'onViewClicked'");
    target.mKnowledgeTabLayout = Utils.castView(view, R.id.knowledge_tab_layout, "field 'mKnowledgeTabLayout'", RelativeLayout.class);
    knowledgeTabLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMessageImg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'mMessageImg'", ImageView.class);
    target.mMessageTxt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'mMessageTxt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_tab_layout, "field 'mMessageTabLayout' and method 'onViewClicked'");
    target.mMessageTabLayout = Utils.castView(view, R.id.message_tab_layout, "field 'mMessageTabLayout'", RelativeLayout.class);
    messageTabLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHomeBottomTab = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab, "field 'mHomeBottomTab'", LinearLayout.class);
    target.mTipsImg = Utils.findRequiredViewAsType(source, R.id.tips_img, "field 'mTipsImg'", ImageView.class);
    // Only the method is named in the description because no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.add_release_img, "method 'onViewClicked'");
    addReleaseImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.mViewPager2 = null;
    target.mLineView = null;
    target.mPetCardImg = null;
    target.mPetCardTxt = null;
    target.mPetCardTabLayout = null;
    target.mDynamicImg = null;
    target.mDynamicTxt = null;
    target.mDynamicTabLayout = null;
    target.mReleaseImg = null;
    target.mReleaseTxt = null;
    target.mReleaseLayout = null;
    target.mKnowledgeImg = null;
    target.mKnowledgeTxt = null;
    target.mKnowledgeTabLayout = null;
    target.mMessageImg = null;
    target.mMessageTxt = null;
    target.mMessageTabLayout = null;
    target.mHomeBottomTab = null;
    target.mTipsImg = null;

    // The listeners capture the activity, so detaching them drops the views' references back to
    // it.
    petCardTabLayoutClickTarget.setOnClickListener(null);
    petCardTabLayoutClickTarget = null;
    dynamicTabLayoutClickTarget.setOnClickListener(null);
    dynamicTabLayoutClickTarget = null;
    knowledgeTabLayoutClickTarget.setOnClickListener(null);
    knowledgeTabLayoutClickTarget = null;
    messageTabLayoutClickTarget.setOnClickListener(null);
    messageTabLayoutClickTarget = null;
    addReleaseImgClickTarget.setOnClickListener(null);
    addReleaseImgClickTarget = null;
  }
}
