package com.weltetro.petplanet.othermodules.jiguangmsg.entity;

import com.weltetro.petplanet.beans.BaseBean;

/**
 * The JSON a chat user's address field carries: the pet behind the IM account.
 */
public class RegionEntity extends BaseBean {

    private String pet_id;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }
}
