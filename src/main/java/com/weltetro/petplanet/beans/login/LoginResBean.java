/*
 * Carries the result of a login: member id and token, nick_name and phone, a status, community id,
 * name and admin flag, the current pet's id, name and icon, and two registration fields. String
 * getters return empty text for null, and int fields read 0 when absent, so no getter returns
 * null.
 */
package com.weltetro.petplanet.beans.login;

import com.weltetro.petplanet.beans.BaseBean;

public class LoginResBean extends BaseBean {
    private String member_id;
    /**
     * Returned exactly as stored, with no check that it is non-empty. An empty result means the
     * field was either never set or set to empty text.
     */
    private String member_token;
    private String nick_name;
    private String phone;
    /**
     * status and is_community_admin are int codes that are not decoded here. An absent value reads
     * 0.
     */
    private int status;
    /**
     * community_id and community_name each fall back to empty text on their own, so one can be
     * empty while the other is set.
     */
    private String community_id;
    private String community_name;
    private int is_community_admin;
    private String pet_id;
    private String pet_name;
    private String pet_icon;
    /**
     * Unlike the int is_community_admin, is_complete_register is text, so checking it means
     * comparing strings, not numbers.
     */
    private String is_complete_register;
    /**
     * register_reward is also text, so any numeric use needs parsing by the caller.
     */
    private String register_reward;

    public String getMember_id() {
        return member_id == null ? "" : member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_token() {
        return member_token == null ? "" : member_token;
    }

    public void setMember_token(String member_token) {
        this.member_token = member_token;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public int getIs_community_admin() {
        return is_community_admin;
    }

    public void setIs_community_admin(int is_community_admin) {
        this.is_community_admin = is_community_admin;
    }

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

    public String getIs_complete_register() {
        return is_complete_register == null ? "" : is_complete_register;
    }

    public void setIs_complete_register(String is_complete_register) {
        this.is_complete_register = is_complete_register;
    }

    public String getRegister_reward() {
        return register_reward == null ? "" : register_reward;
    }

    public void setRegister_reward(String register_reward) {
        this.register_reward = register_reward;
    }
}
