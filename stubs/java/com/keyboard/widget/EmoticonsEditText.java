// Stand-in for the emoticon keyboard library (not served by Maven Central): an EditText that
// reports the back key before the IME takes it and its size changes.
package com.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EmoticonsEditText extends EditText {
    private OnBackKeyClickListener backKeyClickListener;
    private OnSizeChangedListener sizeChangedListener;

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        backKeyClickListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && backKeyClickListener != null) {
            backKeyClickListener.onBackKeyClick();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
    }
}
