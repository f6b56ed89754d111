/*
 * Writes debug and error messages under one fixed tag.
 */
package com.common.utils;

/**
 * 日志工具
 */
public class Log {
    private static final String TAG = "PetPlanet";

    public static void logd(String msg) {
        // Concatenating with an empty string turns a null msg into the text null.
        android.util.Log.d(TAG, "" + msg);
    }

    public static void loge(String msg) {
        android.util.Log.e(TAG, "" + msg);
    }
}
