/*
 * Names the pet to remove in the removeMember call; an unset id reads back as an empty string.
 */
package com.weltetro.petplanet.beans.removemember;

import com.weltetro.petplanet.beans.BaseBean;

public class RemoveMemberReqBean extends BaseBean {
    private String aim_pet_id;

    public String getAim_pet_id() {
        return aim_pet_id == null ? "" : aim_pet_id;
    }

    public void setAim_pet_id(String aim_pet_id) {
        this.aim_pet_id = aim_pet_id;
    }
}
