/*
 * Renders plain String items of the swipeable list as title rows with the title layout.
 * isForViewType also disables the swipe menu at a title position and enables it for any other
 * item.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import com.common.widgets.commonadapter.recyclerview.base.ItemViewDelegate;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class StickyTitleItemDelegate implements ItemViewDelegate<Object> {

    private SwipeRecyclerView mSwipeRecyclerView;

    public StickyTitleItemDelegate(SwipeRecyclerView swipeRecyclerView) {
        mSwipeRecyclerView = swipeRecyclerView;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if (item instanceof String) {
            mSwipeRecyclerView.setSwipeItemMenuEnabled(position, false);
            return true;
        }
        mSwipeRecyclerView.setSwipeItemMenuEnabled(position, true);
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // The cast holds because this delegate claims only items that are String instances.
        holder.setText(R.id.tv_title, (String) item);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_remind_title;
    }

}
