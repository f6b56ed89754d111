/*
 * Carries one int, apply_logout, whose codes are not interpreted here. It reads 0 when never set.
 */
package com.weltetro.petplanet.beans.logoutapplystatus;

import com.weltetro.petplanet.beans.BaseBean;

public class ApplyStatusResBean extends BaseBean {
    private int apply_logout;

    public int getApply_logout() {
        return apply_logout;
    }

    public void setApply_logout(int apply_logout) {
        this.apply_logout = apply_logout;
    }
}
