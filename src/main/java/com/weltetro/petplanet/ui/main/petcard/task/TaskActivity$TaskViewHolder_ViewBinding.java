/*
 * Wires a TaskViewHolder to the views of the task header by looking up each field's id in the
 * source view and casting it to the field's declared type. The sign-reward row and the draw button
 * both send their clicks to the holder's onViewClicked. The constructor does every lookup in one
 * pass. unbind undoes that work by nulling each field and detaching both click listeners, and it
 * can run only once.
 */
package com.weltetro.petplanet.ui.main.petcard.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class TaskActivity$TaskViewHolder_ViewBinding implements Unbinder {
  private TaskActivity.TaskViewHolder target;

  /**
   * The two clickable views are kept apart from the holder's fields, so unbind can still detach
   * their listeners after those fields have been nulled.
   */
  private View tvDrawView;

  private View llSignRewardView;

  @UiThread
  public TaskActivity$TaskViewHolder_ViewBinding(final TaskActivity.TaskViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that Utils raises when the id is
    // absent from the header layout, so a missing or renamed id fails here at bind time rather
    // than later.
    view = Utils.findRequiredView(source, R.id.tv_draw, "field 'mTvDraw' and method 'onViewClicked'");
    target.mTvDraw = Utils.castView(view, R.id.tv_draw, "field 'mTvDraw'", TextView.class);
    tvDrawView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step has
    // run on the main thread, so a burst of taps reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvToday = Utils.findRequiredViewAsType(source, R.id.iv_today, "field 'mIvToday'", ImageView.class);
    target.mTvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'mTvToday'", TextView.class);
    target.mDaysRewardTypeTxt = Utils.findRequiredViewAsType(source, R.id.days_reward_type_txt, "field 'mDaysRewardTypeTxt'", TextView.class);
    target.mTvTodayReward = Utils.findRequiredViewAsType(source, R.id.tv_today_reward, "field 'mTvTodayReward'", TextView.class);
    target.mRlToday = Utils.findRequiredViewAsType(source, R.id.rl_today, "field 'mRlToday'", RelativeLayout.class);
    // mIvDash is declared as a plain View, so it is looked up without a cast.
    target.mIvDash = Utils.findRequiredView(source, R.id.iv_dash, "field 'mIvDash'");
    target.mIvTomorrow = Utils.findRequiredViewAsType(source, R.id.iv_tomorrow, "field 'mIvTomorrow'", ImageView.class);
    target.mTvTomorrow = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow, "field 'mTvTomorrow'", TextView.class);
    target.mTomorrowRewardTypeTxt = Utils.findRequiredViewAsType(source, R.id.tomorrow_reward_type_txt, "field 'mTomorrowRewardTypeTxt'", TextView.class);
    target.mTvTomorrowReward = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_reward, "field 'mTvTomorrowReward'", TextView.class);
    target.mRlTomorrow = Utils.findRequiredViewAsType(source, R.id.rl_tomorrow, "field 'mRlTomorrow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_reward, "field 'mLlSignReward' and method 'onViewClicked'");
    target.mLlSignReward = Utils.castView(view, R.id.ll_sign_reward, "field 'mLlSignReward'", LinearLayout.class);
    llSignRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlDayTask = Utils.findRequiredViewAsType(source, R.id.ll_day_task, "field 'mLlDayTask'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity.TaskViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDraw = null;
    target.mIvToday = null;
    target.mTvToday = null;
    target.mDaysRewardTypeTxt = null;
    target.mTvTodayReward = null;
    target.mRlToday = null;
    target.mIvDash = null;
    target.mIvTomorrow = null;
    target.mTvTomorrow = null;
    target.mTomorrowRewardTypeTxt = null;
    target.mTvTomorrowReward = null;
    target.mRlTomorrow = null;
    target.mLlSignReward = null;
    target.mLlDayTask = null;

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the target holder.
    tvDrawView.setOnClickListener(null);
    tvDrawView = null;
    llSignRewardView.setOnClickListener(null);
    llSignRewardView = null;
  }
}
