/*
 * Formats second-based timestamps with a pattern in the default locale, and converts milliseconds
 * to seconds.
 */
package com.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * @param seconds 秒级时间戳
     */
    public static String formatDate(long seconds, String pattern) {
        // Seconds are scaled to milliseconds for Date, and a new formatter is built on each call.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    public static String getCurrentDate(String pattern) {
        return formatDate(System.currentTimeMillis() / 1000, pattern);
    }

    public static int ms2s(int ms) {
        // Integer division truncates, so 1999 gives 1.
        return ms / 1000;
    }
}
