/*
 * Carries one growth-timeline entry: string ids and labels, a long happen_time, two int codes for
 * type and content type, and an optional PictureDataBean with a key, size and format. Every String
 * getter and setter of the outer class swaps null for "". After any set the field holds a non-null
 * value, and reads return "" even for fields that were never set. The nested picture bean does no
 * such defaulting.
 */
package com.weltetro.petplanet.beans.pet.home;

import com.weltetro.petplanet.beans.BaseBean;

public class PetGrowUpResBean extends BaseBean {
    private String trend_id;
    private String title;
    /**
     * Primitive long, so an unset time reads as 0; this class fixes no unit for it.
     */
    private long happen_time;
    private String video_cover;
    /**
     * type and content_type are plain ints with no allowed-value check; unset, they read as 0.
     */
    private int type;
    private int content_type;
    /**
     * The only nested object field; it is left null when absent and returned as is, so callers
     * must null-check it before reading the key or size.
     */
    private PictureDataBean picture_data;
    private String note_id;
    private String remark;
    private String category_id;
    private String category_name;
    private String sub_category_id;
    private String sub_category_name;

    public String getTrend_id() {
        return trend_id == null ? "" : trend_id;
    }

    public void setTrend_id(String trend_id) {
        this.trend_id = trend_id == null ? "" : trend_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public long getHappen_time() {
        return happen_time;
    }

    public void setHappen_time(long happen_time) {
        this.happen_time = happen_time;
    }

    public String getVideo_cover() {
        return video_cover == null ? "" : video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover == null ? "" : video_cover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public PictureDataBean getPicture_data() {
        return picture_data;
    }

    public void setPicture_data(PictureDataBean picture_data) {
        this.picture_data = picture_data;
    }

    public String getNote_id() {
        return note_id == null ? "" : note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id == null ? "" : note_id;
    }

    public String getCategory_id() {
        return category_id == null ? "" : category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id == null ? "" : category_id;
    }

    public String getCategory_name() {
        return category_name == null ? "" : category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name == null ? "" : category_name;
    }

    public String getSub_category_id() {
        return sub_category_id == null ? "" : sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id == null ? "" : sub_category_id;
    }

    public String getSub_category_name() {
        return sub_category_name == null ? "" : sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name == null ? "" : sub_category_name;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    /**
     * Unlike the outer class, key is returned as stored and may be null. width, height and format
     * default to 0, so a size of 0 by 0 means either unset or given as zero.
     */
    public static class PictureDataBean {
        private String key;
        private int width;
        private int height;
        private int format;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getFormat() {
            return format;
        }

        public void setFormat(int format) {
            this.format = format;
        }
    }
}
