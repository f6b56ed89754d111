/*
 * Names a pet and a task through pet_id and task_id strings; each getter returns "" when its field
 * is null.
 */
package com.weltetro.petplanet.beans.receivetask;

import com.weltetro.petplanet.beans.BaseBean;

public class ReceiveTaskReqBean extends BaseBean {
    private String pet_id;
    private String task_id;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getTask_id() {
        return task_id == null ? "" : task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
