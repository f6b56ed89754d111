/*
 * Converts between dp and pixels with the display density, rounding to the nearest int.
 */
package com.common.utils;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtils {

    public static int Dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: at density 2, 10.3dp gives 20.6, plus 0.5 makes 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int Px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
