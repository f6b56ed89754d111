/*
 * Binds a general health-record entry (OtherBean) into a list row, in the same pattern as the
 * reminder delegate. convert adds the entry's category's sub-categories to the helper's shared
 * list, then shows the time and a combined event line. The edit icon packs the entry into a type-2
 * PickViewReqBean and passes it to PickViewHelper.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import android.view.View;

import com.common.utils.DateUtils;
import com.common.widgets.commonadapter.recyclerview.base.ItemViewDelegate;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.petrecord.PetRecordResBean;

/**
 * 一般记录
 *
 */
public class NormalRecordItemDelegate implements ItemViewDelegate<Object>{

    private CateGroyDataHelper mCateGroyDataHelper;
    private PickViewHelper mPickViewHelper;
    /**
     * A new request replaces this one on each edit click.
     */
    private PickViewReqBean mPickViewReqBean;

    public NormalRecordItemDelegate(CateGroyDataHelper mCateGroyDataHelper, PickViewHelper mPickViewHelper) {
        this.mCateGroyDataHelper = mCateGroyDataHelper;
        this.mPickViewHelper = mPickViewHelper;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_health_record;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof PetRecordResBean.HealthInfoBean.OtherBean;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        PetRecordResBean.HealthInfoBean.OtherBean otherBean = (PetRecordResBean.HealthInfoBean.OtherBean) o;
        mCateGroyDataHelper.mSubCatBeans.addAll(mCateGroyDataHelper.mCategroyBeans.get(
                mCateGroyDataHelper.getCategoryIndex(otherBean.getCategory_id())).getSub_cat());


        holder.setText(R.id.tv_record_time, DateUtils.formatDate(otherBean.getHappen_time(), "yyyy-MM-dd HH:mm"));
        // Joins a fixed prefix, the category name, a space, the sub-category name and the remark,
        // with no separator between the last two; a null remark shows up as the text null.
        holder.setText(R.id.tv_record_event, "记录" + mCateGroyDataHelper.getCategoryName(otherBean.getCategory_id()) + " " + mCateGroyDataHelper.getSubCategoryName(otherBean.getSub_category_id()) + otherBean.getRemark());

        holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh request is built on each click. Position is the category's list index,
                // and the sub-category list is looked up again from mCategroyBeans by that same
                // index, so the picker receives the same list convert added.
                mPickViewReqBean = new PickViewReqBean();
                mPickViewReqBean.setType(2);
                mPickViewReqBean.setPosition(mCateGroyDataHelper.getCategoryIndex(otherBean.getCategory_id()));
                mPickViewReqBean.setSub_category_id(otherBean.getSub_category_id());
                mPickViewReqBean.setNote_id(otherBean.getNote_id());
                mPickViewReqBean.setHappen_time(otherBean.getHappen_time());
                mPickViewReqBean.setRemark(otherBean.getRemark());
                mPickViewReqBean.setSubCatBeans(mCateGroyDataHelper.mCategroyBeans.get(
                        mCateGroyDataHelper.getCategoryIndex(otherBean.getCategory_id())
                ).getSub_cat());
                mPickViewHelper.showPickView(mPickViewReqBean);
            }
        });

    }
}
