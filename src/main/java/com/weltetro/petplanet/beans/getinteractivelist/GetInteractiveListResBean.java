/*
 * Models one entry in an interaction list: two int codes (type and module), a go_id, the acting
 * pet's id, name and icon, comment text, a goods_num value, a created_at time, and picture or
 * video data. String getters return empty text for null. picture_data is returned exactly as set
 * and may be null.
 */
package com.weltetro.petplanet.beans.getinteractivelist;

import com.weltetro.petplanet.beans.BaseBean;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;

public class GetInteractiveListResBean extends BaseBean {
    /**
     * type and module are raw int codes, with no checks or constants here. An unset value reads 0.
     */
    private int type;
    private int module;
    private String go_id;
    private String pet_id;
    private String pet_name;
    private String pet_icon;
    private int member_type;
    private String comment_content;
    /**
     * goods_num is text, not a number, so counting or sorting by it needs parsing.
     */
    private String goods_num;
    /**
     * A long, so it holds values beyond the int range. It reads 0 when absent.
     */
    private long created_at;
    /**
     * video_data is plain text, but picture_data is a PictureDataBean object returned without a
     * null fallback.
     */
    private PictureDataBean picture_data;
    private String video_data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public String getGo_id() {
        return go_id == null ? "" : go_id;
    }

    public void setGo_id(String go_id) {
        this.go_id = go_id;
    }

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getPet_name() {
        return pet_name == null ? "" : pet_name;
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    public String getPet_icon() {
        return pet_icon == null ? "" : pet_icon;
    }

    public void setPet_icon(String pet_icon) {
        this.pet_icon = pet_icon;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public String getComment_content() {
        return comment_content == null ? "" : comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getGoods_num() {
        return goods_num == null ? "" : goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public PictureDataBean getPicture_data() {
        return picture_data;
    }

    public void setPicture_data(PictureDataBean picture_data) {
        this.picture_data = picture_data;
    }

    public String getVideo_data() {
        return video_data == null ? "" : video_data;
    }

    public void setVideo_data(String video_data) {
        this.video_data = video_data;
    }
}
