/*
 * Models one feed entry: its id and title, nested video, pet and topic data, counters, a comment
 * list, a picture list and detail push data, plus client-side flags for layout and reporting. The
 * outer class is Serializable, so writing an instance with Java serialization needs every
 * non-null, non-transient field object to be Serializable too; the nested classes it stores as
 * fields all are. type() feeds the multi-type adapter through TypeFactory double dispatch, as
 * UserBean does. The outer getters return fields as stored, null included, except getPicture_data,
 * which substitutes an empty list.
 */
package com.weltetro.petplanet.beans.videoinfo;

import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.decorate.Visitable;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.factory.TypeFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoInfoBean implements Serializable, Visitable {
    /**
     * 视频id
     */
    private String trend_id;

    /**
     * 标题
     */
    private String title;
    /**
     * 视频网络信息，来自七牛服务器返回
     */
    private VideoDataBean video_data;

    /**
     * 宠物信息
     */
    private PetInfoBean pet_info;

    /**
     * 话题信息
     */
    private TopicInfoBean topic_info;

    //评论总次数
    private int comment_count;

    //转发总次数
    private int forward_count;
    //举报次数
    private int feed_count;
    //是否好友
    private int is_friend;

    //内容类型
    private int content_type;
    //评论内容实体
    private List<GetCommentListResBean> comment;
    //图文数据
    private ArrayList<PictureDataBean> picture_data;

    /**
     * Defaults to false; it is a client-side layout flag read back through isPortraitVideo().
     */
    private boolean isPortraitVideo;	//是否竖屏视频
    /**
     * Defaults to false, so the comment edit box starts hidden until setCommentEdtShow(true) is
     * called.
     */
    private boolean isCommentEdtShow;	//是否显示评论编辑框

    private String cover;	//封面

    /**
     * This is the only field with a non-default initial value, so a new entry can be reported
     * until setCanFeed(false) is called. Java deserialization does not rerun this initializer; it
     * restores the stored value instead.
     */
    private boolean canFeed = true;	//是否可以举报

    private PushResBean push_data;//获取详情时返回值

    /**
     * Passes this entry back to the TypeFactory, so the factory method for VideoInfoBean chooses
     * the view type number.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    /**
     * Holds the remote video's key, size and duration. Width and height are floats, so a ratio
     * such as 720 / 1280 = 0.5625 divides without integer truncation.
     */
    public static class VideoDataBean implements Serializable {
        //七牛服务返回的key
        private String key;//	key
        private float width;//	宽
        private float height;//	高
        /**
         * An int here, whereas PictureDataBean keeps its vlength as a long.
         */
        private int vlength;//	视频时长
        public String getKey() {
            return key;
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

        public int getVlength() {
            return vlength;
        }

        public void setVlength(int vlength) {
            this.vlength = vlength;
        }
    }

    /**
     * Pet details for the entry. getPet_name maps a null name to an empty string, but getPet_id,
     * getIcon and getBreed can return null.
     */
    public static class PetInfoBean implements Serializable{
        private int member_type;//房客类型
        private String pet_id;//	宠物ID
        private String pet_name;//	宠物名称
        private String icon;//	宠物头像uri
        private String breed;//	宠物品种
        private int sex;//	性别
        private int food_count;//	食量
        private int belong;//用户ID

        public int getMember_type() {
            return member_type;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }

        public String getPet_id() {
            return pet_id;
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
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBreed() {
            return breed;
        }

        public void setBreed(String breed) {
            this.breed = breed;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getFood_count() {
            return food_count;
        }

        public void setFood_count(int food_count) {
            this.food_count = food_count;
        }

        public int getBelong() {
            return belong;
        }

        public void setBelong(int belong) {
            this.belong = belong;
        }
    }

    /**
     * Not Serializable, unlike the other nested classes, so Java serialization cannot write an
     * instance of it. Its two string getters map null to empty, and created_at defaults to zero.
     */
    public static class CommentBean {
        private String comment_id;
        private String content;
        private long created_at;

        public String getComment_id() {
            return comment_id == null ? "" : comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }
    }

    /**
     * Topic id and name; both getters return null while unset.
     */
    public static class TopicInfoBean implements Serializable{
        private String topic_id;//	话题ID
        private String title;//	话题名称

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getTrend_id() {
        return trend_id;
    }

    public void setTrend_id(String trend_id) {
        this.trend_id = trend_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when the entry has no video data, so check before reading the key or size.
     */
    public VideoDataBean getVideo_data() {
        return video_data;
    }

    public void setVideo_data(VideoDataBean video_data) {
        this.video_data = video_data;
    }

    /**
     * Returns null when unset, so read pet fields only after a null check.
     */
    public PetInfoBean getPet_info() {
        return pet_info;
    }

    public void setPet_info(PetInfoBean pet_info) {
        this.pet_info = pet_info;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public TopicInfoBean getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(TopicInfoBean topic_info) {
        this.topic_info = topic_info;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getForward_count() {
        return forward_count;
    }

    public void setForward_count(int forward_count) {
        this.forward_count = forward_count;
    }

    public int getFeed_count() {
        return feed_count;
    }

    public void setFeed_count(int feed_count) {
        this.feed_count = feed_count;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    /**
     * Returns a fresh empty list when nothing was set, so callers can iterate or call size()
     * without a null test. That list is not stored back into the field, so items added to it are
     * lost.
     */
    public ArrayList<PictureDataBean> getPicture_data() {
        return picture_data == null ? new ArrayList<PictureDataBean>() : picture_data;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show through
     * getPicture_data.
     */
    public void setPicture_data(ArrayList<PictureDataBean> picture_data) {
        this.picture_data = picture_data;
    }

    /**
     * Can return null when no comments were set, unlike getPicture_data.
     */
    public List<GetCommentListResBean> getComment() {
        return comment;
    }

    public void setComment(List<GetCommentListResBean> comment) {
        this.comment = comment;
    }

    public boolean isPortraitVideo() {
        return isPortraitVideo;
    }

    public void setPortraitVideo(boolean portraitVideo) {
        isPortraitVideo = portraitVideo;
    }

    public boolean isCommentEdtShow() {
        return isCommentEdtShow;
    }

    public void setCommentEdtShow(boolean commentEdtShow) {
        isCommentEdtShow = commentEdtShow;
    }

    public boolean isCanFeed() {
        return canFeed;
    }

    public void setCanFeed(boolean canFeed) {
        this.canFeed = canFeed;
    }

    /**
     * Null unless set, so callers that read push_data from a feed item must test for null first.
     */
    public PushResBean getPush_data() {
        return push_data;
    }

    public void setPush_data(PushResBean push_data) {
        this.push_data = push_data;
    }
}
