/*
 * Tells single clicks from double clicks on a view. The first click posts a 250 ms timer on the
 * view. A second click before it fires cancels it and reports a double click. Otherwise the timer
 * reports a single click. Both paths reset the count, so the next click starts a new cycle.
 */
package com.weltetro.petplanet.utils;

import android.view.View;

public class OnDoubleClickListener implements View.OnClickListener{
    private static final int MAX_INTERVAL_FOR_CLICK = 250;
    private int count = 0;
    private DoubleClickListener listener;
    boolean isSingleClick = false;

    public OnDoubleClickListener(DoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        count++;

        if (1 == count){
            isSingleClick = true;
            v.postDelayed(mTimerForSecondClick, MAX_INTERVAL_FOR_CLICK);//250毫秒

        } else if (2 == count){//双击事件

            // Removing the still-pending timer keeps it from firing. Resetting count makes
            // the next click start a new cycle.
            v.removeCallbacks(mTimerForSecondClick);
            isSingleClick = false;
            count = 0;
            listener.onDoubleClick();
        }
    }

    /**
     * Runs on the view's UI thread 250 ms after the first click. The flag makes it do nothing if a
     * double click has already reset the state.
     */
    Runnable mTimerForSecondClick = new Runnable(){

        @Override
        public void run() {
            if (isSingleClick){

                isSingleClick = false;
                count = 0;
                listener.onSingleClick();//单击事件
            }
        }
    };


    public interface DoubleClickListener{

        void onSingleClick();

        void onDoubleClick();
    }

}
