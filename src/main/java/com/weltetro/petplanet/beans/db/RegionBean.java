/*
 * Holds one region row's province, city and district codes and names with an int type.
 * getPickerViewText, and toString through it, return the name at the level that type selects.
 */
package com.weltetro.petplanet.beans.db;

/**
 * 省市区数据，type 1:省 2:市 3:区县
 */
public class RegionBean {
    private String pcode;
    private String pname;
    private String ccode;
    private String cname;
    private String acode;
    private String aname;
    private int type;

    /**
     * Arguments go code then name at each level, while the table stores names before codes.
     */
    public RegionBean(String pcode, String pname, String ccode, String cname, String acode, String aname, int type) {
        this.pcode = pcode;
        this.pname = pname;
        this.ccode = ccode;
        this.cname = cname;
        this.acode = acode;
        this.aname = aname;
        this.type = type;
    }

    /**
     * Leaves all fields null and type 0.
     */
    public RegionBean() {
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getCcode() {
        return ccode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getAcode() {
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPickerViewText() {
        // Only 1 and 2 are tested, so any other type returns aname, such as DBManager's fixed 3 or
        // an unset 0.
        return type == 1 ? pname : type == 2 ? cname : aname;
    }

    /** 选择器显示的文字 */
    @Override
    public String toString() {
        return getPickerViewText();
    }
}
