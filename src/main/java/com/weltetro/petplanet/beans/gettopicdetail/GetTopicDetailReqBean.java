/*
 * Holds the pet_id and topic_id parameters for a topic-detail request. Both getters fall back to
 * empty text, so neither value is ever null when read.
 */
package com.weltetro.petplanet.beans.gettopicdetail;

import com.weltetro.petplanet.beans.BaseBean;

public class GetTopicDetailReqBean extends BaseBean {
    private String pet_id;
    private String topic_id;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getTopic_id() {
        return topic_id == null ? "" : topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
