/*
 * Writes a bitmap as a JPEG at quality 100 into a directory, creating the directory if needed, and
 * returns the absolute path or null.
 */
package com.weltetro.petplanet.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class ImageUtil {

    /**
     * 把bitmap以jpg保存为 dirPath + fileName
     *
     * @return 文件路径，失败返回null
     */
    public static String saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; a directory that could not be made shows up as
            // the IOException below, which returns null.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
