/*
 * One page state for LoadService: a subclass gives a layout id, the view is inflated once and
 * reused, and onAttach and onDetach mark when the state is shown and when it is replaced.
 */
package com.common.widgets.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一种页面状态（加载中、空、错误）。每个LoadService持有各自的实例
 */
public abstract class Callback {
    private View rootView;
    private OnReloadListener onReloadListener;

    /**
     * @return 状态页布局
     */
    protected abstract int onCreateView();

    /**
     * 首次调用时加载布局，之后复用
     */
    public View getRootView(ViewGroup parent, OnReloadListener listener) {
        // Replaced on every call, so the latest listener holds even when the view is reused.
        onReloadListener = listener;
        if (rootView == null) {
            // Inflated against the parent for its layout params but not attached; the caller adds
            // it.
            rootView = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        }
        return rootView;
    }

    public OnReloadListener getOnReloadListener() {
        return onReloadListener;
    }

    /**
     * 显示时调用
     */
    public void onAttach(Context context, View view, String message, String btnText) {
    }

    /**
     * 被其他状态替换时调用
     */
    public void onDetach() {
    }

    public interface OnReloadListener {
        void onReload(View v);

        void onJumpPage(View v);
    }
}
