/*
 * Reads the device's country from the system resources, and wraps a Context so its resources
 * resolve as simplified Chinese.
 */
package com.weltetro.petplanet.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 语言设置：应用界面固定为简体中文
 */
public class LanguageUtil {

    /**
     * 系统设置的国家地区，如"CN"
     */
    public static String getLocalCountry(Context context) {
        // Resources.getSystem ignores the app's locale override, so this gives the device setting
        // even after setLocal.
        return Resources.getSystem().getConfiguration().locale.getCountry();
    }

    public static Context setLocal(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
        // The passed context is left unchanged; only the returned context uses the new locale.
        return context.createConfigurationContext(configuration);
    }
}
