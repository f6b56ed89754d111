/*
 * Static bitmap helpers that share no state. They save a bitmap as PNG, recompress a file in place
 * as JPEG, decode a file downsampled toward a target size, draw a text line onto a bitmap, fetch a
 * bitmap from a URL and read image dimensions. Failures are reported by return values rather than
 * exceptions: "" for saves, null for decodes and fetches, the untouched bitmap for the watermark,
 * and {0, 0} for the size.
 */
package com.weltetro.petplanet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.common.utils.DensityUtils;
import com.common.utils.Log;
import com.weltetro.petplanet.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class BitMapUtils {
    /**
     * 保存bitmap到本地
     *
     * @param bitmap   bitmap
     * @param filePath 保存在什么路径
     * @return 路径
     */
    public static String saveBitmap(Bitmap bitmap, String filePath) {
        // A null bitmap returns "". On success the method returns the same filePath that was
        // passed in.
        if (bitmap == null)
            return "";
        File file = new File(filePath);
        if (file.exists())
            file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Log.loge("封面图片保存成功");
            return filePath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 图片压缩
     *
     * @param filePath
     */
    public static void compress(String filePath) {
        // The file is decoded fully into memory and then overwritten at the same path as JPEG
        // quality 80, whatever its original format. If the file cannot be decoded, the method
        // returns without writing.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null)
            return;
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            Log.loge("图片压缩保存成功");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片尺寸压缩
     * @param filePath
     * @param destWidth
     * @param destHeight
     * @return
     */
    public static Bitmap sizeCompres(String filePath, int destWidth, int destHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int srcHeight = options.outHeight;
        int srcWidth = options.outWidth;
        int sampleSize = 1;

        // A zero target width or height turns off downsampling and decodes at full size.
        if (destWidth == 0 || destHeight == 0) {
            sampleSize = 1;
        } else {
            if (srcHeight > destHeight || srcWidth > destWidth) {
                final int heightSampleSize = Math.round((float) srcHeight / (float) destHeight);
                final int widthSampleSize = Math.round((float) srcWidth / (float) destWidth);
                // The smaller ratio is taken so that neither side drops far below its target.
                // Example: a 4000x3000 source with a 1000x1000 target gives a height ratio of 3
                // and a width ratio of 4, so the sample size is 3, which the decoder may reduce to
                // a power of two.
                sampleSize = heightSampleSize < widthSampleSize ? heightSampleSize : widthSampleSize;
            }
        }
        options.inSampleSize = sampleSize;
        // decode the pixels this time, not only the bounds
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 给bitmap打上文字水印
     *
     * @param bitmap
     * @param mark
     * @return
     */
    public static Bitmap addTextWatermark(Context context, Bitmap bitmap, String mark) {
        String nickName = "YOCO";
        // Marks longer than six characters are cut. For example, "abcdefgh" becomes "abcdef...".
        if (!TextUtils.isEmpty(mark) && mark.length() > 6) {
            mark = mark.substring(0, 6) + "...";
        }

        // The label is the fixed prefix, three spaces, then the mark. A null mark is appended as
        // the text "null".
        nickName += "   " + mark;

        // An empty or zero-sized bitmap is returned as it is, with nothing drawn.
        if (TextUtils.isEmpty(nickName) || BitMapUtils.isEmptyBitmap(bitmap)) {
            return bitmap;
        }
        Paint palette = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text is drawn onto the passed bitmap itself and that same object is returned. The
        // bitmap must be mutable, or the Canvas constructor throws.
        Canvas canvas = new Canvas(bitmap);
        palette.setShadowLayer(5, 2, 1, Color.DKGRAY);
        palette.setColor(ContextCompat.getColor(context, R.color.text_color_title));
        // The text size is given as 16dp and converted to pixels, so it scales with screen
        // density.
        palette.setTextSize(DensityUtils.Dp2px(context, 16));
        Rect bounds = new Rect();

        palette.getTextBounds(nickName, 0, nickName.length(), bounds);

        // The position is in raw pixels, not scaled by density: x is 60 and the baseline sits 40
        // pixels above the bottom edge.
        canvas.drawText(nickName, 60,
                bitmap.getHeight() - 40, palette);

        return bitmap;
    }

    public static boolean isEmptyBitmap(Bitmap bmp) {
        return bmp == null || bmp.getWidth() == 0 || bmp.getHeight() == 0;
    }

    /**
     * 根据URL加载网络图片转换成bitmap
     *
     * @param url
     * @return
     */
    public static Bitmap url2bitmap(String url) {
        try {
            URL imgUrl = new URL(url);
            URLConnection conn = imgUrl.openConnection();
            // Reading the content length opens the connection. The cast throws for non-HTTP URLs,
            // and the catch then turns that into a null result.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // the content length is unknown (-1) for chunked responses
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            // decodeStream returns null when the bytes are not a decodable image, so a null result
            // can also mean a successful download of non-image data.
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 计算图片的宽高比
     * @param filepath
     * @return
     */
    public static int[] computeSize(String filepath) {
        try {
            int[] resultWandH = new int[2];
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only the bounds are decoded. The result is {width, height}, not a ratio.
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 1;// 建议是1，原件
            BitmapFactory.decodeFile(filepath, opts);
            resultWandH[0] = opts.outWidth;
            resultWandH[1] = opts.outHeight;

            return resultWandH;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[]{0, 0};
    }
}
