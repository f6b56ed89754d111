/*
 * Describes one topic: its id, title, desc, icon and a dynamic_num count. String getters replace
 * null with empty text, and dynamic_num is an int that reads 0 when absent.
 */
package com.weltetro.petplanet.beans.gettopicdetail;

import com.weltetro.petplanet.beans.BaseBean;

public class GetTopicDetailResBean extends BaseBean {
    private String topic_id;
    private String title;
    private String desc;
    private String icon;
    private int dynamic_num;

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

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returned as stored. Nothing here ties it to any list of items, so it is a reported figure,
     * not a computed one.
     */
    public int getDynamic_num() {
        return dynamic_num;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }
}
