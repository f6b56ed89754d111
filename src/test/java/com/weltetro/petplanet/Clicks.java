package com.weltetro.petplanet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.tools.DoubleUtils;
import com.weltetro.petplanet.utils.FastClickUtils;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps guarded against fast repeats by static state: ButterKnife ignores clicks until its "enabled" flag is set
 * again by a post to the main looper (Robolectric drops that post when a test ends), and FastClickUtils and
 * PictureSelector's DoubleUtils keep the real time of the last accepted tap. Left as they are, one test's last tap
 * would block the taps of the next.
 */
public final class Clicks {
    public static void click(View v) {
        enable();
        v.performClick();
    }

    /** A finger's tap: touch down and up at v's centre (a view that takes focus in touch mode takes the first tap as focus only). */
    public static void touch(View v) {
        enable();
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps are taken again. */
    static void enable() {
        try {
            Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            for (Class<?> guard : new Class<?>[]{FastClickUtils.class, DoubleUtils.class}) {
                for (Field last : guard.getDeclaredFields()) {
                    if (last.getName().startsWith("lastClickTime")) {
                        last.setAccessible(true);
                        last.setLong(null, 0);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
