/*
 * Binds a fund bill entry into a list row: it matches only Bill items and shows the remark,
 * category name and amount. On the edit icon it builds a type-2 PickViewReqBean from the bill's
 * values and the full category list for PickViewHelper. Unlike the health delegates, it looks
 * categories up by id and never touches the helper's shared sub-category list.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import android.view.View;

import com.common.widgets.commonadapter.recyclerview.base.ItemViewDelegate;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.petrecord.PetRecordResBean;

/**
 * 资金详情
 *
 */
public class NormalFundItemDelegate implements ItemViewDelegate<Object> {

    private CateGroyDataHelper mCateGroyDataHelper;
    /**
     * Replaced by a new request on each edit click.
     */
    private PickViewReqBean mPickViewReqBean;
    private PickViewHelper mPickViewHelper;

    public NormalFundItemDelegate(CateGroyDataHelper mCateGroyDataHelper, PickViewHelper mPickViewHelper) {
        this.mCateGroyDataHelper = mCateGroyDataHelper;
        this.mPickViewHelper = mPickViewHelper;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_funds_content;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof PetRecordResBean.MoneyNoteInfoBean.MoneyNoteBean.Bill;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        PetRecordResBean.MoneyNoteInfoBean.MoneyNoteBean.Bill bean = (PetRecordResBean.MoneyNoteInfoBean.MoneyNoteBean.Bill) o;
        holder.setText(R.id.tv_record_remark, bean.getRemark());
        holder.setText(R.id.tv_record_event, mCateGroyDataHelper.getCategoryName(bean.getCategory_id()));
        // Concatenating a space turns the amount into text whatever its numeric type, which leaves
        // a trailing space in the view.
        holder.setText(R.id.tv_expenditure_total, bean.getMoney() + " ");

        holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickViewReqBean = new PickViewReqBean();
                mPickViewReqBean.setType(2);
                // No position or sub-category is set here; the category travels by id, along with
                // the bill's money value and the complete category list.
                mPickViewReqBean.setCategoryId(bean.getCategory_id());
                mPickViewReqBean.setNote_id(bean.getNote_id());
                mPickViewReqBean.setHappen_time(bean.getHappen_time());
                mPickViewReqBean.setRemark(bean.getRemark());
                mPickViewReqBean.setMoney(bean.getMoney());
                mPickViewReqBean.setCategroyBeans(mCateGroyDataHelper.mCategroyBeans);
                mPickViewHelper.showPickView(mPickViewReqBean);
            }
        });
    }
}
