/*
 * Holds one process-wide FrameLayout for video, shared through a lazily created singleton without
 * synchronization.
 */
package com.weltetro.petplanet.ui.main;

import android.widget.FrameLayout;

public class VideoPlayerManager {

    private FrameLayout videoLayout;

    /**
     * The holder class loads on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    }

    public static final VideoPlayerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public FrameLayout getVideoTextureView() {
        return videoLayout;
    }

    public void setVideoTextureView(FrameLayout videoLayout) {
        this.videoLayout = videoLayout;
    }
}
