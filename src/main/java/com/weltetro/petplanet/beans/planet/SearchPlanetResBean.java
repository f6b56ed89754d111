/*
 * One search hit, made up of a name, a location string and a double distance; the strings read as
 * "" when null.
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

public class SearchPlanetResBean extends BaseBean {
    private String name;
    private String location;
    /**
     * No unit is set here. Because an unset distance reads as 0.0, it cannot be told apart from a
     * real zero.
     */
    private double distance;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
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
}
