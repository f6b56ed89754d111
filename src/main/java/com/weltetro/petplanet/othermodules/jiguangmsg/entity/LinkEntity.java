/*
 * Holds the string fields of a shared link as a BaseBean: share type, title, description, pet
 * details and a receiving member id. Every getter maps a null field to an empty string, so callers
 * never receive null.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.entity;

import com.weltetro.petplanet.beans.BaseBean;

public class LinkEntity extends BaseBean {

    /**
     * Field names are used as they stand in the accessor names, for example pet_icon with
     * getPet_icon and setPet_icon.
     */
    private String sharetype;
    private String did;
    private String title;
    private String des;
    private String pet_icon;
    private String recived_member_id;
    private String pet_id;
    private String pet_name;

    public String getSharetype() {
        return sharetype == null ? "" : sharetype;
    }

    /**
     * This setter, like the others except setRecived_member_id, stores an empty string in place of
     * null; fields never set stay null and rely on the getters' fallback.
     */
    public void setSharetype(String sharetype) {
        if (sharetype == null)
            sharetype = "";
        this.sharetype = sharetype;
    }

    public String getDid() {
        return did == null ? "" : did;
    }

    public void setDid(String did) {
        if (did == null)
            did = "";
        this.did = did;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        if (title == null)
            title = "";
        this.title = title;
    }

    public String getDes() {
        return des == null ? "" : des;
    }

    public void setDes(String des) {
        if (des == null)
            des = "";
        this.des = des;
    }

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        if (pet_id == null)
            pet_id = "";
        this.pet_id = pet_id;
    }

    public String getPet_icon() {
        return pet_icon == null ? "" : pet_icon;
    }

    public void setPet_icon(String pet_icon) {
        if (pet_icon == null)
            pet_icon = "";
        this.pet_icon = pet_icon;
    }

    public String getPet_name() {
        return pet_name == null ? "" : pet_name;
    }

    public void setPet_name(String pet_name) {
        if (pet_name == null)
            pet_name = "";
        this.pet_name = pet_name;
    }

    public String getRecived_member_id() {
        return recived_member_id == null ? "" : recived_member_id;
    }

    /**
     * Unlike the other setters, this one stores null as given; getRecived_member_id still returns
     * an empty string for it.
     */
    public void setRecived_member_id(String recived_member_id) {
        this.recived_member_id = recived_member_id;
    }
}
