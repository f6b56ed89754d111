/*
 * One shared MediaPlayer wrapper keyed by a tag id. Calling prepare with the current tag toggles
 * between pause and start once the player is prepared; any other tag stops the current player and
 * prepares the new path asynchronously, reporting to the listener given with that tag. mPrepared
 * blocks start and the toggle until onPrepared has run.
 */
package com.weltetro.petplanet.widget;

import android.media.MediaPlayer;

/**
 * 全局唯一的语音播放器。同一tagId再次prepare时在暂停和继续之间切换，换成别的语音时先停止当前的
 */
public class VoicePlayer {
    private static VoicePlayer instance;
    private MediaPlayer mPlayer;
    private MediaPlayerListener mListener;
    private String mTagId;
    private boolean mPrepared;

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public void prepare(String path, String tagId, final MediaPlayerListener listener) {
        // A repeat call with the same tag before onPrepared fails this check, so the player is
        // rebuilt from the start.
        if (mPlayer != null && mPrepared && tagId.equals(mTagId)) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                mListener.onPause();
            } else {
                start();
            }
            return;
        }
        // stop sends onStop to the previous listener before the new one is stored.
        stop();
        mTagId = tagId;
        mListener = listener;
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                // Uses the listener passed with this prepare call, not the field.
                listener.onPrepared(mp.getDuration());
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // If the data source fails, stop releases the new player and reports onStop to the new
            // listener.
            stop();
        }
    }

    public void start() {
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
            mListener.onStart();
        }
    }

    public void stop() {
        if (mPlayer == null) {
            return;
        }
        // Fields are cleared before release and onStop, so a listener that calls back into this
        // class sees it already stopped.
        MediaPlayer player = mPlayer;
        MediaPlayerListener listener = mListener;
        mPlayer = null;
        mListener = null;
        mTagId = null;
        mPrepared = false;
        player.release();
        if (listener != null) {
            listener.onStop();
        }
    }

    public interface MediaPlayerListener {
        void onPrepared(int duration);

        void onStart();

        void onPause();

        void onStop();

        void onCompletion();
    }
}
