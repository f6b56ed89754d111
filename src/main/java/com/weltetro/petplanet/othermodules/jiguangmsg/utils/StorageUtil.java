package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

import android.content.Context;

import com.weltetro.petplanet.app.MyApplication;

import java.io.File;

/**
 * Paths under the app's cache folder (external when there is one), one folder per StorageType.
 */
public class StorageUtil {

    public static String getWritePath(String fileName, StorageType type) {
        return getWritePath(MyApplication.getInstance(), fileName, type);
    }

    public static String getWritePath(Context context, String fileName, StorageType type) {
        File root = context.getExternalCacheDir();
        File dir = new File(root != null ? root : context.getCacheDir(), type.getStoragePath());
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}
