/*
 * One community entry with id, name, area name, icon, location string and pet count, plus distance
 * and distance_limit doubles. String getters return "" for null, and the doubles read as 0.0 when
 * unset.
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

public class NearByPlanetResBean extends BaseBean {
    private String community_id;
    private String community_name;
    private String area_name;
    private String icon;
    private String location;
    /**
     * pet_count is a String, so counting or sorting by it needs parsing, and an unset count reads
     * as "".
     */
    private String pet_count;
    private double distance;
    /**
     * distance_limit has the same type as distance, but this class never compares the two. Any
     * check that distance stays within the limit, for example 0.8 against 1.0, is left to the code
     * that reads both.
     */
    private double distance_limit;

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

    public String getArea_name() {
        return area_name == null ? "" : area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPet_count() {
        return pet_count == null ? "" : pet_count;
    }

    public void setPet_count(String pet_count) {
        this.pet_count = pet_count;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance_limit() {
        return distance_limit;
    }

    public void setDistance_limit(double distance_limit) {
        this.distance_limit = distance_limit;
    }
}
