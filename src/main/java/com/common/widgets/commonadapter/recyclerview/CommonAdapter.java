/*
 * Turns MultiItemTypeAdapter into a single-layout adapter. The constructor registers one delegate
 * that accepts every item and passes binding to the subclass's convert, and setList swaps the
 * backing list and redraws all rows.
 */
package com.common.widgets.commonadapter.recyclerview;

import android.content.Context;

import com.common.widgets.commonadapter.recyclerview.base.ItemViewDelegate;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 单一布局的列表适配器，子类在convert中绑定数据
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // This delegate is added first and accepts every item, so getItemViewType always
                // returns 0 and any delegate added later is never chosen.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    public void setList(List<T> datas) {
        // The list is held by reference, so later edits to it need another notify call to show.
        mDatas = datas;
        notifyDataSetChanged();
    }
}
