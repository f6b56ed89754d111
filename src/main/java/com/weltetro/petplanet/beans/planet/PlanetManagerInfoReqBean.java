/*
 * Gathers a set of details: pet id, real name, phone with nat_code and code, wx_number, community
 * name, area name, address, location and icon. Each of the eleven String fields reads as "" when
 * null, so a partly filled request still returns a value from every getter.
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

public class PlanetManagerInfoReqBean extends BaseBean {
    private String pet_id;
    private String real_name;
    private String phone;
    /**
     * nat_code and code are separate strings next to phone. Nothing here joins or validates them,
     * so each is kept exactly as set.
     */
    private String nat_code;
    private String code;
    private String wx_number;
    private String community_name;
    private String area_name;
    private String address;
    /**
     * location is a single String, like the location fields in the planet search beans, and is not
     * parsed here.
     */
    private String location;
    private String icon;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getReal_name() {
        return real_name == null ? "" : real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNat_code() {
        return nat_code == null ? "" : nat_code;
    }

    public void setNat_code(String nat_code) {
        this.nat_code = nat_code;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWx_number() {
        return wx_number == null ? "" : wx_number;
    }

    public void setWx_number(String wx_number) {
        this.wx_number = wx_number;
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

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
