/*
 * Carries a pet id with page and limit as strings, not as ints like BackPageReqBean; each getter
 * returns an empty string for an unset value.
 */
package com.weltetro.petplanet.beans.blacklist;

import com.weltetro.petplanet.beans.BaseBean;

public class BlackListReqBean extends BaseBean {
    private String pet_id;
    /**
     * Page numbers must be set as text, e.g. page 2 is set as "2".
     */
    private String page;
    private String limit;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getPage() {
        return page == null ? "" : page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit == null ? "" : limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
