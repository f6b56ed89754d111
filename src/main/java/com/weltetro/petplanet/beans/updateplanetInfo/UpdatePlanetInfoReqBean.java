/*
 * Carries the pet, community and icon check values for a request built on RequestBean. Each getter
 * turns an unset or null field into an empty string, so callers never get null back from it.
 */
package com.weltetro.petplanet.beans.updateplanetInfo;

import com.weltetro.petplanet.beans.RequestBean;

public class UpdatePlanetInfoReqBean extends RequestBean {
    String pet_id;//宠物ID
    String community_id;//小区ID
    String check_icon;//图标check串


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

    public String getCheck_icon() {
        return check_icon == null ? "" : check_icon;
    }

    public void setCheck_icon(String check_icon) {
        this.check_icon = check_icon;
    }
}
