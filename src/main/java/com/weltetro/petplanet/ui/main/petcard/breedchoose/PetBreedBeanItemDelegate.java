/*
 * Row type for a multi-type breed list: breed ListBean items are drawn with item_pet_breed_item,
 * showing the breed name. String items go to FirstLetterItemDelegate instead.
 */
package com.weltetro.petplanet.ui.main.petcard.breedchoose;

import com.common.widgets.commonadapter.recyclerview.base.ItemViewDelegate;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.petbreed.PetBreedResBean;

public class PetBreedBeanItemDelegate implements ItemViewDelegate<Object>
{

    public PetBreedBeanItemDelegate()
    {

    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_pet_breed_item;
    }

    @Override
    public boolean isForViewType(Object item, int position)
    {
            // Matching on the exact ListBean type here is what makes the cast in convert safe.
            if (item instanceof PetBreedResBean.BreedInfoBean.ListBean) {
                return true;
            }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position)
    {
        PetBreedResBean.BreedInfoBean.ListBean listBean = (PetBreedResBean.BreedInfoBean.ListBean) item;
        holder.setText(R.id.tv_tag_txt, listBean.getName());
    }
}
