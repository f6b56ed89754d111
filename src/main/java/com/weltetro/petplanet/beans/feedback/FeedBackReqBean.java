/*
 * Carries a pet id, the content text and an img string array. The two string getters return empty
 * for null, but the array getter can return null.
 */
package com.weltetro.petplanet.beans.feedback;

import com.weltetro.petplanet.beans.BaseBean;

public class FeedBackReqBean extends BaseBean {
    private String pet_id;
    private String content;
    private String[] img;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getImg() {
        // Returns the stored array itself, not a copy.
        return img;
    }

    public void setImg(String[] img) {
        this.img = img;
    }
}
