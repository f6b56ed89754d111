/*
 * Plays video through the inherited player and lets app-wide status events pause and resume it.
 * Status 1 pauses only if the video is playing and remembers that pause; status 0 resumes only
 * such an event-driven pause. Registration on the event bus lasts from window attach to detach.
 */
package com.weltetro.petplanet.othermodules.qiniu.views;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

import com.weltetro.petplanet.eventbus.VideoStatusEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoTextureView extends PLVideoTextureView {

    /**
     * True only while playback is paused by a status event, so a later status 0 resumes only in
     * that case.
     */
    private boolean isEventPause;
    private AudioManager audioManager;

    public MyVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void start() {
        if (audioManager.isMusicActive()) {
            //请求音频焦点，暂停其他正在播放的应用
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        super.start();
    }

    @Override
    public void pause() {
        // A direct pause clears the flag, so a later status 0 event won't restart playback the
        // user stopped.
        isEventPause = false;
        super.pause();
    }

    private void mStart() {
        if (isEventPause) {
            isEventPause = false;
            start();
        }
    }

    private void mPause() {
        if (isPlaying()) {
            isEventPause = true;
            // Calls super.pause rather than pause, which would clear the flag just set.
            super.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPlayStatus(VideoStatusEvent event) {
        if (event.getStatus() == 0) {
            mStart();
        } else if (event.getStatus() == 1) {
            mPause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }
}
