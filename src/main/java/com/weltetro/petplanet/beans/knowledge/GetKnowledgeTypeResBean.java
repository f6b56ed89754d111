/*
 * Represents one knowledge category as a category_id and a name, both Strings that read as empty
 * text when unset. category_id has the same name and type as the filter field in
 * GetKnowledgeListReqBean.
 */
package com.weltetro.petplanet.beans.knowledge;

import com.weltetro.petplanet.beans.BaseBean;

public class GetKnowledgeTypeResBean extends BaseBean {
    private String category_id;
    private String name;

    public String getCategory_id() {
        return category_id == null ? "" : category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
