/*
 * Draws the header rows of a swipeable list for FundTitleBean items, showing their day and money
 * total. Whenever the adapter asks isForViewType, it also turns the row's swipe menu off for
 * headers and on for other items.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import com.common.utils.DateUtils;
import com.common.widgets.commonadapter.recyclerview.base.ItemViewDelegate;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class StickyDateItemDelegate implements ItemViewDelegate<Object> {

    private SwipeRecyclerView mSwipeRecyclerView;

    public StickyDateItemDelegate(SwipeRecyclerView swipeRecyclerView) {
        mSwipeRecyclerView = swipeRecyclerView;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if (item instanceof FundTitleBean) {
            mSwipeRecyclerView.setSwipeItemMenuEnabled(position, false);
            return true;
        }
        mSwipeRecyclerView.setSwipeItemMenuEnabled(position, true);
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        FundTitleBean bean = (FundTitleBean) item;
        String strDate = DateUtils.formatDate(bean.getDate(), "yyyy-MM-dd");
        // The current time is divided by 1000 into seconds and formatted with the same pattern. So
        // getDate must hold epoch seconds for a header dated today to match and get the fixed
        // label.
        String strNowDate = DateUtils.formatDate(System.currentTimeMillis() / 1000, "yyyy-MM-dd");
        if (strDate.equals(strNowDate)) {
            holder.setText(R.id.tv_date, "今日");
        } else {
            holder.setText(R.id.tv_date, DateUtils.formatDate(bean.getDate(), "yyyy / MM / dd"));
        }

        // The appended space turns the money value into a string for setText.
        holder.setText(R.id.tv_total_expenses,bean.getMoney()+" ");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_fund_title;
    }

}
