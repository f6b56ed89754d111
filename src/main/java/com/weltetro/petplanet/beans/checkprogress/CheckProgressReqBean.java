/*
 * Pairs a pet id with a community id, both as strings; each getter returns an empty string for a
 * field that was never set.
 */
package com.weltetro.petplanet.beans.checkprogress;

import com.weltetro.petplanet.beans.BaseBean;

public class CheckProgressReqBean extends BaseBean {
    private String pet_id;
    private String community_id;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getCommunity_id() {
        return community_id == null ? "" : community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }
}
