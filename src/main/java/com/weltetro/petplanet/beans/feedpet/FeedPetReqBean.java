/*
 * Holds the parameters for a feed-pet request: two pet ids (pet_id and aim_pet_id) and page plus
 * limit for paging.
 */
package com.weltetro.petplanet.beans.feedpet;

import com.weltetro.petplanet.beans.BaseBean;

public class FeedPetReqBean extends BaseBean {
    private String pet_id;
    private String aim_pet_id;
    private int page;
    private int limit;

    /**
     * Returns empty text instead of null, so callers need no null check. The field itself still
     * holds null until it is set.
     */
    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getAim_pet_id() {
        return aim_pet_id == null ? "" : aim_pet_id;
    }

    public void setAim_pet_id(String aim_pet_id) {
        this.aim_pet_id = aim_pet_id;
    }

    /**
     * page and limit read 0 when never set, and nothing here checks their range.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
