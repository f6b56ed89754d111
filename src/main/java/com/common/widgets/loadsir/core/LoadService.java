/*
 * Wraps a target view in a FrameLayout whose first child is always the original content, with at
 * most one state view above it. The constructor puts the wrapper in the target's place, makes a
 * private instance of each prototype's class, and can show a default state. showCallback detaches
 * the previous state, swaps the state view and sets the content's visibility.
 */
package com.common.widgets.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.widgets.loadsir.LoadSirUtil;
import com.common.widgets.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在目标原来的位置放一个FrameLayout，在原内容和各状态页之间切换
 */
public class LoadService {
    private final FrameLayout loadLayout;
    private final View successView;
    private final Callback.OnReloadListener onReloadListener;
    /**
     * Keyed by Callback class; a second prototype of the same class replaces the first.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Callback current;

    LoadService(TargetContext target, Callback.OnReloadListener listener, List<Callback> prototypes, Class<? extends Callback> defaultCallback) {
        onReloadListener = listener;
        successView = target.oldContent;
        loadLayout = new FrameLayout(target.context);
        ViewGroup.LayoutParams lp = successView.getLayoutParams();
        // The content's layout params move to the wrapper so it fills the same space in the
        // parent.
        if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        // addView requires successView to have no parent by now; -1 is MATCH_PARENT, so the
        // content fills the wrapper.
        loadLayout.addView(successView, new FrameLayout.LayoutParams(-1, -1));
        if (target.parentView != null) {
            // Without a parent, the caller places getLoadLayout itself.
            target.parentView.addView(loadLayout, target.childIndex);
        }
        // 每个页面用自己的状态页实例，互不共享视图
        for (Callback prototype : prototypes) {
            try {
                // newInstance needs an accessible no-argument constructor, and any failure is
                // rethrown as IllegalStateException.
                callbacks.put(prototype.getClass(), prototype.getClass().newInstance());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        showCallback(null, null, null);
    }

    public void showCallback(Class<? extends Callback> callback) {
        showCallback(callback, null, null);
    }

    public void showCallback(Class<? extends Callback> callback, String message) {
        showCallback(callback, message, null);
    }

    public void showCallback(final Class<? extends Callback> cls, final String message, final String btnText) {
        if (!LoadSirUtil.isMainThread()) {
            // When LoadSirUtil.isMainThread returns false, the same arguments are posted to the
            // layout's queue and applied later.
            loadLayout.post(new Runnable() {
                @Override
                public void run() {
                    showCallback(cls, message, btnText);
                }
            });
            return;
        }
        if (current != null) {
            current.onDetach();
        }
        current = cls == null ? null : callbacks.get(cls);
        if (cls != null && current == null) {
            throw new IllegalArgumentException(cls.getSimpleName() + " is not added to LoadSir");
        }
        // 原内容始终留在布局里（只隐藏），页面在状态页显示时也能找到自己的控件
        loadLayout.removeViews(1, loadLayout.getChildCount() - 1);
        // INVISIBLE keeps the content measured and laid out behind the state view.
        successView.setVisibility(current == null ? View.VISIBLE : View.INVISIBLE);
        if (current != null) {
            View view = current.getRootView(loadLayout, onReloadListener);
            loadLayout.addView(view);
            current.onAttach(loadLayout.getContext(), view, message, btnText);
        }
    }
}
