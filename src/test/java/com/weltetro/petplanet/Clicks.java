package com.weltetro.petplanet;

import android.view.View;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife ignores clicks until its static "enabled" flag is set again by a post to the main looper; Robolectric drops
 * that post when a test ends, so one test's last click would block every bound click of the next. Clears the flag first.
 */
public final class Clicks {
    public static void click(View v) {
        enable();
        v.performClick();
    }

    /** ButterKnife takes taps again. */
    static void enable() {
        try {
            Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
