// Stand-in for the emoticon keyboard library (not served by Maven Central): soft keyboard and size helpers.
package com.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EmoticonsKeyboardUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void openSoftKeyboard(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        imm(et.getContext()).showSoftInput(et, 0);
    }

    public static void closeSoftKeyboard(View view) {
        if (view != null) imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Closes it for the focused view of the activity behind the context. */
    public static void closeSoftKeyboard(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            closeSoftKeyboard(a.getCurrentFocus() != null ? a.getCurrentFocus() : a.getWindow().getDecorView());
        }
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
