/*
 * Carries a pet id, a trend id, a parent id and the comment content, all as strings; every getter
 * maps null to an empty string.
 */
package com.weltetro.petplanet.beans.commitcomment;

import com.weltetro.petplanet.beans.BaseBean;

public class CommitCommentReqBean extends BaseBean {
    private String pet_id;
    private String trend_id;
    /**
     * An unset parent_id reads as an empty string through its getter, the same as one set to "".
     */
    private String parent_id;
    private String content;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getTrend_id() {
        return trend_id == null ? "" : trend_id;
    }

    public void setTrend_id(String trend_id) {
        this.trend_id = trend_id;
    }

    public String getParent_id() {
        return parent_id == null ? "" : parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
