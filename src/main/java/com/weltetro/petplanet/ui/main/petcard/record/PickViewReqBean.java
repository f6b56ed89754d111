/*
 * Carries one picker opening: the row labels PickViewHelper fills in, the stored values of a
 * record being edited, its add-or-modify type and form position, and the tag lists for the event
 * row. String getters return "" for null and string setters store "" for null, so those values
 * never come back null. The list getters return a new empty list when unset, but PickViewHelper
 * reads the package-private list fields directly and so can see null.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import com.weltetro.petplanet.beans.petrecord.PetRecordResBean;

import java.util.ArrayList;
import java.util.List;

public class PickViewReqBean {
    private String title;
    private String date;
    private String event;
    private String funds;
    private String fund_hint;
    private String remark_key;
    private String remark_hint;
    /**
     * Amount of the edited fund record; PickViewHelper puts it in the amount field only when it is
     * above 0.
     */
    private float money;
    /**
     * Seconds since the epoch; 0 means none, which leaves the wheels on the current time and the
     * date text empty.
     */
    private long happen_time;
    private String remark;


    /**
     * Sent only with modify requests, to identify the record being changed.
     */
    private String note_id;

    /**
     * type为1是添加，2是修改
     */
    int type;
    /**
     * position为0 是记录疫苗，1是记录驱虫，2是记录体重,3是提醒
     */
    int position;

    //疫苗或者驱虫的子分类id
    private String sub_category_id;


    //资金账本项目分类id
    String categoryId;

    //资金账本项目
    List<PetRecordResBean.CategroyBean> mCategroyBeans;

    //宠物驱虫类型
    List<PetRecordResBean.CategroyBean.SubCatBean> subCatBeans;


    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date == null ? "" : date;
    }

    public String getEvent() {
        return event == null ? "" : event;
    }

    public void setEvent(String event) {
        this.event = event == null ? "" : event;
    }

    public String getFunds() {
        return funds == null ? "" : funds;
    }

    public void setFunds(String funds) {
        this.funds = funds == null ? "" : funds;
    }

    public String getFund_hint() {
        return fund_hint == null ? "" : fund_hint;
    }

    public void setFund_hint(String fund_hint) {
        this.fund_hint = fund_hint == null ? "" : fund_hint;
    }

    public String getRemark_key() {
        return remark_key == null ? "" : remark_key;
    }

    public void setRemark_key(String remark_key) {
        this.remark_key = remark_key == null ? "" : remark_key;
    }

    public String getRemark_hint() {
        return remark_hint == null ? "" : remark_hint;
    }

    public void setRemark_hint(String remark_hint) {
        this.remark_hint = remark_hint == null ? "" : remark_hint;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public long getHappen_time() {
        return happen_time;
    }

    public void setHappen_time(long happen_time) {
        this.happen_time = happen_time;
    }

    /**
     * PickViewHelper uses this only for edits (type 2), as the starting sub-category id and to
     * look up the preselected tag.
     */
    public String getSub_category_id() {
        return sub_category_id == null ? "" : sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id == null ? "" : sub_category_id;
    }

    public String getNote_id() {
        return note_id == null ? "" : note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id == null ? "" : note_id;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    /**
     * 1 means add and 2 means modify; PickViewHelper sends no request for any other value.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only the pet page picks labels by position, but on either page 3 switches the picker to
     * minute precision and 2 turns the remark field into a decimal input.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId == null ? "" : categoryId;
    }

    /**
     * Never returns null, yet the field itself may be null, and PickViewHelper checks the field
     * and skips the tag grid when it is.
     */
    public List<PetRecordResBean.CategroyBean.SubCatBean> getSubCatBeans() {
        if (subCatBeans != null) {
            return subCatBeans;
        } else {
            return new ArrayList<>();
        }
    }

    public void setSubCatBeans(List<PetRecordResBean.CategroyBean.SubCatBean> subCatBeans) {
        this.subCatBeans = subCatBeans;
    }


    /**
     * Works the same way; on the fund page a null field makes PickViewHelper show a toast instead
     * of the grid.
     */
    public List<PetRecordResBean.CategroyBean> getCategroyBeans() {
        if (mCategroyBeans != null) {
            return mCategroyBeans;
        } else {
            return new ArrayList<>();
        }
    }

    public void setCategroyBeans(List<PetRecordResBean.CategroyBean> mCategroyBeans) {
        this.mCategroyBeans = mCategroyBeans;
    }

}
