/*
 * Request with two pet ids: getPet_id turns null into "", but aim_pet_id is stored and returned as
 * given, so it can read as null.
 */
package com.weltetro.petplanet.beans.petcardhome;

import com.weltetro.petplanet.beans.BaseBean;

public class PetCardHomeReqBean extends BaseBean {

    private String pet_id;
    private String aim_pet_id;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getAim_pet_id() {
        return aim_pet_id;
    }

    public void setAim_pet_id(String aim_pet_id) {
        this.aim_pet_id = aim_pet_id;
    }
}
