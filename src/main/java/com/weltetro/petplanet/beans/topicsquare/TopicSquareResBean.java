/*
 * One element of the getTopicSquareList array: a topic id, a title, an icon, dynamic_num as a
 * count and topic_type as an int code. Null strings read as empty strings, and both ints default
 * to 0 when absent from the JSON.
 */
package com.weltetro.petplanet.beans.topicsquare;

import com.weltetro.petplanet.beans.BaseBean;

public class TopicSquareResBean extends BaseBean {
    private String topic_id;
    private String title;
    private String icon;
    private int dynamic_num;
    /**
     * An int code with no named values in this file, so callers compare raw numbers.
     */
    private int topic_type;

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

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getDynamic_num() {
        return dynamic_num;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public int getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(int topic_type) {
        this.topic_type = topic_type;
    }
}
