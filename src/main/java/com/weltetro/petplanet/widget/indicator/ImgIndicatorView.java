/*
 * Indicator that draws mCount rounded dots of 6 dp with 4 dp gaps, centred in the view; the
 * selected one is drawn twice as wide in orange. setCount resets the selection to 0 and measures
 * again, while setSelected only redraws.
 */
package com.weltetro.petplanet.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面指示器：一排圆点，选中的一个为长条
 */
public class ImgIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSelected;

    public ImgIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        mSelected = 0;
        requestLayout();
        invalidate();
    }

    public void setSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Preferred size is (count + 1) × 10 dp by 12 dp, e.g. 5 dots at density 2 ask for 120 ×
        // 24 px.
        setMeasuredDimension(resolveSize((int) ((mCount + 1) * 10 * d), widthMeasureSpec), resolveSize((int) (12 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float dot = 6 * d;
        float gap = 4 * d;
        // 选中的长条比圆点多占一个圆点宽
        float total = mCount * (dot + gap) + dot - gap;
        float x = (getWidth() - total) / 2;
        float top = (getHeight() - dot) / 2;
        for (int i = 0; i < mCount; i++) {
            float w = i == mSelected ? dot * 2 : dot;
            mPaint.setColor(i == mSelected ? Color.parseColor("#FF8A00") : Color.LTGRAY);
            canvas.drawRoundRect(x, top, x + w, top + dot, dot / 2, dot / 2, mPaint);
            x += w + gap;
        }
    }
}
