/*
 * Describes one picture or video item: remote keys, local file paths, duration, size, format and
 * two source flags. It is Serializable, so an instance can be written out whole with its field
 * values. The string setters, except setKey, store null as an empty string, and every string
 * getter also maps null to empty, so string reads never yield null.
 */
package com.weltetro.petplanet.beans.videoinfo;

import java.io.Serializable;

public class PictureDataBean implements Serializable {
    //七牛服务返回的key
    private String key;//	图片key
    private String qnVideoKey;//	视频的key。
    //视频图片数据
    private String imgPath;//	图片存储本地路径。
    private String videoPath;//	视频存储本地路径。
    private long vlength;//	视频时长
    /**
     * Kept as text rather than a boolean, so a cover check compares strings; a null passed to the
     * setter is stored as an empty string.
     */
    private String iscover;//	是否封面。true标识是封面。
    private float width;//	宽
    private float height;//	高
    private int format;//格式
    private boolean isFormJG;//是否来自极光存储桶
    /**
     * Starts false, so an item is not marked local until setLocalMedia(true) is called.
     */
    private boolean isLocalMedia = false;	//是否是本地选择的图片


    public String getQnVideoKey() {
        return qnVideoKey == null ? "" : qnVideoKey;
    }

    public void setQnVideoKey(String qnVideoKey) {
        this.qnVideoKey = qnVideoKey == null ? "" : qnVideoKey;
    }

    public String getImgPath() {
        return imgPath == null ? "" : imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath == null ? "" : imgPath;
    }

    public String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath == null ? "" : videoPath;
    }

    public long getVlength() {
        return vlength;
    }

    public void setVlength(long vlength) {
        this.vlength = vlength;
    }

    public String getIscover() {
        return iscover == null ? "" : iscover;
    }

    public void setIscover(String iscover) {
        this.iscover = iscover == null ? "" : iscover;
    }

    public boolean isFormJG() {
        return isFormJG;
    }

    public void setFormJG(boolean formJG) {
        isFormJG = formJG;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    /**
     * Unlike the other string setters, this stores null as given; getKey still returns an empty
     * string for it.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public boolean isLocalMedia() {
        return isLocalMedia;
    }

    public void setLocalMedia(boolean localMedia) {
        isLocalMedia = localMedia;
    }
}
