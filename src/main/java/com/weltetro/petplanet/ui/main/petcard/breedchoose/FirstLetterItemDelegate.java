/*
 * Row type for a multi-type breed list: any String item is drawn with item_first_letter as a
 * letter heading, with a trailing space appended.
 */
package com.weltetro.petplanet.ui.main.petcard.breedchoose;

import com.common.widgets.commonadapter.recyclerview.base.ItemViewDelegate;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;

public class FirstLetterItemDelegate implements ItemViewDelegate<Object>
{

    public FirstLetterItemDelegate()
    {
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_first_letter;
    }

    @Override
    public boolean isForViewType(Object item, int position)
    {
        // The adapter picks this delegate only for Strings, which is what makes the cast in
        // convert hold.
        if (item instanceof String) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position)
    {
        String firstLetterBean = (String) item;
        holder.setText(R.id.tv_first_letter, firstLetterBean + " ");
    }
}
