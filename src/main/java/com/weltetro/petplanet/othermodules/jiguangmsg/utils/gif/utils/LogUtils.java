/*
 * Writes debug messages to Logcat, all under the single tag JMessage.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.utils.gif.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "JMessage";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
