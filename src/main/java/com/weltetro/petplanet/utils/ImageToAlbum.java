/*
 * Renders a laid-out View into an ARGB_8888 bitmap, and inserts a bitmap into the system image
 * collection through MediaStore.
 */
package com.weltetro.petplanet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 截取View为图片并保存到系统相册
 */
public class ImageToAlbum {

    public static Bitmap view2Bitmap(View view) {
        // A view that has not been laid out, or has zero size, returns null, since createBitmap
        // rejects zero dimensions.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 插入系统相册，以文件名为标题
     */
    public static boolean saveAlbum(Context context, String filePath, Bitmap bitmap) {
        try {
            // insertImage returns null on failure and any exception also gives false; only the
            // name part of filePath is used, as the title, and the file itself is not read.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, new File(filePath).getName(), null) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
