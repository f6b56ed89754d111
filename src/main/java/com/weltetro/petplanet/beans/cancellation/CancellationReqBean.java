/*
 * Holds an int type, a code string and a reason text. The two string getters return empty strings
 * for null, while type reads 0 until set.
 */
package com.weltetro.petplanet.beans.cancellation;

import com.weltetro.petplanet.beans.BaseBean;

public class CancellationReqBean extends BaseBean {
    private int type;
    private String code;
    private String reason_str;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason_str() {
        return reason_str == null ? "" : reason_str;
    }

    public void setReason_str(String reason_str) {
        this.reason_str = reason_str;
    }
}
