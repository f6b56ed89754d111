/*
 * Request holding six string fields: the caller's pet id, a target pet id, a record id, and type,
 * status and desc as text. Every getter maps null to an empty string, so an unset field reads the
 * same as one set to an empty string.
 */
package com.weltetro.petplanet.beans.blacklist;

import com.weltetro.petplanet.beans.BaseBean;

public class AddBlackListReqBean extends BaseBean {
    private String pet_id;
    private String aim_pet_id;
    private String record_id;
    /**
     * type and status are strings here, while CancellationReqBean holds its type as an int.
     */
    private String type;
    private String status;
    private String desc;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getAim_pet_id() {
        return aim_pet_id == null ? "" : aim_pet_id;
    }

    public void setAim_pet_id(String aim_pet_id) {
        this.aim_pet_id = aim_pet_id;
    }

    public String getRecord_id() {
        return record_id == null ? "" : record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
