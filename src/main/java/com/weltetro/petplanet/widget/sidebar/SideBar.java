/*
 * Vertical letter index: its height is split evenly among mLetters and each letter is drawn
 * centred in its slot, the chosen one in orange. A touch maps its y position to a slot; entering a
 * new slot reports the letter and shows it in the optional TextView, while lifting or cancelling
 * clears the choice and hides that view.
 */
package com.weltetro.petplanet.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引条：竖排显示字母，触摸时回调所在字母并在TextView中显示
 */
public class SideBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only add triggers a redraw; addAll, remove and clear on the returned list do not.
     */
    private final List<String> mLetters = new ArrayList<String>() {
        @Override
        public boolean add(String s) {
            postInvalidate();
            return super.add(s);
        }
    };
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    private int mChoose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the letter size follow the user's font scale.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public List<String> getLetterList() {
        return mLetters;
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width defaults to 24 dp; height takes the size given by the parent's spec.
        setMeasuredDimension(resolveSize((int) (24 * getResources().getDisplayMetrics().density), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) {
            return;
        }
        float itemHeight = getHeight() / (float) mLetters.size();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF8A00") : Color.GRAY);
            // drawText takes a baseline, so a third of the text size is added to the slot centre
            // to bring the glyphs near the middle.
            canvas.drawText(mLetters.get(i), getWidth() / 2f, itemHeight * i + itemHeight / 2 + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        // Example: 26 letters in a 520 px bar give 20 px slots, so y 130 maps to 6.5, truncated to
        // index 6; a y past the bottom gives an index that fails the range check below.
        int index = (int) (event.getY() / getHeight() * mLetters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != mChoose && index >= 0 && index < mLetters.size()) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(mLetters.get(index));
            }
            if (mTextDialog != null) {
                mTextDialog.setText(mLetters.get(index));
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Consuming ACTION_DOWN as well keeps the following move and up events coming to this
        // view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
