/*
 * Represents one hot topic as an id and a title. Each is returned as empty text instead of null,
 * so list code can show them without checks.
 */
package com.weltetro.petplanet.beans.gethottopic;

import com.weltetro.petplanet.beans.BaseBean;

public class GetHotTopicListResBean extends BaseBean {
    private String topic_id;
    private String title;

    public String getTopic_id() {
        return topic_id == null ? "" : topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
