/*
 * Sums and clears the files under the app's internal and external cache directories, recursing
 * through subfolders. A null or missing directory counts as empty.
 */
package com.weltetro.petplanet.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小统计与清除（内部缓存和外部缓存目录）
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Bytes become megabytes with at most two decimals, e.g. 1,572,864 bytes gives "1.5MB" and
        // 0 gives "0MB".
        return new DecimalFormat("0.##").format(size / 1024.0 / 1024.0) + "MB";
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so that is where a file's own length is
        // counted.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * 删除目录下的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            deleteDir(f);
            f.delete();
        }
    }
}
