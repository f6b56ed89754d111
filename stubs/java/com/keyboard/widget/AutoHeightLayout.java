// Stand-in for the emoticon keyboard library (not served by Maven Central): a layout that watches
// the window for the soft keyboard opening, closing and changing height.
package com.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.keyboard.utils.EmoticonsKeyboardUtils;

public class AutoHeightLayout extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    /** Last known soft keyboard height in pixels; 250dp until one is seen. */
    protected int mSoftKeyboardHeight;
    private boolean softKeyboardPop;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSoftKeyboardHeight = EmoticonsKeyboardUtils.dip2px(context, 250);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);
        int screen = getRootView().getHeight(), h = screen - r.bottom;
        boolean pop = h > screen / 5;
        if (pop && h != mSoftKeyboardHeight) {
            mSoftKeyboardHeight = h;
            onSoftKeyboardHeightChanged(h);
        }
        if (pop != softKeyboardPop) {
            softKeyboardPop = pop;
            if (pop) OnSoftPop(h);
            else OnSoftClose();
        }
    }

    public boolean isSoftKeyboardPop() {
        return softKeyboardPop;
    }

    public void OnSoftPop(int height) {
        mSoftKeyboardHeight = height;
    }

    public void OnSoftClose() {
    }

    public void onSoftKeyboardHeightChanged(int height) {
    }
}
