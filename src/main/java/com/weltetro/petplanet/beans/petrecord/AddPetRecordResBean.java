/*
 * Holds one note id; both getter and setter turn null into "", so reading it never yields null.
 */
package com.weltetro.petplanet.beans.petrecord;

import com.weltetro.petplanet.beans.BaseBean;

public class AddPetRecordResBean extends BaseBean {

    /**
     * note_id :
     */

    private String note_id;

    public String getNote_id() {
        return null == note_id ? "" : note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = null == note_id ? "" : note_id;
    }
}
