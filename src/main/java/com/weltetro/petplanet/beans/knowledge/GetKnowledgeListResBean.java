/*
 * Represents one knowledge list item as a title plus a PushResBean payload. The title falls back
 * to empty text, but push_data is returned as set and may be null.
 */
package com.weltetro.petplanet.beans.knowledge;

import com.weltetro.petplanet.beans.BaseBean;
import com.weltetro.petplanet.beans.push.PushResBean;

public class GetKnowledgeListResBean extends BaseBean {
    private String title;
    private PushResBean push_data;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PushResBean getPush_data() {
        return push_data;
    }

    public void setPush_data(PushResBean push_data) {
        this.push_data = push_data;
    }
}
