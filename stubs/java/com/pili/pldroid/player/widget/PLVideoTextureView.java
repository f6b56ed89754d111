// Stand-in for PLDroid's PLVideoTextureView (the real one decodes with native code): keeps the video path and play
// state; starting hides the cover and buffering views, stopping shows the cover again. Nothing is decoded or drawn.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PlayerState;

import java.util.Map;

public class PLVideoTextureView extends FrameLayout {
    private PlayerState state = PlayerState.IDLE;
    private String path;
    private View cover, buffering;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
    }

    /** The app's controller drives the player through its own calls; nothing is handed to it here. */
    public void setMediaController(View controller) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setLooping(boolean looping) {
    }

    public void setBufferingIndicator(View view) {
        buffering = view;
    }

    public void setCoverView(View view) {
        cover = view;
    }

    public void setVideoPath(String path, Map<String, String> headers) {
        this.path = path;
        state = PlayerState.PREPARING;
    }

    public void start() {
        if (path == null) {
            return;
        }
        state = PlayerState.PLAYING;
        show(cover, false);
        show(buffering, false);
    }

    public void pause() {
        if (state == PlayerState.PLAYING) {
            state = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        state = PlayerState.IDLE;
        path = null;
        show(cover, true);
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    private static void show(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
