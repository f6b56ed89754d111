/*
 * Carries one immutable status int; EventBusUtils posts it non-sticky to current subscribers.
 */
package com.weltetro.petplanet.eventbus;

public class ReceivedPromptMessageEvent {

    private int status;

    public ReceivedPromptMessageEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
