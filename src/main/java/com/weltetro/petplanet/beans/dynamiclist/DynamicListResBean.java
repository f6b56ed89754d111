/*
 * Holds one page of a community view: a community_info header and five lists named announcement,
 * banner_info, topic, feed_list and trend, the last of which reuses VideoInfoBean. The nested
 * static classes describe the list entries. CommunityInfoBean, AnnouncementBean and BannerInfoBean
 * each carry a PushResBean payload. Object and list getters return the stored reference, which is
 * null until set, while the nested string getters map null to an empty string.
 */
package com.weltetro.petplanet.beans.dynamiclist;

import com.weltetro.petplanet.beans.BaseBean;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;

import java.io.Serializable;
import java.util.List;

public class DynamicListResBean extends BaseBean {
    /**
     * CommunityInfoBean is the only nested type here that implements Serializable, so only it can
     * be written to a Java serialization stream on its own.
     */
    private CommunityInfoBean community_info;
    /**
     * Each list may be null rather than empty until it is set, so code that iterates it needs a
     * null check.
     */
    private List<AnnouncementBean> announcement;
    private List<BannerInfoBean> banner_info;
    private List<TopicBean> topic;
    private List<FeedListBean> feed_list;
    /**
     * Entries use VideoInfoBean from another package, so that type's fields decide what each trend
     * item holds.
     */
    private List<VideoInfoBean> trend;

    public CommunityInfoBean getCommunity_info() {
        return community_info;
    }

    public void setCommunity_info(CommunityInfoBean community_info) {
        this.community_info = community_info;
    }

    public List<AnnouncementBean> getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(List<AnnouncementBean> announcement) {
        this.announcement = announcement;
    }

    public List<BannerInfoBean> getBanner_info() {
        return banner_info;
    }

    public void setBanner_info(List<BannerInfoBean> banner_info) {
        this.banner_info = banner_info;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public List<FeedListBean> getFeed_list() {
        return feed_list;
    }

    public void setFeed_list(List<FeedListBean> feed_list) {
        this.feed_list = feed_list;
    }

    public List<VideoInfoBean> getTrend() {
        return trend;
    }

    public void setTrend(List<VideoInfoBean> trend) {
        this.trend = trend;
    }

    /**
     * A static nested class, so it can be built without an outer DynamicListResBean. It holds the
     * community's name, icon, area, member data, a pet's id, name and icon, illustrations and a
     * push payload.
     */
    public static class CommunityInfoBean implements Serializable {
        private String name;
        private String icon;
        private String area_name;
        /**
         * member_count is text, not an int like TopicBean.dynamic_num, so any arithmetic on it
         * needs parsing first.
         */
        private String member_count;
        private String member_id;
        private String pet_id;
        private String pet_name;
        private String pet_icon;
        /**
         * A plain array with no empty fallback. Its getter returns null when unset, and otherwise
         * returns the same array, not a copy, so a caller's edits reach this bean.
         */
        private String[] illustration_info;
        /**
         * Null until set; the empty fallback of the string getters does not apply here.
         */
        private PushResBean push_data;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getArea_name() {
            return area_name == null ? "" : area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getMember_count() {
            return member_count == null ? "" : member_count;
        }

        public void setMember_count(String member_count) {
            this.member_count = member_count;
        }

        public String getMember_id() {
            return member_id == null ? "" : member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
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

        public String[] getIllustration_info() {
            return illustration_info;
        }

        public void setIllustration_info(String[] illustration_info) {
            this.illustration_info = illustration_info;
        }

        public PushResBean getPush_data() {
            return push_data;
        }

        public void setPush_data(PushResBean push_data) {
            this.push_data = push_data;
        }
    }

    /**
     * One announcement: an int type that reads 0 until set, a title, and a push payload.
     */
    public static class AnnouncementBean {
        private int type;
        private String title;
        /**
         * The same PushResBean type as in the header and the banners.
         */
        private PushResBean push_data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public PushResBean getPush_data() {
            return push_data;
        }

        public void setPush_data(PushResBean push_data) {
            this.push_data = push_data;
        }
    }

    /**
     * One banner: an icon string and a push payload, which stays null until set.
     */
    public static class BannerInfoBean {
        private String icon;
        private PushResBean push_data;

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public PushResBean getPush_data() {
            return push_data;
        }

        public void setPush_data(PushResBean push_data) {
            this.push_data = push_data;
        }
    }

    /**
     * One topic with a string id, title, subtitle and icon, plus two ints that read 0 until set.
     */
    public static class TopicBean {
        private String topic_id;
        private String title;
        private String sub_title;
        private String icon;
        /**
         * Held as an int, unlike the text member_count of CommunityInfoBean.
         */
        private int dynamic_num;
        /**
         * This class defines no named constants for topic_type, so its values are bare ints.
         */
        private int topic_type;

        public String getTopic_id() {
            return topic_id == null ? "" : topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title == null ? "" : sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getDynamic_num() {
            return dynamic_num;
        }

        public void setDynamic_num(int dynamic_num) {
            this.dynamic_num = dynamic_num;
        }

        public int getTopic_type() {
            return topic_type;
        }

        public void setTopic_type(int topic_type) {
            this.topic_type = topic_type;
        }
    }

    /**
     * One feed_list entry with the same four fields as FeedListResBean.FeedWeekListBean, but
     * without its position, so the two are not interchangeable.
     */
    public static class FeedListBean {
        private String pet_id;
        private String pet_name;
        private String icon;
        /**
         * Held as text, so ordering entries by it needs parsing first, since string order puts "9"
         * after "10".
         */
        private String feed_weight_count;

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

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getFeed_weight_count() {
            // Returns an empty string when unset, and Integer.parseInt fails on an empty string,
            // so callers that parse this value must handle that case.
            return feed_weight_count == null ? "" : feed_weight_count;
        }

        public void setFeed_weight_count(String feed_weight_count) {
            this.feed_weight_count = feed_weight_count;
        }
    }
}
