/*
 * Detaches a target view from its parent and returns it in a TargetContext, together with its
 * context, its former parent and its child index. For an Activity, the target is the first child
 * of the content frame. For a View, the target is the view itself, found by a search through its
 * parent's children. A main-thread check is also provided.
 */
package com.common.widgets.loadsir;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.common.widgets.loadsir.core.TargetContext;

/**
 * 描述 Loadsir辅助判断工具类
 */
public class LoadSirUtil {



    public static TargetContext getTargetContext(Object targetObject) {
        Context context;
        ViewGroup parentView = null;
        if (targetObject instanceof Activity) {
            Activity activity = (Activity) targetObject;
            context = activity;
            parentView = activity.findViewById(android.R.id.content);
        } else if (targetObject instanceof View) {
            View targetView = (View) targetObject;
            // A view with no parent gives a null parentView, so the index stays 0 and nothing is
            // removed.
            parentView = (ViewGroup) targetView.getParent();
            context = targetView.getContext();
        } else {
            throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
        }
        View target = null;
        int childCount = parentView == null ? 0 : parentView.getChildCount();
        int index = 0;
        if (targetObject instanceof View) {
            target = (View) targetObject;
            // If the view is not found among the children, the index stays 0.
            for (int i = 0; i < childCount; i++) {
                if (parentView != null) {
                    if (parentView.getChildAt(i) == target) {
                        index = i;
                        break;
                    }
                }
            }
        } else {
            if (parentView != null) {
                // The index is still 0 here, so the Activity's first content child is taken.
                target = parentView.getChildAt(index);
            }
        }
        if (target == null) {
            throw new IllegalArgumentException(String.format("enexpected error when register LoadSir in %s", targetObject.getClass().getSimpleName()));
        }
        if (parentView != null) {
            // Once removed, the target no longer shows until something is added back to
            // parentView.
            parentView.removeView(target);
        }
        return new TargetContext(context, parentView, target, index);
    }

    public static boolean isMainThread() {
        // Threads without a looper get null from myLooper and so return false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
