/*
 * Sticky event carrying one vid string, posted through EventBusUtils.sendStickyEvent.
 */
package com.weltetro.petplanet.eventbus;

public class FollowUserEvent {
    String vid = "";

    public String getVid() {
        return vid;
    }

    public FollowUserEvent(String vid) {
        this.vid = vid;
    }
}
