/*
 * Shows a cancelable dialog that lists the ranking rules and rewards from one RuleBean. show
 * inflates the layout, binds the fields, opens the dialog and only then fills the lists through
 * setValues; dismiss closes the dialog if it is showing.
 */
package com.weltetro.petplanet.ui.main.dynamic.feedlist;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.feedlist.FeedListResBean;

public class RulesDialog {
    @BindView(R.id.rules_recycler_view)
    RecyclerView mRulesRecyclerView;
    @BindView(R.id.reward_recycler_view)
    RecyclerView mRewardRecyclerView;
    @BindView(R.id.ranking_txt)
    TextView mRankingTxt;
    @BindView(R.id.reward_txt)
    TextView mRewardTxt;
    private Context context;
    private AlertDialog alertDialog;
    /**
     * Must be non-null, because setValues reads it without a check.
     */
    private FeedListResBean.RuleBean ruleBean;

    public RulesDialog(Context context, FeedListResBean.RuleBean ruleBean) {
        this.context = context;
        this.ruleBean = ruleBean;
    }

    public void show() {
        // Inflated with no parent, because the dialog window becomes its parent once it is set as
        // content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_feed_list_rules, null);
        ButterKnife.bind(this, view);
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // A transparent window background lets the inflated layout define the visible shape.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // Content is set after show because AlertDialog installs its own content when first shown,
        // which would replace a view set earlier.
        alertDialog.getWindow().setContentView(view);
        setValues();
    }

    private void setValues() {
        mRulesRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRewardRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // With no rules, the rules list gets no adapter and stays empty.
        if (ruleBean.getRule() != null && ruleBean.getRule().size() > 0) {
            mRulesRecyclerView.setAdapter(new CommonAdapter<String>(context, R.layout.item_dialog_feed_list_rules, ruleBean.getRule()) {
                @Override
                protected void convert(ViewHolder holder, String bean, int position) {
                    holder.setText(R.id.txt, bean);
                }
            });
        }
        if (ruleBean.getReward() != null && ruleBean.getReward().getTop() != null) {
            mRewardRecyclerView.setAdapter(new CommonAdapter<FeedListResBean.RuleBean.RewardBean.TopBean>(context, R.layout.item_dialog_feed_list_rules_reward, ruleBean.getReward().getTop()) {

                @Override
                protected void convert(ViewHolder holder, FeedListResBean.RuleBean.RewardBean.TopBean bean, int position) {
                    // Type 1 picks "宠物币" and any other value picks "宠物粮"; e.g. num 100 with type 1
                    // and rank 2 shows "100宠物币" beside "NO.2".
                    String typeStr = bean.getType() == 1 ? "宠物币" : "宠物粮";
                    holder.setText(R.id.reward_txt, "" + bean.getNum() + typeStr);
                    holder.setText(R.id.ranking_txt, "NO." + bean.getRank());
                }
            });
            // The summary row for the remaining ranks is filled only when a top list also exists;
            // e.g. min 4, max 10, num 5 and type 2 give "NO.4-10" and "5宠物粮".
            if (ruleBean.getReward() != null && ruleBean.getReward().getOther() != null) {
                FeedListResBean.RuleBean.RewardBean.OtherBean other = ruleBean.getReward().getOther();
                mRankingTxt.setText("NO." + other.getMin() + "-" + other.getMax());
                String typeStr = other.getType() == 1 ? "宠物币" : "宠物粮";
                mRewardTxt.setText(other.getNum() + typeStr);
            }
        }

    }

    public void dismiss() {
        // Does nothing when show was never called or the dialog is already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
