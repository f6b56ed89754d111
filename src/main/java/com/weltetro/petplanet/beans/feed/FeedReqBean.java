/*
 * Holds a pet id, a trend id and times, all as strings; each getter returns an empty string for a
 * field that was never set.
 */
package com.weltetro.petplanet.beans.feed;

import com.weltetro.petplanet.beans.BaseBean;

public class FeedReqBean extends BaseBean {
    private String pet_id;
    private String trend_id;
    /**
     * times is a string, so a number must be set as text, e.g. "3".
     */
    private String times;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getTrend_id() {
        return trend_id == null ? "" : trend_id;
    }

    public void setTrend_id(String trend_id) {
        this.trend_id = trend_id;
    }

    public String getTimes() {
        return times == null ? "" : times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
