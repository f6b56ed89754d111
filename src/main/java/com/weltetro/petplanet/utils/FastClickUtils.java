/*
 * Debounces taps using static timestamps shared across the whole process, one for each rule. Each
 * timestamp starts at 0, so the first call to any rule passes.
 */
package com.weltetro.petplanet.utils;

/**
 * 防止快速点击
 * 
 */
public class FastClickUtils {

    private static long lastClickTime;

    private static long lastClickTimeDouble;

    // 设置点击的时间间隔500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Minimum gap for isDoubleClickAllowed, in milliseconds.
     */
    private static final int MIN_CLICK_DELAY_TIME_DOUBLE = 250;

    private static long lastClickTimeZan;
    /**
     * Minimum gap for isZanClickAllowed, in milliseconds.
     */
    private static final int MIN_CLICK_DELAY_TIME_ZAN = 1000;

    /**
     * Returns true when a tap should be ignored. The timestamp moves only when a tap is accepted,
     * so steady taps 300 ms apart are accepted at 0, 600 and 1200 ms and refused in between.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }

    /***
     * 赞时间间隔
     *
     * @return
     */
    public static boolean isZanClickAllowed() {
        // True means allowed. The timestamp updates on every call, so taps under 1000 ms apart keep
        // being refused.
        boolean flag = true;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTimeZan) >= MIN_CLICK_DELAY_TIME_ZAN) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTimeZan = curClickTime;
        return flag;
    }

    public static boolean isDoubleClickAllowed() {
        // Same rule as isZanClickAllowed, with a 250 ms gap.
        boolean flag = true;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTimeDouble) >= MIN_CLICK_DELAY_TIME_DOUBLE) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTimeDouble = curClickTime;
        return flag;
    }

}
