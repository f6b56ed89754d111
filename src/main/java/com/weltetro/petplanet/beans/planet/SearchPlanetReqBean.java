/*
 * Carries a location string and a search key. Both getters return "" in place of null, so an unset
 * key reads as empty.
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

public class SearchPlanetReqBean extends BaseBean {
    private String location;
    private String search_key;

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSearch_key() {
        return search_key == null ? "" : search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }
}
