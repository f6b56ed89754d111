/*
 * Holds the fields for changing an existing pet record. It has the same fields as
 * AddPetRecordReqBean except that note_id replaces type. All String fields except pet_id turn null
 * into "" in getter and setter. pet_id is stored and returned as given.
 */
package com.weltetro.petplanet.beans.petrecord;

import com.weltetro.petplanet.beans.BaseBean;

public class ModifyPetRecordReqBean extends BaseBean {
    private String pet_id;
    private String note_id;
    private String category_id;
    private String sub_category_id;
    private String remark;
    private long happen_time;
    private float money;

    public String getCategory_id() {
        return null == category_id ? "" : category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = null == category_id ? "" : category_id;
    }

    /**
     * Returns the raw field, which may be null; unlike the other String getters here, it has no ""
     * fallback.
     */
    public String getPet_id() {
        return pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    /**
     * A missing note id reaches the caller as "" rather than null, so an isEmpty check is enough
     * to detect it.
     */
    public String getNote_id() {
        return null == note_id ? "" : note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = null == note_id ? "" : note_id;
    }

    public String getSub_category_id() {
        return null == sub_category_id ? "" : sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = null == sub_category_id ? "" : sub_category_id;
    }

    public String getRemark() {
        return null == remark ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = null == remark ? "" : remark;
    }

    public long getHappen_time() {
        return happen_time;
    }

    public void setHappen_time(long happen_time) {
        this.happen_time = happen_time;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
