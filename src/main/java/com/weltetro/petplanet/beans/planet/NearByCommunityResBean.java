/*
 * Describes one community result: id, community name, a second name, address, city name, location
 * string, a double distance and an is_exist int. String getters return "" for null; distance and
 * is_exist read as 0 when unset.
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

public class NearByCommunityResBean extends BaseBean {
    private String community_id;
    private String community_name;
    /**
     * name and community_name are separate fields with separate setters. Filling one leaves the
     * other as it was, which is "" through its getter if it was never set.
     */
    private String name;
    private String address;
    private String cityname;
    private String location;
    /**
     * A double with no unit or range fixed in this class; it reads as 0.0 if never set.
     */
    private double distance;
    /**
     * An int with no check on its value; it is 0 when never set.
     */
    private int is_exist;

    public String getCommunity_id() {
        return community_id == null ? "" : community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return community_name == null ? "" : community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityname() {
        return cityname == null ? "" : cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(int is_exist) {
        this.is_exist = is_exist;
    }
}
