package com.weltetro.petplanet.eventbus;

/**
 * Asks playing videos to pause (status 1) or resume (status 0), e.g. around voice recording.
 */
public class VideoStatusEvent {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
