/*
 * Lets a caller ask a list item about playback, full visibility and its bound position.
 */
package com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder;

/**
 * 列表项的自动播放相关接口
 */
public interface DynamicViewHolder {
    boolean isPlaying();

    void stopCurVideoView();

    boolean isVideoAllVisibleOnScreen();

    int getPos();
}
