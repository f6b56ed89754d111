/*
 * Builds the request body for the release call: the pet that posts, a title, a topic id, a cover
 * string, a list of picture entries and one video entry. Every string getter, nested ones
 * included, returns an empty string for null. fastjson writes beans through their getters, so an
 * unset string is sent as an empty string rather than left out. The picture list and the video
 * object are returned as stored and may be null. PictureData and VideoData each hold a key plus a
 * float width and height, with an int format for pictures and a long vlength for video.
 */
package com.weltetro.petplanet.beans.release;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.List;

public class ReleaseReqBean extends BaseBean {
    private String pet_id;
    private String title;
    private String topic_id;
    private String cover;
    /**
     * There is no empty-list fallback, so this stays null unless the caller sets a list, even an
     * empty one.
     */
    private List<PictureData> picture_data;
    /**
     * Set independently of picture_data; the bean does not require one or the other.
     */
    private VideoData video_data;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic_id() {
        return topic_id == null ? "" : topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<PictureData> getPicture_data() {
        return picture_data;
    }

    public void setPicture_data(List<PictureData> picture_data) {
        this.picture_data = picture_data;
    }

    public VideoData getVideo_data() {
        return video_data;
    }

    public void setVideo_data(VideoData video_data) {
        this.video_data = video_data;
    }

    /**
     * One picture entry. width and height are floats, and format is an int code with no constants
     * defined here; all three default to 0 until set.
     */
    public static class PictureData {
        private String key;
        private float width;
        private float height;
        private int format;

        public String getKey() {
            return key == null ? "" : key;
        }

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
    }

    /**
     * One video entry. vlength is a long and, like width and height, defaults to 0 when unset.
     */
    public static class VideoData {
        private String key;
        private float width;
        private float height;
        private long vlength;

        public String getKey() {
            return key == null ? "" : key;
        }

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

        public long getVlength() {
            return vlength;
        }

        public void setVlength(long vlength) {
            this.vlength = vlength;
        }
    }
}
