/*
 * Holds a city, a location string, a search key and a page number. The three strings read as ""
 * when unset, and page reads as 0.
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

public class NearByCommunityReqBean extends BaseBean {
    private String city;
    /**
     * The location is a single String, not separate coordinates, so its format is whatever the
     * code that sets it provides.
     */
    private String location;
    private String search_key;
    private int page;

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
