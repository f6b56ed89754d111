/*
 * Carries a pet id, a community id, two location strings and a search key, and each getter maps
 * null to "".
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

public class NearByPlanerReqBean extends BaseBean {
    private String pet_id;
    private String community_id;
    /**
     * location and my_location are independent fields. Setting one does not fill the other, so a
     * caller that needs both must set both, or the missing one reads as "".
     */
    private String location;
    private String my_location;
    private String search_key;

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

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMy_location() {
        return my_location == null ? "" : my_location;
    }

    public void setMy_location(String my_location) {
        this.my_location = my_location;
    }

    public String getSearch_key() {
        return search_key == null ? "" : search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }
}
