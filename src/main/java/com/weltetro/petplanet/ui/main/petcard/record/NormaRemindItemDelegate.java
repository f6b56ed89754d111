/*
 * Binds a reminder entry of a pet's health record into a list row. The adapter picks this delegate
 * for RemindBean items. convert fills the time, event and remark text using the shared
 * CateGroyDataHelper. The edit icon packs the entry into a PickViewReqBean and hands it to
 * PickViewHelper. Each bind replaces the helper's shared sub-category list with the sub-categories
 * of this entry's category.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import android.view.View;

import com.common.utils.DateUtils;
import com.common.widgets.commonadapter.recyclerview.base.ItemViewDelegate;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.petrecord.PetRecordResBean;

/**
 * 提醒
 *
 */
public class NormaRemindItemDelegate implements ItemViewDelegate<Object> {

    /**
     * Shared with any other delegate built on the same helper; category lookups and the
     * sub-category list all come from it.
     */
    private CateGroyDataHelper mCateGroyDataHelper;
    private PickViewHelper mPickViewHelper;
    /**
     * Replaced by a new request on each edit click, so it only ever holds the latest one.
     */
    private PickViewReqBean mPickViewReqBean;

    public NormaRemindItemDelegate(CateGroyDataHelper mCateGroyDataHelper, PickViewHelper mPickViewHelper) {
        this.mCateGroyDataHelper = mCateGroyDataHelper;
        this.mPickViewHelper = mPickViewHelper;
    }

    @Override
    public int getItemViewLayoutId() {
        return  R.layout.item_remind;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof PetRecordResBean.HealthInfoBean.RemindBean;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        PetRecordResBean.HealthInfoBean.RemindBean remindBean = (PetRecordResBean.HealthInfoBean.RemindBean) o;
        // Empties the shared list, then refills it with the sub-categories of the category at the
        // index getCategoryIndex finds for this entry; the list stays that way after the row is
        // bound.
        mCateGroyDataHelper.mSubCatBeans.clear();
        mCateGroyDataHelper.mSubCatBeans.addAll(mCateGroyDataHelper.mCategroyBeans.get(
                mCateGroyDataHelper.getCategoryIndex(remindBean.getCategory_id())
        ).getSub_cat());


        // The time is shown to the minute, the event line puts a fixed phrase before the
        // sub-category name, and the remark gets a fixed label.
        holder.setText(R.id.tv_remind_time, DateUtils.formatDate(remindBean.getHappen_time(), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_remind_event, "提醒需要进行" + mCateGroyDataHelper.getSubCategoryName(remindBean.getSub_category_id()));
        holder.setText(R.id.tv_remark, "备注：" + remindBean.getRemark());

        holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickViewReqBean = new PickViewReqBean();
                // Type 2 is the value every edit click in these delegates sets. Reminders pass the
                // category as a list index (position) together with that category's own
                // sub-category list, whereas the fund delegate passes the category id and the
                // whole category list.
                mPickViewReqBean.setType(2);
                mPickViewReqBean.setPosition(mCateGroyDataHelper.getCategoryIndex(remindBean.getCategory_id()));
                mPickViewReqBean.setSub_category_id(remindBean.getSub_category_id());
                mPickViewReqBean.setNote_id(remindBean.getNote_id());
                mPickViewReqBean.setHappen_time(remindBean.getHappen_time());
                mPickViewReqBean.setRemark(remindBean.getRemark());
                mPickViewReqBean.setSubCatBeans(mCateGroyDataHelper.mCategroyBeans.get(
                        mCateGroyDataHelper.getCategoryIndex(remindBean.getCategory_id())
                ).getSub_cat());
                mPickViewHelper.showPickView(mPickViewReqBean);
            }
        });

    }
}
