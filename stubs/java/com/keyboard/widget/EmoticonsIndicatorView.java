// Stand-in for the emoticon keyboard library (not served by Maven Central): a row of dots, one
// per page of the current emoticon set, the current page dark.
package com.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.keyboard.data.PageSetEntity;
import com.keyboard.utils.EmoticonsKeyboardUtils;

public class EmoticonsIndicatorView extends LinearLayout {
    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void playTo(int position, PageSetEntity pageSetEntity) {
        removeAllViews();
        int n = pageSetEntity.getPageCount(), d = EmoticonsKeyboardUtils.dip2px(getContext(), 6);
        for (int i = 0; n > 1 && i < n; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.DKGRAY : Color.LTGRAY);
            View v = new View(getContext());
            v.setBackground(dot);
            LayoutParams lp = new LayoutParams(d, d);
            lp.setMargins(d / 2, 0, d / 2, 0);
            addView(v, lp);
        }
    }

    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        playTo(newPosition, pageSetEntity);
    }
}
