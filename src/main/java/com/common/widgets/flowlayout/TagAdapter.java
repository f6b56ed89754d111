/*
 * Supplies items and tag views to a TagFlowLayout, which records itself in layout when it takes
 * the adapter.
 */
package com.common.widgets.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * TagFlowLayout的数据适配器
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        // Arrays.asList wraps the array, so later writes to the array show through.
        this(Arrays.asList(datas));
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * 重新生成全部标签
     */
    public void notifyDataChanged() {
        // Until setAdapter has been called there is no layout and nothing happens.
        if (layout != null) {
            layout.setAdapter(this);
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
