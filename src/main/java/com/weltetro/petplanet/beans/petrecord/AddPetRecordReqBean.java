/*
 * Carries the fields for adding a pet record: a type code, a pet id, category and subcategory ids,
 * a remark, a happen time as a long and an amount as a float. The category ids and the remark are
 * normalised so that their getters and setters turn null into "". pet_id is stored and returned
 * exactly as given, so it can be null.
 */
package com.weltetro.petplanet.beans.petrecord;

import com.weltetro.petplanet.beans.BaseBean;

public class AddPetRecordReqBean extends BaseBean {
    private int type;
    private String pet_id;
    private String category_id;
    private String sub_category_id;
    private String remark;
    private long happen_time;
    /**
     * Held as a float, so an amount such as 99.6 is kept as the nearest float value rather than
     * exactly.
     */
    private float money;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the raw field, which is null if setPet_id was never called or was given null.
     */
    public String getPet_id() {
        return pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getCategory_id() {
        return null == category_id ? "" : category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = null == category_id ? "" : category_id;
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
