/*
 * Shows tap-to-reveal controls over a sibling PLVideoTextureView; they toggle playback, switch
 * full screen and hide themselves after a timeout. Full screen moves the controller's parent
 * container into the activity's content view and later puts it back at its saved index with its
 * saved layout params. requestOrientation also rotates the activity;
 * portraitVideoRequestOrientation does not. The context must be an Activity, and the controller
 * must share its parent with the player.
 */
package com.weltetro.petplanet.othermodules.qiniu.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.weltetro.petplanet.R;

/**
 * 视频控制层 over the video: play/pause (controller_stop_play) and full screen (all_screen_img),
 * both its children. It drives the PLVideoTextureView beside it in the same parent; full screen
 * moves that parent into the window's content, landscape also turns the screen.
 */
public class VideoController extends FrameLayout {
    /**
     * Milliseconds the controls stay up after showPop.
     */
    private static final int SHOW_TIME = 3000;
    private ImageButton mPlayBtn;
    private boolean mEnabled = true;
    private boolean mFull;
    /**
     * Where the container sat before full screen; setFull(true) saves it so the container can be
     * put back later.
     */
    private ViewGroup mHostParent;
    private int mHostIndex;
    private ViewGroup.LayoutParams mHostParams;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scans the siblings and returns the first PLVideoTextureView, or null when there is none; the
     * controller must be attached to a parent.
     */
    private PLVideoTextureView player() {
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof PLVideoTextureView) {
                return (PLVideoTextureView) parent.getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPlayBtn = findViewById(R.id.controller_stop_play);
        mPlayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PLVideoTextureView player = player();
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // Refreshes the button's selected state from the new playing state and restarts
                // the hide timer.
                showPop();
            }
        });
        findViewById(R.id.all_screen_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrientation();
            }
        });
        // Controls start hidden until the first showPop.
        hide();
    }

    /**
     * Shows the controls for a few seconds.
     */
    public void showPop() {
        if (!mEnabled) {
            return;
        }
        setVisibility(VISIBLE);
        mPlayBtn.setSelected(player().isPlaying());
        // Dropping the pending hide first makes each call restart the timer: calls at 0 s and 2 s
        // hide the controls at 5 s, not 3 s.
        removeCallbacks(mHide);
        postDelayed(mHide, SHOW_TIME);
    }

    private void hide() {
        setVisibility(GONE);
    }

    /**
     * False keeps the controls hidden.
     */
    public void setMediaControllerVisible(boolean visible) {
        mEnabled = visible;
        if (!visible) {
            hide();
        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPortraitVideoAllScreen() {
        // Full screen while the screen is portrait, as after portraitVideoRequestOrientation.
        return mFull && !isLandscape();
    }

    /**
     * Full screen on or off without turning the screen.
     */
    public void portraitVideoRequestOrientation() {
        setFull(!mFull);
    }

    /**
     * Turns to landscape full screen, or back to portrait in place.
     */
    public void requestOrientation() {
        // Read before the request, since the new orientation only arrives with a later
        // configuration change.
        boolean land = isLandscape();
        ((Activity) getContext()).setRequestedOrientation(land
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFull(!land);
    }

    private void setFull(boolean full) {
        // The guard also ensures the restore branch runs only after the saved fields were filled.
        if (full == mFull) {
            return;
        }
        mFull = full;
        // The host is the container holding both the player and this controller, so both move
        // together.
        View host = (View) getParent();
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        if (full) {
            mHostParent = (ViewGroup) host.getParent();
            mHostIndex = mHostParent.indexOfChild(host);
            mHostParams = host.getLayoutParams();
            mHostParent.removeView(host);
            content.addView(host, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showPop();
        } else {
            content.removeView(host);
            mHostParent.addView(host, mHostIndex, mHostParams);
        }
    }
}
