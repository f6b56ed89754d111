/*
 * Identifies one note of one pet through pet_id and note_id strings; either getter returns "" when
 * its field is null.
 */
package com.weltetro.petplanet.beans.petrecord;

import com.weltetro.petplanet.beans.BaseBean;

public class DeletePetRecordReqBean extends BaseBean {
    private String pet_id;
    private String note_id;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getNote_id() {
        return note_id == null ? "" : note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }
}
