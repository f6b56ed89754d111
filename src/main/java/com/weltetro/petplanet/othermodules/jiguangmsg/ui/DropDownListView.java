/*
 * Detects a downward drag while the list's first row is visible, then calls the listener once and
 * shows an animated loading sign in a header row. mLoading blocks further calls until
 * onDropDownComplete. setOffset with zero or less blocks them until a later positive offset.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.weltetro.petplanet.R;

/**
 * ListView whose top header shows a loading sign while older items load: pulling down at the top
 * calls OnDropDownListener once, until onDropDownComplete.
 */
public class DropDownListView extends ListView {
    private final View mHeader;
    private OnDropDownListener mListener;
    private boolean mLoading;
    private boolean mHasMore = true;
    private float mDownY;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = LayoutInflater.from(context).inflate(R.layout.jmui_drop_down_list_header, this, false);
        // Added in the constructor so it comes before any adapter. It is marked not selectable, so
        // taps on it do nothing.
        addHeaderView(mHeader, null, false);
        showLoading(false);
    }

    private void showLoading(boolean show) {
        ImageView iv = mHeader.findViewById(R.id.jmui_loading_img);
        iv.setVisibility(show ? VISIBLE : GONE);
        mHeader.findViewById(R.id.loading_view).setVisibility(show ? VISIBLE : GONE);
        Drawable d = iv.getDrawable();
        if (show && d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Each drag is measured from where the finger went down, and any later move below that
        // point counts as pulling down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() > mDownY && !mLoading && mHasMore
                && mListener != null && getFirstVisiblePosition() == 0) {
            // Set before the listener is called, so the many MOVE events of one drag trigger it
            // only once.
            mLoading = true;
            showLoading(true);
            mListener.onDropDown();
        }
        // Touches still reach ListView, so scrolling works whether or not a load began.
        return super.onTouchEvent(ev);
    }

    public void onDropDownComplete() {
        mLoading = false;
        showLoading(false);
    }

    public int getHeaderHeight() {
        // Zero until the header has been laid out.
        return mHeader.getHeight();
    }

    /**
     * The number of items the last drop-down added; none means the history is used up.
     */
    public void setOffset(int offset) {
        mHasMore = offset > 0;
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        mListener = listener;
    }

    public interface OnDropDownListener {
        void onDropDown();
    }
}
