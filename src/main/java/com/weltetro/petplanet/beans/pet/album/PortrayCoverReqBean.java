/*
 * Carries a pet id and a cover value as two strings; both getters return "" when their field is
 * null, so a reader never gets null.
 */
package com.weltetro.petplanet.beans.pet.album;

import com.weltetro.petplanet.beans.BaseBean;

public class PortrayCoverReqBean extends BaseBean {
    private String pet_id;
    private String cover;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
