/*
 * One row type for MultiItemTypeAdapter: its layout, which items it claims and how it binds them.
 */
package com.common.widgets.commonadapter.recyclerview.base;

/**
 * 一种条目类型：布局、适用哪些数据、如何绑定
 */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
