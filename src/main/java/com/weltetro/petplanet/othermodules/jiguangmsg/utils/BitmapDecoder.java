/*
 * Reads an image's pixel size without decoding its pixels, from a path, a file, a stream or a
 * resource. It also decodes from a path at a given or computed down-sampling factor. The bounds
 * readers share one options setup that only fills outWidth and outHeight.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;

/**
 * Reads image bounds ({width, height}, -1 when unreadable) and decodes down-sampled bitmaps.
 */
public class BitmapDecoder {

    private static BitmapFactory.Options bounds() {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        return o;
    }

    private static int[] size(BitmapFactory.Options o) {
        return new int[]{o.outWidth, o.outHeight};
    }

    public static int[] decodeBound(File file) {
        return decodeBound(file.getPath());
    }

    public static int[] decodeBound(String pathName) {
        BitmapFactory.Options o = bounds();
        // No bitmap is returned here. If decoding fails, the platform leaves both sizes at -1.
        BitmapFactory.decodeFile(pathName, o);
        return size(o);
    }

    public static int[] decodeBound(InputStream is) {
        BitmapFactory.Options o = bounds();
        BitmapFactory.decodeStream(is, null, o);
        return size(o);
    }

    public static int[] decodeBound(Resources res, int resId) {
        BitmapFactory.Options o = bounds();
        BitmapFactory.decodeResource(res, resId, o);
        return size(o);
    }

    public static Bitmap decodeSampled(String pathName, int sampleSize) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = sampleSize;
        try {
            return BitmapFactory.decodeFile(pathName, o);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The largest power-of-two sample that still keeps both edges at or above width x height.
     */
    public static Bitmap decodeSampled(String pathName, int width, int height) {
        int[] b = decodeBound(pathName);
        int sample = 1;
        // Example: a 4000x3000 image for 1000x700 goes to 2, then 4 (1000x750), and stops before 8
        // because 500 < 1000. A zero or negative target, or unreadable bounds, keep the sample at
        // 1.
        while (width > 0 && height > 0 && b[0] / (sample * 2) >= width && b[1] / (sample * 2) >= height) {
            sample *= 2;
        }
        return decodeSampled(pathName, sample);
    }
}
