/*
 * Holds the parameters for fetching the replies under one comment, identified by parent_id, with
 * page and limit for paging.
 */
package com.weltetro.petplanet.beans.getcomment;

import com.weltetro.petplanet.beans.BaseBean;

public class GetSecondCommentReqBean extends BaseBean {
    private String parent_id;
    private int page;
    private int limit;

    /**
     * Yields empty text rather than null when parent_id was never set.
     */
    public String getParent_id() {
        return parent_id == null ? "" : parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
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
