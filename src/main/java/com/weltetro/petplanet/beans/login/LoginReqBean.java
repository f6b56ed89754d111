/*
 * Holds the fields of a login request: login_type, phone, nat_code, code, third_key, nick_name,
 * regid and channel. Each is a String whose getter returns empty text when unset, so any subset
 * can be filled and the rest still read as non-null.
 */
package com.weltetro.petplanet.beans.login;

import com.weltetro.petplanet.beans.BaseBean;

public class LoginReqBean extends BaseBean {
    private String login_type;
    private String phone;
    /**
     * The field is nat_code here but natcode in SmsCodeReqBean. Copying between the two must go
     * through each class's own getter and setter names.
     */
    private String nat_code;
    private String code;
    private String third_key;
    private String nick_name;
    private String regid;
    private String channel;

    public String getLogin_type() {
        return login_type == null ? "" : login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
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

    /**
     * Stored exactly as given, with no trimming, length or format checks here.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThird_key() {
        return third_key == null ? "" : third_key;
    }

    public void setThird_key(String third_key) {
        this.third_key = third_key;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getRegid() {
        return regid == null ? "" : regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public String getChannel() {
        return channel == null ? "" : channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
