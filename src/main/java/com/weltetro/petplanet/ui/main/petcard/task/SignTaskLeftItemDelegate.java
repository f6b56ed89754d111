/*
 * Renders sign-in task rows at even positions (0, 2, 4, …) of a multi-type list with the left-side
 * layout. It fills the title, reward, claim label, icon and reward type from one ListBean.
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
 * descption: 签到左边的item
 */

public class SignTaskLeftItemDelegate implements ItemViewDelegate<TaskProgressResBean.ListBean> {

    private Context mContext;

    public SignTaskLeftItemDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_sign_reward_left;
    }

    @Override
    public boolean isForViewType(TaskProgressResBean.ListBean item, int position) {
        // Example: position 0 gives 1 % 2 = 1, so this left delegate is used; position 1 gives 2 %
        // 2 = 0, so the right delegate takes it.
        return (position + 1) % 2 != 0;
    }

    @Override
    public void convert(ViewHolder holder, TaskProgressResBean.ListBean listBean, int position) {

        // The dash line is hidden only for the first row, position 0.
        holder.setVisible(R.id.rl_dash_line, position != 0);
        holder.setText(R.id.tv_today, listBean.getTitle());
        // Example: a reward of 5 shows "X5 ", with the trailing space added before formatting.
        holder.setText(R.id.tv_today_reward, String.format("X%s", listBean.getReward() + " "));
        holder.setText(R.id.tv_draw, listBean.getIs_complete() == 2 ? "已领取" : "领取");
        // Only is_complete 2 shows the label, as "已领取"; for any other value the "领取" text is set
        // but the label stays hidden.
        holder.setVisible(R.id.tv_draw, listBean.getIs_complete() == 2);
        ImageView iv = holder.getView(R.id.iv_today);
        GlideManager.getInstance().loadImage(mContext, iv, listBean.getIcon());
        // reward_type 1 shows "宠物币"; any other value falls back to "宠粮".
        holder.setText(R.id.reward_type_txt, listBean.getReward_type() == 1 ? "宠物币" : "宠粮");

    }
}
