/*
 * Carries a pet id, an int type, and page and limit ints. Only pet_id has a null-to-"" fallback;
 * the ints read as 0 when unset.
 */
package com.weltetro.petplanet.beans.petrecord;

import com.weltetro.petplanet.beans.BaseBean;

public class PetRecordReqBean extends BaseBean {
    private String pet_id;
    /**
     * type is stored without any check on its range, so any int set here is kept.
     */
    private int type;
    private int page;
    private int limit;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
