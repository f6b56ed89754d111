/*
 * Models a member list response: a pet_count total and a list of MemberBean entries. Each entry
 * describes one pet with its id, name, icon, breed, sex, an age object, nick_name and is_friend
 * value. The list getter returns the stored reference, possibly null, and age reuses a nested type
 * from PetCardHomeResBean.
 */
package com.weltetro.petplanet.beans.memberlist;

import com.weltetro.petplanet.beans.BaseBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;

import java.util.List;

public class MemberResBean extends BaseBean {
    /**
     * Stored separately from list, so it need not equal list.size(). For example, a pet_count of
     * 40 can sit beside a list holding 20 entries.
     */
    private int pet_count;
    private List<MemberBean> list;

    public int getPet_count() {
        return pet_count;
    }

    public void setPet_count(int pet_count) {
        this.pet_count = pet_count;
    }

    /**
     * Has no empty-list fallback, so it returns null when setList was never called.
     */
    public List<MemberBean> getList() {
        return list;
    }

    public void setList(List<MemberBean> list) {
        this.list = list;
    }

    public static class MemberBean {
        private String pet_id;
        private String pet_name;
        private String pet_icon;
        private String breed;
        private int sex;
        /**
         * Typed as PetCardHomeResBean.PetInfoBean.AgeBean, so changes to that nested class alter
         * this field. getAge may return null.
         */
        private PetCardHomeResBean.PetInfoBean.AgeBean age;
        private String nick_name;
        /**
         * is_friend is an int code with no decoding here. It reads 0 when absent.
         */
        private int is_friend;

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

        public String getPet_icon() {
            return pet_icon == null ? "" : pet_icon;
        }

        public void setPet_icon(String pet_icon) {
            this.pet_icon = pet_icon;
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

        public PetCardHomeResBean.PetInfoBean.AgeBean getAge() {
            return age;
        }

        public void setAge(PetCardHomeResBean.PetInfoBean.AgeBean age) {
            this.age = age;
        }

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }
    }
}
