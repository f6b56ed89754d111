/*
 * Holds the single pet_id parameter for a hot-topic list request. getPet_id returns empty text if
 * it was never set.
 */
package com.weltetro.petplanet.beans.gethottopic;

import com.weltetro.petplanet.beans.BaseBean;

public class GetHotTopicListReqBean extends BaseBean {
    private String pet_id;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }
}
