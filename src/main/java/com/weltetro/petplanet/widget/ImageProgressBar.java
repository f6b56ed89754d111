/*
 * Shows progress by resizing a foreground image's width inside a frame inflated from
 * view_progress, with its views bound through ButterKnife. onMeasure records the measured width,
 * and setProgress turns progress/max into a share of that width. Until the view has been measured
 * the width is 0, so setProgress sets a zero width.
 */
package com.weltetro.petplanet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 自定义照片进度条
 */
public class ImageProgressBar extends FrameLayout {

    @BindView(com.weltetro.petplanet.R.id.progress_bg_img)
    ImageView mProgressBgImg;
    @BindView(com.weltetro.petplanet.R.id.progress_img)
    ImageView mProgressImg;


    /**
     * These are floats so that progress / max divides as floats. max starts at 100 and only setMax
     * changes it; changing it does not resize the bar until the next setProgress.
     */
    private float progress, max = 100;
    private int viewWidth;

    public ImageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(com.weltetro.petplanet.R.layout.view_progress, this, true);
        ButterKnife.bind(this, this);

    }

    public void setProgress(int progress) {
        // Values below 0 or above max are ignored, and the bar keeps its last width.
        if (progress >= 0 && progress <= max) {
            this.progress = progress;

            float radio = progress / max;
            // Keeps at least 2% of the bar filled. With max 100 and width 400, progress 1 gives
            // 0.01, which is raised to 0.02, so 8 px; progress 50 gives 200 px.
            if (radio < 0.02f) {
                radio = 0.02f;
            }
            float progressLength = radio * viewWidth;
            mProgressImg.getLayoutParams().width = (int) progressLength;
            mProgressImg.requestLayout();

        }
    }

    public int getProgress() {
        return (int) progress;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return (int) max;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
    }
}
