/*
 * Describes one friend entry: the pet's id, name, icon, breed, sex, the two ints year and month,
 * and a nick_name. String getters swap null for empty text, and the numeric fields read 0 when
 * absent.
 */
package com.weltetro.petplanet.beans.getfriendlist;

import com.weltetro.petplanet.beans.BaseBean;

public class GetFriendListResBean extends BaseBean {
    private String pet_id;
    private String pet_name;
    private String icon;
    private String breed;
    private int sex;
    /**
     * year and month are two independent ints. Nothing here combines them or checks their range.
     */
    private int year;
    private int month;
    private String nick_name;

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

    public String getBreed() {
        return breed == null ? "" : breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * nick_name is kept separate from pet_name, and each falls back to empty text on its own, so
     * one can be empty while the other is set.
     */
    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
