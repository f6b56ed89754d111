/*
 * Holder for one menu item: the constructor hands the item view to initView, and bindView later
 * fills it with one data element and its index in the whole list.
 */
package com.weltetro.petplanet.widget.pagemenu.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 菜单条目：创建时找控件，绑定时填数据
 */
public abstract class AbstractHolder<T> {

    public AbstractHolder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    /**
     * @param pos 在全部数据中的位置
     */
    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int pos);
}
