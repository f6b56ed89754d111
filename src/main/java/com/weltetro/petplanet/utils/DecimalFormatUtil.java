/*
 * Formats numbers with DecimalFormat patterns and shortens large play counts into "w" and "y" unit
 * suffixes.
 */
package com.weltetro.petplanet.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtil {

    public static String numFormat(float val, String format) {
        DecimalFormat df = new DecimalFormat(format);
        return df.format(val);
    }

    public static String numFormat(double val, String format) {
        DecimalFormat df = new DecimalFormat(format);
        return df.format(val);
    }

    public static final String FORMAT_ONE_POINT = "##0.0";
    public static final String FORMAT_TWO_POINT = "##0.00";

    /***
     * 播放量转化
     * @param val
     * @return
     */
    public static String formatPlayCount(int val) {
        String count = "";

        // Counts below 10000, including negative ones, print as plain integers; larger counts are
        // divided by 10000 or 100000000 and shown with one decimal, so 12345 gives "1.2w" and
        // 150000000 gives "1.5y".
        if (val < 10000) {
            count += val;
        } else if (val < 100000000) {
            DecimalFormat df = new DecimalFormat(DecimalFormatUtil.FORMAT_ONE_POINT);
            count = df.format(val / 10000.00f) + "w";
        } else if (val >= 100000000) {
            DecimalFormat df = new DecimalFormat(DecimalFormatUtil.FORMAT_ONE_POINT);
            count = df.format(val / 100000000f) + "y";
        }
        return count;
    }
}
