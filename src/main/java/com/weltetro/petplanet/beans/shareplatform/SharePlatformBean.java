/*
 * One share target: a display name, an image resource id and a platform string, all fixed by the
 * constructor and read-only after it, since there are no setters.
 */
package com.weltetro.petplanet.beans.shareplatform;

public class SharePlatformBean {
    private String name;
    private int imgRes;
    private String platform;

    public SharePlatformBean(String name, int imgRes, String platform) {
        this.name = name;
        this.imgRes = imgRes;
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getPlatform() {
        return platform;
    }
}
