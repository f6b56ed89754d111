/*
 * Draws four square heart bitmaps, one per colour, each time it is called, and returns a Provider
 * that picks one of them at random on every request. Every pick returns one of those same shared
 * bitmaps, so recycling or drawing onto a returned bitmap changes what later picks return.
 */
package com.weltetro.petplanet.widget.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 点赞动画用的图片：几种颜色的爱心
 */
public class BitmapProviderFactory {

    public static Provider getHDProvider(Context context) {
        // 32 dp in pixels, used both as the bitmap side and as the text size; at density 3.0 this
        // is 96, giving 96×96 hearts.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        int[] colors = {Color.parseColor("#FF5A5F"), Color.parseColor("#FF8A00"), Color.parseColor("#FFC700"), Color.parseColor("#4CB8FF")};
        final Bitmap[] bitmaps = new Bitmap[colors.length];
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < colors.length; i++) {
            bitmaps[i] = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            paint.setColor(colors[i]);
            // The glyph is centred on x, and its baseline sits at 85% of the side, e.g. y = 81.6
            // for a 96 px bitmap; anything drawn past the bitmap edge is clipped.
            new Canvas(bitmaps[i]).drawText("\u2665", size / 2f, size * 0.85f, paint);
        }
        final Random random = new Random();
        return new Provider() {
            @Override
            public Bitmap getRandomBitmap() {
                return bitmaps[random.nextInt(bitmaps.length)];
            }
        };
    }

    public interface Provider {
        Bitmap getRandomBitmap();
    }
}
