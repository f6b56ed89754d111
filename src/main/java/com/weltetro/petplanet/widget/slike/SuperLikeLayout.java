/*
 * Overlay view that animates bursts of bitmaps flying up and out from a tapped point, with a
 * running "xN" count drawn above that point. Each launch appends six particles and their bitmaps.
 * Each particle is a float array holding its start position, velocity, start offset and bitmap
 * index. onDraw moves and fades every particle by its elapsed time, drops finished ones and
 * re-posts itself until nothing is left to draw. A Provider must be set before launch does
 * anything, and resetLikeCount starts the count over.
 */
package com.weltetro.petplanet.widget.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 点赞动画层：每次launch从指定点向上散开几个图标并显示连击数
 */
public class SuperLikeLayout extends View {
    /**
     * Lifetime in ms of each particle and also of the count label.
     */
    private static final long DURATION = 800;
    private static final int COUNT = 6;
    /**
     * Each entry is {x, y, vx, vy in px per second, start time in ms after mBaseTime, index into
     * mBitmaps}.
     */
    private final List<float[]> mParticles = new ArrayList<>();
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BitmapProviderFactory.Provider mProvider;
    private int mLikeCount;
    private float mCountX;
    private float mCountY;
    private long mCountStart;
    /**
     * Time origin for particle start offsets; it moves only when no particle is alive, so the
     * offsets stored as floats stay small.
     */
    private long mBaseTime;

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setFakeBoldText(true);
        mPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProvider(BitmapProviderFactory.Provider provider) {
        mProvider = provider;
    }

    public void resetLikeCount() {
        mLikeCount = 0;
    }

    /**
     * 在(x, y)处发射一次（本View坐标）
     */
    public void launch(int x, int y) {
        if (mProvider == null) {
            return;
        }
        // Counts every launch since the last reset; the label is drawn only from the second launch
        // on.
        mLikeCount++;
        long now = SystemClock.uptimeMillis();
        if (mParticles.isEmpty()) {
            // A burst that starts after all earlier particles have finished restarts the time
            // origin; while older particles are still alive the origin stays put, so their offsets
            // remain valid.
            mBaseTime = now;
        }
        // 300 dp per second, so over the 800 ms lifetime a particle travels at most 240 dp.
        float speed = 300 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < COUNT; i++) {
            // 向上方-150°到-30°之间散开
            double angle = Math.toRadians(-150 + mRandom.nextInt(121));
            // Index 5 is the position its bitmap is about to take in mBitmaps, which keeps the two
            // lists aligned.
            mParticles.add(new float[]{x, y, (float) (Math.cos(angle) * speed), (float) (Math.sin(angle) * speed), now - mBaseTime, mBitmaps.size()});
            mBitmaps.add(mProvider.getRandomBitmap());
        }
        mCountX = x;
        mCountY = y - 40 * getResources().getDisplayMetrics().density;
        mCountStart = now;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<float[]> it = mParticles.iterator();
        while (it.hasNext()) {
            float[] p = it.next();
            // Seconds since this particle started; e.g. with a start offset of 200 ms, drawing 600
            // ms after mBaseTime gives t = 0.4.
            float t = (now - mBaseTime - (long) p[4]) / 1000f;
            if (t * 1000 >= DURATION) {
                it.remove();
                continue;
            }
            Bitmap bitmap = mBitmaps.get((int) p[5]);
            // Alpha falls linearly with age: at t = 0.4, 255 × (1 − 400/800) gives 127.
            mPaint.setAlpha((int) (255 * (1 - t * 1000 / DURATION)));
            // The bitmap is centred on its moving point; screen y grows downward, so the negative
            // sines of the launch angles carry it upward.
            canvas.drawBitmap(bitmap, p[0] + p[2] * t - bitmap.getWidth() / 2f, p[1] + p[3] * t - bitmap.getHeight() / 2f, mPaint);
        }
        boolean countShown = mLikeCount > 1 && now - mCountStart < DURATION;
        if (countShown) {
            mPaint.setAlpha(255);
            mPaint.setColor(Color.parseColor("#FF5A5F"));
            canvas.drawText("x" + mLikeCount, mCountX, mCountY, mPaint);
        }
        // Bitmaps are cleared only when every particle is gone, because the indices in live
        // particles point into this list.
        if (mParticles.isEmpty()) {
            mBitmaps.clear();
        }
        if (!mParticles.isEmpty() || countShown) {
            postInvalidateOnAnimation();
        }
    }
}
