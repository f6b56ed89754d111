/*
 * Touch listener that turns one press into either a single click or a stream of repeated
 * long-click callbacks. ACTION_DOWN schedules a Runnable on the main thread after the system
 * long-press timeout. Once that Runnable runs it sets mLongPressed and reposts itself every 100
 * ms, until ACTION_UP or ACTION_CANCEL removes it. ACTION_UP reports a click only if the Runnable
 * never ran, and ACTION_CANCEL reports nothing.
 */
package com.weltetro.petplanet.widget.slike;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 区分单击和长按：按住超过长按时间后每100ms回调一次onLongClickListener，未到长按时间松开则回调onClickListener
 */
public class ViewClickListener implements View.OnTouchListener {
    private static final long REPEAT = 100;
    private final View mView;
    private final onViewClickListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLongPressed;
    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            mLongPressed = true;
            mListener.onLongClickListener();
            mHandler.postDelayed(this, REPEAT);
        }
    };

    public ViewClickListener(View view, onViewClickListener listener) {
        mView = view;
        mListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared on each press so that a long press from an earlier gesture cannot
                // suppress this gesture's click.
                mLongPressed = false;
                mView.setPressed(true);
                mHandler.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacks(mLongPress);
                mView.setPressed(false);
                if (!mLongPressed) {
                    mListener.onClickListener();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mLongPress);
                mView.setPressed(false);
                break;
            default:
                break;
        }
        // Consuming every event keeps ACTION_UP and ACTION_CANCEL coming to this listener, and it
        // also stops the view's own click and long-click handling from running.
        return true;
    }

    public interface onViewClickListener {
        void onClickListener();

        void onLongClickListener();
    }
}
