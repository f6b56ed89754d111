/*
 * Describes one entry as a target pet's id, name, icon, breed, an int sex and a nickname, plus an
 * age object taken from PetCardHomeResBean's nested PetInfoBean. String getters turn null into
 * empty strings, sex reads 0 when unset, and age stays null until set.
 */
package com.weltetro.petplanet.beans.blacklist;

import com.weltetro.petplanet.beans.BaseBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;

public class BlackListResBean extends BaseBean {
    private String aim_pet_id;
    private String aim_pet_name;
    private String aim_pet_icon;
    private String aim_pet_breed;
    /**
     * A plain int code; this bean defines no mapping from its values to meanings.
     */
    private int aim_pet_sex;
    private String aim_nick_name;
    /**
     * Ties this bean to PetCardHomeResBean.PetInfoBean.AgeBean, so renaming or moving that nested
     * class breaks this field.
     */
    private PetCardHomeResBean.PetInfoBean.AgeBean age;

    public String getAim_pet_id() {
        return aim_pet_id == null ? "" : aim_pet_id;
    }

    public void setAim_pet_id(String aim_pet_id) {
        this.aim_pet_id = aim_pet_id;
    }

    public String getAim_pet_name() {
        return aim_pet_name == null ? "" : aim_pet_name;
    }

    public void setAim_pet_name(String aim_pet_name) {
        this.aim_pet_name = aim_pet_name;
    }

    public String getAim_pet_icon() {
        return aim_pet_icon == null ? "" : aim_pet_icon;
    }

    public void setAim_pet_icon(String aim_pet_icon) {
        this.aim_pet_icon = aim_pet_icon;
    }

    public String getAim_pet_breed() {
        return aim_pet_breed == null ? "" : aim_pet_breed;
    }

    public void setAim_pet_breed(String aim_pet_breed) {
        this.aim_pet_breed = aim_pet_breed;
    }

    public int getAim_pet_sex() {
        return aim_pet_sex;
    }

    public void setAim_pet_sex(int aim_pet_sex) {
        this.aim_pet_sex = aim_pet_sex;
    }

    public String getAim_nick_name() {
        return aim_nick_name == null ? "" : aim_nick_name;
    }

    public void setAim_nick_name(String aim_nick_name) {
        this.aim_nick_name = aim_nick_name;
    }

    public PetCardHomeResBean.PetInfoBean.AgeBean getAge() {
        // No empty fallback here, so callers must check for null before reading any part of the
        // age.
        return age;
    }

    public void setAge(PetCardHomeResBean.PetInfoBean.AgeBean age) {
        this.age = age;
    }
}
