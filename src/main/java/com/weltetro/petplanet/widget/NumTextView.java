/*
 * A TextView that listens on the app event bus for feed, comment, share and follow-user events and
 * forwards those about one item to callbacks set by its owner. It subscribes while attached to a
 * window and unsubscribes on detach, and every handler runs on the main thread. All four setters
 * write the same vid field, so the last one called decides which item every listener follows.
 */
package com.weltetro.petplanet.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.weltetro.petplanet.eventbus.CommentEvent;
import com.weltetro.petplanet.eventbus.FeedEvent;
import com.weltetro.petplanet.eventbus.FollowUserEvent;
import com.weltetro.petplanet.eventbus.ShareEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NumTextView extends AppCompatTextView {

    public static final String TAG = "NumTextView";
    private OnCommentListener onCommentChangeListener;
    private OnShareListener onShareListener;
    private OnFeedListener mOnFeedListener;

    private OnFollowUserListener onFollowUserListener;

    /**
     * Empty by default, and the handlers ignore an empty vid or "0", so no listener is called
     * until a setter supplies a real id.
     */
    private String vid = "";
    /**
     * Passed to OnFollowUserListener.onSuccess; nothing in this class changes it from 0.
     */
    private int status = 0;

    public NumTextView(Context context) {
        super(context);
    }

    public NumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCommentChangeListener(String vid, OnCommentListener onCommentChangeListener) {
        this.vid = vid;
        this.onCommentChangeListener = onCommentChangeListener;
    }

    public void setOnShareListener(String vid, OnShareListener onShareListener) {
        this.vid = vid;
        this.onShareListener = onShareListener;
    }

    public void setOnZanChangeListener(String vid, OnFeedListener listener) {
        this.vid = vid;
        this.mOnFeedListener = listener;
    }

    public void setOnFollowUserListener(String vid, OnFollowUserListener onFollowUserListener) {
        this.vid = vid;
        this.onFollowUserListener = onFollowUserListener;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so a detached view stops receiving
        // events.
        EventBusUtils.register(this);
        Log.e(TAG, " register");

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
        Log.e(TAG, " unregister");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedEvent(FeedEvent feedEvent) {
        Log.e(TAG, " NumTextView  onZanEvent");
        // For example, with vid "42", an event whose getVid() is "42" calls onFeedSuccess with its
        // getTimes() value, while vid "0" or an event for "43" does nothing. The listener may
        // still be null if only another setter was used.
        if (!TextUtils.isEmpty(vid) && !"0".equals(vid) && vid.equals(feedEvent.getVid())) {
            if (mOnFeedListener != null) {
                mOnFeedListener.onFeedSuccess(feedEvent.getTimes());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent commentEvent) {
        Log.e(TAG, " NumTextView  onCommentEvent");
        if (!TextUtils.isEmpty(vid) && !"0".equals(vid) && vid.equals(commentEvent.getVid())) {
            if (onCommentChangeListener != null) {
                onCommentChangeListener.onCommentSuccess();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent shareEvent) {
        Log.e(TAG, " NumTextView  ShareEvent");
        if (!TextUtils.isEmpty(vid) && !"0".equals(vid) && vid.equals(shareEvent.getVid())) {
            if (onShareListener != null) {
                onShareListener.onShareSuccess();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowUserEvent followUserEvent) {
        Log.e(TAG, " NumTextView  ShareEvent");
        if (!TextUtils.isEmpty(vid) && !"0".equals(vid) && vid.equals(followUserEvent.getVid())) {
            if (onFollowUserListener != null) {
                // Forwards this view's status field, not a value taken from the event.
                onFollowUserListener.onSuccess(status);
            }
        }
    }

    /**
     * 评论成功回掉
     */
    public interface OnCommentListener {
        void onCommentSuccess();
    }

    /**
     * 分享成功回掉
     */
    public interface OnShareListener {
        void onShareSuccess();
    }

    /**
     * 点赞成功回掉
     */
    public interface OnFeedListener {
        /**
         * cnt receives the triggering FeedEvent's getTimes() value.
         */
        void onFeedSuccess(int cnt);
    }

    /**
     * 关注成功回掉
     */
    public interface OnFollowUserListener {
        void onSuccess(int status);
    }

}
