/*
 * Connects FeedListActivity's annotated fields to views found under a given root, and routes
 * clicks on the three podium slots and the pinned bottom row to onViewClicked. The constructor
 * performs every lookup and listener setup; unbind reverses both and may be called only once. The
 * views that get listeners are kept in fields so unbind can detach those listeners after clearing
 * the activity's fields.
 */
package com.weltetro.petplanet.ui.main.dynamic.feedlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.HeaderView;

public class FeedListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FeedListActivity target;

  /**
   * Views that received click listeners, remembered so unbind can remove the listeners.
   */
  private View llTwoView;
  private View llOneView;
  private View llThreeView;
  private View buttomLayoutView;

  public FeedListActivity_ViewBinding(FeedListActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FeedListActivity_ViewBinding(final FeedListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing or has the
    // wrong type, so a layout change shows up at bind time rather than on first use.
    target.mHeaderViewTwo = Utils.findRequiredViewAsType(source, R.id.header_view_two, "field 'mHeaderViewTwo'", HeaderView.class);
    target.mTvPetNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_pet_name_two, "field 'mTvPetNameTwo'", TextView.class);
    target.mTvFeedCountTwo = Utils.findRequiredViewAsType(source, R.id.tv_feed_count_two, "field 'mTvFeedCountTwo'", TextView.class);
    // Clickable slots are first found as plain views, so the same instance can be cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'mLlTwo' and method 'onViewClicked'");
    target.mLlTwo = Utils.castView(view, R.id.ll_two, "field 'mLlTwo'", LinearLayout.class);
    llTwoView = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread has
    // finished handling the first, so a quick double tap opens the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeaderViewOne = Utils.findRequiredViewAsType(source, R.id.header_view_one, "field 'mHeaderViewOne'", HeaderView.class);
    target.mTvPetNameOne = Utils.findRequiredViewAsType(source, R.id.tv_pet_name_one, "field 'mTvPetNameOne'", TextView.class);
    target.mTvFeedCountOne = Utils.findRequiredViewAsType(source, R.id.tv_feed_count_one, "field 'mTvFeedCountOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'mLlOne' and method 'onViewClicked'");
    target.mLlOne = Utils.castView(view, R.id.ll_one, "field 'mLlOne'", LinearLayout.class);
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeaderViewThree = Utils.findRequiredViewAsType(source, R.id.header_view_three, "field 'mHeaderViewThree'", HeaderView.class);
    target.mTvPetNameThree = Utils.findRequiredViewAsType(source, R.id.tv_pet_name_three, "field 'mTvPetNameThree'", TextView.class);
    target.mTvFeedCountThree = Utils.findRequiredViewAsType(source, R.id.tv_feed_count_three, "field 'mTvFeedCountThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'mLlThree' and method 'onViewClicked'");
    target.mLlThree = Utils.castView(view, R.id.ll_three, "field 'mLlThree'", LinearLayout.class);
    llThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'mIvRanking'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mTvPetNickname = Utils.findRequiredViewAsType(source, R.id.tv_pet_nickname, "field 'mTvPetNickname'", TextView.class);
    target.mTvFoodCount = Utils.findRequiredViewAsType(source, R.id.tv_Food_count, "field 'mTvFoodCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttom_layout, "field 'mButtomLayout' and method 'onViewClicked'");
    target.mButtomLayout = Utils.castView(view, R.id.buttom_layout, "field 'mButtomLayout'", LinearLayout.class);
    buttomLayoutView = view;
    // All four listeners forward to the same method, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedListActivity target = this.target;
    // A second unbind call is treated as a programming error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even while the activity object is still
    // referenced.
    target.mHeaderViewTwo = null;
    target.mTvPetNameTwo = null;
    target.mTvFeedCountTwo = null;
    target.mLlTwo = null;
    target.mHeaderViewOne = null;
    target.mTvPetNameOne = null;
    target.mTvFeedCountOne = null;
    target.mLlOne = null;
    target.mHeaderViewThree = null;
    target.mTvPetNameThree = null;
    target.mTvFeedCountThree = null;
    target.mLlThree = null;
    target.mIvRanking = null;
    target.mRecyclerView = null;
    target.mTvRank = null;
    target.mHeaderView = null;
    target.mTvPetNickname = null;
    target.mTvFoodCount = null;
    target.mButtomLayout = null;

    // Removing the listeners drops the references to the activity that they hold through the
    // captured target.
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    llOneView.setOnClickListener(null);
    llOneView = null;
    llThreeView.setOnClickListener(null);
    llThreeView = null;
    buttomLayoutView.setOnClickListener(null);
    buttomLayoutView = null;
  }
}
