/*
 * Builds and shows a PopupWindow. PopupWindowBuilder writes options into a CustomPopWindow, create
 * builds the PopupWindow from them, and showAtLocation can dim the host Activity's window first.
 * The object is its own dismiss listener, so however the popup closes, dissmiss restores the
 * alpha. create must run before showAtLocation, because the PopupWindow exists only after build.
 */
package com.common.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow封装：外部点击消失、背景变暗，消失时恢复背景
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {
    private Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle = -1;
    private int softInputMode;
    private int inputMethodMode;
    private boolean outsideDismiss = true;
    private boolean outsideTouchable;
    private boolean backgroundDark;
    /**
     * Window alpha applied while the popup shows; 1 is fully opaque.
     */
    private float bgDarkAlpha = 0.7f;
    private PopupWindow popupWindow;
    /**
     * Set only while the window is dimmed; non-null tells dissmiss there is an alpha to restore.
     */
    private Window window;

    private CustomPopWindow build() {
        // The final true makes the popup focusable.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setSoftInputMode(softInputMode);
        popupWindow.setInputMethodMode(inputMethodMode);
        // A transparent background drawable, so the content view draws everything visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(outsideTouchable);
        if (!outsideDismiss) {
            // 吃掉窗口外的触摸，不让其关闭弹窗
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    // Coordinates are relative to the content, so a negative value or one at or
                    // past its width or height is outside; returning true consumes the event.
                    return e.getAction() == MotionEvent.ACTION_OUTSIDE || e.getX() < 0 || e.getY() < 0
                            || e.getX() >= v.getWidth() || e.getY() >= v.getHeight();
                }
            });
        }
        // Dismissals done by the window itself, such as an outside tap, also go through dissmiss.
        popupWindow.setOnDismissListener(this);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming needs an Activity context to reach its window; with any other context the popup
        // shows undimmed.
        if (backgroundDark && context instanceof Activity) {
            window = ((Activity) context).getWindow();
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dissmiss() {
        // Clearing window first makes the nested call harmless: popupWindow.dismiss fires
        // onDismiss, which calls dissmiss again, finds window null and the popup no longer
        // showing, and does nothing.
        if (window != null) {
            setWindowAlpha(1f);
            window = null;
        }
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        dissmiss();
    }

    public static class PopupWindowBuilder {
        /**
         * Each builder fills one instance; calling create again builds a new PopupWindow on it.
         */
        private final CustomPopWindow pop = new CustomPopWindow();

        public PopupWindowBuilder(Context context) {
            pop.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            pop.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            pop.width = width;
            pop.height = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            pop.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            // false makes build install the touch interceptor, so outside touches do not close the
            // popup.
            pop.outsideDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            pop.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            pop.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            pop.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int mode) {
            pop.softInputMode = mode;
            return this;
        }

        public PopupWindowBuilder setInputMethodMode(int mode) {
            pop.inputMethodMode = mode;
            return this;
        }

        public CustomPopWindow create() {
            return pop.build();
        }
    }
}
