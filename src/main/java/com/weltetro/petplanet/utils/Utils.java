/*
 * Static helpers for the screen size in pixels, lowercase MD5 hex strings and short display texts
 * for counts, durations, weights and distances.
 */
package com.weltetro.petplanet.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 常用工具：屏幕尺寸、数字格式化、MD5
 */
public class Utils {

    /**
     * @return {宽, 高}(px)
     */
    public static int[] getDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getDisplayWidth(Context context) {
        return getDisplay(context)[0];
    }

    public static int getDisplayHeight(Context context) {
        return getDisplay(context)[1];
    }

    public static int getStateBarHeigh(Context context) {
        return ScreenUtil.getStateBarHeigh(context);
    }

    /**
     * 32位小写十六进制MD5（UTF-8）
     */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            // Signum 1 makes BigInteger treat the digest as positive, and %032x left-pads with
            // zeros so a digest starting with zero bytes still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 次数：万以上显示为"1.2w"
     */
    public static String formatPlayCount(int count) {
        // Example: 12345 becomes 1.2345, which "0.#" cuts to one decimal, giving "1.2w"; exactly
        // 10000 gives "1w" because the pattern drops a zero decimal.
        return count < 10000 ? String.valueOf(count) : new DecimalFormat("0.#").format(count / 10000.0) + "w";
    }

    /**
     * 秒数转"分:秒"，如 75 -> "01:15"
     */
    public static String formatTime(int seconds) {
        // Minutes are not capped at 59, so 3725 seconds gives "62:05"; Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 克数：1000g以上显示为kg
     */
    public static String gFormat(int gram) {
        // Example: 1500 gives "1.5kg" and 1234 gives "1.23kg", with at most two decimals kept.
        return gram < 1000 ? gram + "g" : new DecimalFormat("0.##").format(gram / 1000.0) + "kg";
    }

    /**
     * 距离(km)：1km以内显示为米
     */
    public static String getFormatDistance(double km) {
        // Below 1 km the metres are truncated, not rounded: 0.25 gives "250m", while 1.26 gives
        // "1.3km".
        return km < 1 ? (int) (km * 1000) + "m" : new DecimalFormat("0.#").format(km) + "km";
    }
}
