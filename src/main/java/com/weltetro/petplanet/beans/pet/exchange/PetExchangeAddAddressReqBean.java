/*
 * Gathers the fields of one address tied to a pet: ids, contact name and phone, province, city,
 * area, street address and an is_default int. String getters return "" for null, so an unset field
 * reads as empty. is_default reads as 0 until it is set.
 */
package com.weltetro.petplanet.beans.pet.exchange;

import com.weltetro.petplanet.beans.BaseBean;

public class PetExchangeAddAddressReqBean extends BaseBean {
    private String pet_id;
    /**
     * address_id is kept like the other address strings; if it is never set, getAddress_id returns
     * "".
     */
    private String address_id;
    private String nick_name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Stored as an int, not a boolean, with no value check, so any int is kept exactly as given.
     */
    private int is_default;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getAddress_id() {
        return address_id == null ? "" : address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area == null ? "" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
