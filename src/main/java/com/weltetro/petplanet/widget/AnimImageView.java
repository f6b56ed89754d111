/*
 * Image view that starts its drawable when attached to a window and stops it when detached, in
 * both cases only when that drawable is an AnimationDrawable.
 */
package com.weltetro.petplanet.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 播放帧动画的ImageView：显示时自动播放，离开窗口时停止
 */
public class AnimImageView extends AppCompatImageView {

    public AnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the drawable present at attach time is started; a drawable set while already
        // attached is not started by this class.
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        super.onDetachedFromWindow();
    }
}
