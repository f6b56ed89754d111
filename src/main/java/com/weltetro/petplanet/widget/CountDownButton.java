/*
 * A button that shows a seconds countdown while a timer runs and restores its normal label and
 * background when the timer ends. The constructor reads the duration, tick interval, colors and
 * drawables from styled attributes, then builds one CountDownTimer. Its tick callback rewrites the
 * text and background, and its finish callback sets the finished flag, notifies the listener and
 * restores the normal look. start and cancel only drive that timer.
 */
package com.weltetro.petplanet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.common.R;

import java.util.Locale;

public class CountDownButton extends CompoundButton {
    private Context mContext;
    private long millisInFuture;
    /*毫秒*/
    private long countDownInterval;
    private int normalColor;
    private int countDownColor;
    private int normalSrc;
    private int countDownSrc;
    private CountDownTimer countDownTimer;
    private boolean isFinish;
    private OnFinishListener listener;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(final Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownButton, defStyleAttr, 0);
        // Attributes are read by raw index. The defaults are 60000 ms in total and ticks every
        // 1000 ms.
        millisInFuture = typedArray.getInt(3, 60 * 1000);
        countDownInterval = typedArray.getInt(2, 1000);
        normalColor = typedArray.getColor(4, getResources().getColor(com.weltetro.petplanet.R.color.transparent));
        countDownColor = typedArray.getColor(0, getResources().getColor(com.weltetro.petplanet.R.color.transparent));
        normalSrc = typedArray.getResourceId(5, com.weltetro.petplanet.R.drawable.chat_private);
        countDownSrc = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        // Starts as finished, so isFinish reports true before any start.
        isFinish = true;
        setGravity(Gravity.CENTER);
        normalBackground();
        // Runs after normalBackground, so the normalSrc drawable replaces the plain color as the
        // visible background.
        normalBackgroundSrc();
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stays false from the first tick until onFinish. Between start and that first
                // tick the flag is still true.
                isFinish = false;
                // For example, 59980 ms left gives 59.98, which rounds to 60; minus 1 shows "59s".
                setText(String.format(Locale.getDefault(), "%ds", Math.round((double) millisUntilFinished / 1000) - 1));
                setTextColor(ContextCompat.getColor(mContext, com.weltetro.petplanet.R.color.text_color_title));
                setBackgroundColor(countDownColor);
                //改变button资源文件
                setBackgroundResource(0);
            }

            @Override
            public void onFinish() {
                isFinish = true;
                if (listener != null) {
                    listener.onFinish();
                }
                normalBackground();
                normalBackgroundSrc();
            }
        };

    }

    private void normalBackground() {
        setText("验证码");
        setBackgroundColor(normalColor);
    }

    public void normalBackgroundSrc() {
        setBackgroundResource(normalSrc);
    }

    /**
     * 设置计时完成接口
     *
     * @param listener a listener for call back
     */
    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /**
     * if countdown finish
     *
     * @return result
     */
    public boolean isFinish() {
        return isFinish;
    }

    /**
     * 取消计时
     */
    public void cancel() {
        // CountDownTimer.cancel does not call onFinish, so the flag, the countdown text and the
        // background stay as the last tick left them.
        countDownTimer.cancel();
    }

    /**
     * 启动计时
     */
    public void start() {
        // Calling this while running restarts the count from millisInFuture.
        countDownTimer.start();
    }

    public interface OnFinishListener {
        /**
         * 倒计时结束之后调用
         */
        void onFinish();
    }
}
