/*
 * Sticky event carrying one vid string, posted through EventBusUtils.sendStickyEvent.
 */
package com.weltetro.petplanet.eventbus;

public class CommentEvent {
    String vid = "";
    public CommentEvent(String vid){
        this.vid=vid;
    }

    public String getVid() {
        return vid;
    }

}
