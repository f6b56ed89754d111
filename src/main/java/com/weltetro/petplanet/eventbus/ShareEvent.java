/*
 * Sticky event carrying one vid string, posted through EventBusUtils.sendStickyEvent.
 */
package com.weltetro.petplanet.eventbus;

public class ShareEvent {
    String vid = "";

    public String getVid() {
        return vid;
    }

    public ShareEvent(String vid) {
        this.vid = vid;
    }
}
