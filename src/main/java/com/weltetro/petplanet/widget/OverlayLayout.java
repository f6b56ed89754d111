/*
 * Horizontal row of 24 dp circular images, one per url, loaded through GlideManager with a
 * placeholder. Each setUrls call removes all earlier images first, and every image after the first
 * is pulled left by a third of its size so it overlaps its neighbour.
 */
package com.weltetro.petplanet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.glide.GlideManager;

import java.util.List;

/**
 * 横向叠放的圆形图片，后一张压住前一张的三分之一
 */
public class OverlayLayout extends LinearLayout {
    private static final int SIZE_DP = 24;

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setUrls(List<String> urls) {
        removeAllViews();
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Example at density 2: size is 48 px, so every image after the first gets a -16 px
            // left margin, and later images are drawn over earlier ones.
            params.leftMargin = i == 0 ? 0 : -size / 3;
            addView(imageView, params);
            GlideManager.getInstance().loadCircleImage(getContext(), imageView, urls.get(i), R.drawable.avatar_placeholder, R.drawable.avatar_placeholder);
        }
    }
}
