/*
 * Gives a view a rounded-rectangle outline covering its whole area with a fixed corner radius.
 */
package com.common.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角裁剪
 */
public class MyViewOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public MyViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Size is read on each call, so the outline follows the view's current bounds; it clips
        // only when the view has clipToOutline enabled.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
