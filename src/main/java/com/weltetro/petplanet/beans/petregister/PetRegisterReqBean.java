/*
 * Collects a pet's profile fields (name, icon, sex, breed, birthday, arrive time, weight and
 * motto) together with nick_name, community_id and regid. All twelve fields are Strings, and each
 * getter returns "" in place of null, so a partly filled set still yields a value from every
 * getter.
 */
package com.weltetro.petplanet.beans.petregister;

import com.weltetro.petplanet.beans.BaseBean;

public class PetRegisterReqBean extends BaseBean {
    private String pet_id;
    private String pet_name;
    private String icon;
    /**
     * This class does no parsing or format check on sex, birthday, arrive_time or weight; each
     * value is kept exactly as the setter received it.
     */
    private String sex;
    private String breed_id;
    private String birthday;
    private String arrive_time;
    private String weight;
    private String motto;
    private String nick_name;
    private String community_id;
    /**
     * An unset regid reads as "", the same as the other strings, so an empty string cannot be told
     * apart from one that was never set.
     */
    private String regid;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getPet_name() {
        return pet_name == null ? "" : pet_name;
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBreed_id() {
        return breed_id == null ? "" : breed_id;
    }

    public void setBreed_id(String breed_id) {
        this.breed_id = breed_id;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getArrive_time() {
        return arrive_time == null ? "" : arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getWeight() {
        return weight == null ? "" : weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMotto() {
        return motto == null ? "" : motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCommunity_id() {
        return community_id == null ? "" : community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getRegid() {
        return regid == null ? "" : regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }
}
