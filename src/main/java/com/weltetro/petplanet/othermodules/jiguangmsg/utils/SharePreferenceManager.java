/*
 * Stores one boolean flag in the app's shared preferences and reads it back as false until it has
 * been set.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

import android.content.SharedPreferences;

import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.utils.MySharedPreferences;

/**
 * IsOpen asks the chat screen to rebuild its list on its next resume.
 */
public class SharePreferenceManager {
    private static final String IS_OPEN = "jmui_is_open";

    private static SharedPreferences sp() {
        return MySharedPreferences.getMySp(MyApplication.getInstance());
    }

    public static void setIsOpen(boolean isOpen) {
        // apply writes to disk in the background, but getIsOpen sees the new value at once.
        sp().edit().putBoolean(IS_OPEN, isOpen).apply();
    }

    public static boolean getIsOpen() {
        return sp().getBoolean(IS_OPEN, false);
    }
}
