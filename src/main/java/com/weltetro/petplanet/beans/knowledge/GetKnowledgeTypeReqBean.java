/*
 * Holds the pet_id and type parameters for a knowledge category request. Both are text and read as
 * empty strings when not set.
 */
package com.weltetro.petplanet.beans.knowledge;

import com.weltetro.petplanet.beans.BaseBean;

public class GetKnowledgeTypeReqBean extends BaseBean {
    private String pet_id;
    private String type;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
