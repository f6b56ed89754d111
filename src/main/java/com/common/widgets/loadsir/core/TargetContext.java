/*
 * Everything LoadService needs to take a view's place: a context, the parent (possibly null), the
 * view and its child index.
 */
package com.common.widgets.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 注册目标：原内容视图、它的父布局和位置
 */
public class TargetContext {
    final Context context;
    final ViewGroup parentView;
    final View oldContent;
    /**
     * Index at which the wrapper is inserted into parentView.
     */
    final int childIndex;

    public TargetContext(Context context, ViewGroup parentView, View oldContent, int childIndex) {
        this.context = context;
        this.parentView = parentView;
        this.oldContent = oldContent;
        this.childIndex = childIndex;
    }
}
