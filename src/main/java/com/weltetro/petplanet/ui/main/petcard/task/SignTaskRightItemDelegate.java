/*
 * Renders sign-in task rows at odd positions with the right-side layout. It fills the same fields
 * as SignTaskLeftItemDelegate, so that each position is matched by exactly one of the two.
 */
package com.weltetro.petplanet.ui.main.petcard.task;

import android.content.Context;
import android.widget.ImageView;

import com.common.widgets.commonadapter.recyclerview.base.ItemViewDelegate;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.taskprogress.TaskProgressResBean;
import com.weltetro.petplanet.othermodules.glide.GlideManager;

/**
 * descption: 签到右边的item
 */

public class SignTaskRightItemDelegate implements ItemViewDelegate<TaskProgressResBean.ListBean> {

    private Context mContext;

    public SignTaskRightItemDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_sign_reward_right;
    }


    @Override
    public boolean isForViewType(TaskProgressResBean.ListBean item, int position) {
        // Example: position 1 gives 2 % 2 = 0, so this delegate is used; position 2 gives 3 % 2 =
        // 1, so the left delegate takes it.
        return (position + 1) % 2 == 0;
    }

    @Override
    public void convert(ViewHolder holder, TaskProgressResBean.ListBean listBean, int position) {

        // There is no dash line toggle here, because a right-side row can never be at position 0.
        holder.setText(R.id.tv_today, listBean.getTitle());
        holder.setText(R.id.tv_today_reward, String.format("X%s", listBean.getReward() + " "));
        // As on the left side, only is_complete 2 makes the label visible, reading "已领取".
        holder.setText(R.id.tv_draw, listBean.getIs_complete() == 2 ? "已领取" : "领取");
        holder.setVisible(R.id.tv_draw, listBean.getIs_complete() == 2);
        ImageView iv = holder.getView(R.id.iv_today);
        GlideManager.getInstance().loadImage(mContext, iv, listBean.getIcon());
        // reward_type 1 shows "宠物币"; every other value shows "宠粮".
        holder.setText(R.id.reward_type_txt, listBean.getReward_type() == 1 ? "宠物币" : "宠粮");

    }
}
