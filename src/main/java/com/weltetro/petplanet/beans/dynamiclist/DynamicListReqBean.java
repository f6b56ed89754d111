/*
 * Holds a pet id, a tab, a topic id, and page and limit, all as strings. Every getter returns an
 * empty string for an unset field, so nothing read through them is null.
 */
package com.weltetro.petplanet.beans.dynamiclist;

import com.weltetro.petplanet.beans.BaseBean;

public class DynamicListReqBean extends BaseBean {
    private String pet_id;
    private String tab;
    private String topic_id;
    /**
     * page and limit are text here, but FeedListReqBean holds the same names as ints; e.g. page 3
     * is set as "3".
     */
    private String page;
    private String limit;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getTab() {
        return tab == null ? "" : tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getTopic_id() {
        return topic_id == null ? "" : topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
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
