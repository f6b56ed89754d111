/*
 * Carries pet id, key and sort as strings, and each getter returns "" when its field is unset.
 */
package com.weltetro.petplanet.beans.pet.album;

import com.weltetro.petplanet.beans.BaseBean;

public class SavePhotoAlbumReqBean extends BaseBean {
    private String pet_id;
    private String key;
    private String sort;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Sort is a String here but an int in PhotoAlbumResBean.PortrayBean, so moving a value between
     * the two needs parsing or formatting.
     */
    public String getSort() {
        return sort == null ? "" : sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
