/*
 * Holds the phone and natcode for an SMS code request. Both read as empty text when unset, and no
 * format checks are made here.
 */
package com.weltetro.petplanet.beans.login;

import com.weltetro.petplanet.beans.BaseBean;

public class SmsCodeReqBean extends BaseBean {
    private String phone;
    private String natcode;

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNatcode() {
        return natcode == null ? "" : natcode;
    }

    public void setNatcode(String natcode) {
        this.natcode = natcode;
    }
}
