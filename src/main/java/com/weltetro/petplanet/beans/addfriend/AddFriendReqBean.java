/*
 * Holds a pet id and a friend id as strings; each getter returns an empty string when its field
 * was never set.
 */
package com.weltetro.petplanet.beans.addfriend;

import com.weltetro.petplanet.beans.BaseBean;

public class AddFriendReqBean extends BaseBean {
    private String pet_id;
    private String friend_id;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getFriend_id() {
        return friend_id == null ? "" : friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }
}
