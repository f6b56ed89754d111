/*
 * Sticky event carrying a vid and a times count, posted through EventBusUtils.sendStickyEvent.
 */
package com.weltetro.petplanet.eventbus;

public class FeedEvent {
    String vid = "";
    int times;

    public FeedEvent(String vid,int times) {
        this.vid = vid;
        this.times=times;
    }

    public String getVid() {
        return vid;
    }
    public int getTimes() {
        return times;
    }

}
