/*
 * Wraps an Android CountDownTimer and forwards each tick and the finish to one optional listener.
 * The listener can be set before or after start, because each callback checks it for null at the
 * moment it fires. After cancle the wrapped timer is dropped, so start does nothing and a new
 * instance is needed to count again.
 */
package com.weltetro.petplanet.utils;

import android.os.CountDownTimer;
import android.view.View;

import java.lang.ref.WeakReference;

public class CountDownTimerUtil {
    private CountDownTimer timer; // 计时器
    private long totalTime; // 总时长
    private long period; // 间隔时长
    WeakReference<View> view;

    private OnCountDownTimerListener mOnCountDownTimerListener;

    public CountDownTimerUtil(long totalTime, long period) {
        super();
        this.totalTime = totalTime;
        this.period = period;
        // Total time and period are fixed at construction. For example, (60000, 1000) ticks about
        // once a second for a minute.
        timer = new CountDownTimer(totalTime, period) {

            @Override
            public void onTick(long millisUntilFinished) {
                // With no listener set, the ticks are simply dropped.
                if (CountDownTimerUtil.this.mOnCountDownTimerListener != null) {
                    CountDownTimerUtil.this.mOnCountDownTimerListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (CountDownTimerUtil.this.mOnCountDownTimerListener != null) {
                    CountDownTimerUtil.this.mOnCountDownTimerListener.onFinsh();
                }
            }

        };
    }

    /**
     * 开始计时
     */
    public void start() {
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * 取消计时
     */
    public void cancle() {
        if (timer != null) {
            timer.cancel();
            // Nulling the timer makes later start and cancle calls no-ops instead of restarting
            // the countdown.
            timer = null;
        }
    }

    /*** 绑定监听器 */
    public void setOnCountDownTimerListener(OnCountDownTimerListener onCountDownTimerListener) {
        this.mOnCountDownTimerListener = onCountDownTimerListener;
    }

    /**
     * 接口回调
     *
     */
    public interface OnCountDownTimerListener {
        /**
         * 回调函数
         *
         * @param millisUntilFinished 剩余时长
         */
        void onTick(long millisUntilFinished);

        /**
         * 倒计时到0
         */
        void onFinsh();
    }

}
