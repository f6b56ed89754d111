// Stand-in for Android-PickerView (not served by Maven Central): settings both picker builders share.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {
    public final Context context;
    public int layoutRes, bgColor = Color.WHITE;
    public CustomListener customListener;
    public boolean outSideCancelable = true;

    BasePickerBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    B self() {
        return (B) this;
    }

    /** The layout goes above the wheels; the listener gets it once inflated. */
    public B setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return self();
    }

    public B setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return self();
    }

    public B setBgColor(int color) {
        bgColor = color;
        return self();
    }

    // Looks of the original wheel; the plain platform wheels here keep their own look.
    public B setLineSpacingMultiplier(float multiplier) {
        return self();
    }

    public B setContentTextSize(int size) {
        return self();
    }

    public B setTextColorCenter(int color) {
        return self();
    }

    public B setTextColorOut(int color) {
        return self();
    }

    public B setDividerColor(int color) {
        return self();
    }
}
