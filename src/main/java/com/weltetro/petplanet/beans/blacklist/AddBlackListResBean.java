/*
 * Holds a single int, is_friend, which reads 0 until it is set.
 */
package com.weltetro.petplanet.beans.blacklist;

import com.weltetro.petplanet.beans.BaseBean;

public class AddBlackListResBean extends BaseBean {
    private int is_friend;

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }
}
