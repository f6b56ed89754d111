/*
 * Holds the filters for a knowledge list request: pet_id, module, category_id, search text, and
 * page plus limit for paging. Every String filter reads back as empty text when unset. To callers,
 * an unset filter and one set to "" therefore look the same.
 */
package com.weltetro.petplanet.beans.knowledge;

import com.weltetro.petplanet.beans.BaseBean;

public class GetKnowledgeListReqBean extends BaseBean {
    private String pet_id;
    private String module;
    private String category_id;
    private String search;
    private int page;
    private int limit;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getModule() {
        return module == null ? "" : module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getCategory_id() {
        return category_id == null ? "" : category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSearch() {
        return search == null ? "" : search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * page and limit are ints that default to 0, and this class enforces no bounds on them.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
