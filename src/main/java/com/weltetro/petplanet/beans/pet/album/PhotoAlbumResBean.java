/*
 * Holds a list of portray entries, each pairing a key string with an int sort value; callers read
 * the list, then each entry's fields.
 */
package com.weltetro.petplanet.beans.pet.album;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.List;

public class PhotoAlbumResBean extends BaseBean {
    private List<PortrayBean> portray;

    public List<PortrayBean> getPortray() {
        // Returns the list exactly as stored, so it is null when nothing was set and callers must
        // check before iterating.
        return portray;
    }

    public void setPortray(List<PortrayBean> portray) {
        this.portray = portray;
    }

    public static class PortrayBean {
        private String key;
        private int sort;

        public String getKey() {
            return key == null ? "" : key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
