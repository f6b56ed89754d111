/*
 * Carries a member id, phone, nick name and community id as four Strings, each read back as ""
 * when null. nick_name and community_id share their names with fields in PetRegisterReqBean, so
 * values can be copied across using the matching getters and setters.
 */
package com.weltetro.petplanet.beans.register;

import com.weltetro.petplanet.beans.BaseBean;

public class RegisterReqBean extends BaseBean {
    private String member_id;
    private String phone;
    private String nick_name;
    private String community_id;

    public String getMember_id() {
        return member_id == null ? "" : member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
}
