/*
 * Holds an int push type and one DataBean of detail fields. DataBean implements Serializable on
 * its own. Its String getters return "" for null, its int fields read as 0, and getSharesource
 * returns the list as stored.
 */
package com.weltetro.petplanet.beans.push;

import com.weltetro.petplanet.beans.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PushResBean extends BaseBean {
    private int pushtype;
    /**
     * data stays null until it is set, and getData has no fallback, so code reading the detail
     * must check it first.
     */
    private DataBean data;

    public int getPushtype() {
        return pushtype;
    }

    public void setPushtype(int pushtype) {
        this.pushtype = pushtype;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because DataBean is Serializable, it can be passed on by itself. Serialization only succeeds
     * if the List implementation held in sharesource is also serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * pid and dtype are ints while did is a String. The ints read as 0 when unset, because
         * only the String getters have a null fallback.
         */
        private int pid;
        private String did;
        private int dtype;
        private int status;
        private String url;
        private String title;
        private String des;
        private String img;
        private String extras;
        /**
         * getSharesource returns this list as stored, which is null if it was never set.
         */
        private List<String> sharesource;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getDid() {
            return did == null ? "" : did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public int getDtype() {
            return dtype;
        }

        public void setDtype(int dtype) {
            this.dtype = dtype;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des == null ? "" : des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getImg() {
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getExtras() {
            return extras == null ? "" : extras;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public List<String> getSharesource() {
            return sharesource;
        }

        public void setSharesource(List<String> sharesource) {
            this.sharesource = sharesource;
        }
    }
}
