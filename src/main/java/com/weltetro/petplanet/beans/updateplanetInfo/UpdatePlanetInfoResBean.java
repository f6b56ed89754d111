/*
 * Holds the icon check string from a response; its getter returns an empty string when the field
 * is null or unset.
 */
package com.weltetro.petplanet.beans.updateplanetInfo;

import com.weltetro.petplanet.beans.ResponseBean;

public class UpdatePlanetInfoResBean extends ResponseBean {
    String check_icon;//图标check串

    public String getCheck_icon() {
        return check_icon == null ? "" : check_icon;
    }

    public void setCheck_icon(String check_icon) {
        this.check_icon = check_icon;
    }
}
