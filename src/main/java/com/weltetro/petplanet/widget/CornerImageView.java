/*
 * Image view that clips all its drawing to a rounded rectangle the size of the view, with a fixed
 * 6 dp corner radius.
 */
package com.weltetro.petplanet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角ImageView（圆角6dp）
 */
public class CornerImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final float mRadius;

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 3 the radius is 18 px.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes; save and restore drop the
        // clip once the image is drawn.
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
