/*
 * Carries two ints, dtype and operate, set by the constructor; unlike the other events here, its
 * setters let a receiver change them after posting.
 */
package com.weltetro.petplanet.eventbus;

public class ReceivedMessageEvent {

    private int dtype;
    private int operate;
    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }
    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public ReceivedMessageEvent(int dtype, int operate) {
        this.dtype = dtype;
        this.operate = operate;
    }
}
