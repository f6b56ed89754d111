/*
 * Carries a single long time value, which reads 0 when never set.
 */
package com.weltetro.petplanet.beans.getservertime;

import com.weltetro.petplanet.beans.BaseBean;

public class GetServerTimeResBean extends BaseBean {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
