/*
 * Holds the upload token, upload address and key returned in a response. Each value is read
 * through a getter that maps null to an empty string, so a caller can pass it on without a null
 * check.
 */
package com.weltetro.petplanet.beans.uploadtoken;

import com.weltetro.petplanet.beans.ResponseBean;

public class GetUploadTokenResBean extends ResponseBean {
    String upload_token;//	七牛token
    String upload_url;//	七牛上传地址
    String src;//	上传使用的key

    public String getUpload_token() {
        return upload_token == null ? "" : upload_token;
    }

    public void setUpload_token(String upload_token) {
        this.upload_token = upload_token;
    }

    public String getUpload_url() {
        return upload_url == null ? "" : upload_url;
    }

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }

    public String getSrc() {
        return src == null ? "" : src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
