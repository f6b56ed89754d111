/*
 * Models one entry of a comment list: a top-level comment with its author pet's details, text and
 * time label, plus replies held in the nested SubComment type. Every String getter turns null into
 * empty text, so display code can bind fields directly, and int fields read 0 when never set. The
 * reply list is returned as the same reference given to setSub_comment and may be null.
 */
package com.weltetro.petplanet.beans.getcomment;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.List;

public class GetCommentListResBean extends BaseBean {
    private String comment_id;
    private String pet_id;
    private String pet_name;
    private String icon;
    private String breed;
    /**
     * sex and member_type are plain int codes that are not decoded here. Unset values read 0.
     */
    private int sex;
    private int member_type;
    private String content;
    private String time_desc;
    /**
     * Stored on its own rather than computed from sub_comment, so it can differ from the list
     * size. For example, a count of 5 can sit beside a list holding only 2 replies.
     */
    private int sub_comment_count;
    private List<SubComment> sub_comment;

    public String getComment_id() {
        return comment_id == null ? "" : comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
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

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBreed() {
        return breed == null ? "" : breed;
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

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime_desc() {
        return time_desc == null ? "" : time_desc;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public int getSub_comment_count() {
        return sub_comment_count;
    }

    public void setSub_comment_count(int sub_comment_count) {
        this.sub_comment_count = sub_comment_count;
    }

    /**
     * Returns null, not an empty list, when no replies were set, so iterate only after a null
     * check.
     */
    public List<SubComment> getSub_comment() {
        return sub_comment;
    }

    /**
     * Keeps the caller's list object, so later changes to that list show through this bean.
     */
    public void setSub_comment(List<SubComment> sub_comment) {
        this.sub_comment = sub_comment;
    }

    /**
     * Repeats the parent's author and content fields and adds the pet being replied to. It has no
     * reply list of its own, so nesting stops at one level.
     */
    public static class SubComment {
        private String comment_id;
        private String pet_id;
        private String pet_name;
        private String icon;
        private String breed;
        private int sex;
        private int member_type;
        private String content;
        private String time_desc;
        /**
         * Held as an int, unlike the String pet_id fields. An unset value reads 0, and comparing
         * it with a pet_id needs a conversion.
         */
        private int reply_pet_id;
        private String reply_pet_name;

        public String getComment_id() {
            return comment_id == null ? "" : comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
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

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBreed() {
            return breed == null ? "" : breed;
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

        public int getMember_type() {
            return member_type;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime_desc() {
            return time_desc == null ? "" : time_desc;
        }

        public void setTime_desc(String time_desc) {
            this.time_desc = time_desc;
        }

        public int getReply_pet_id() {
            return reply_pet_id;
        }

        public void setReply_pet_id(int reply_pet_id) {
            this.reply_pet_id = reply_pet_id;
        }

        /**
         * Falls back to empty text like the other String getters, so a reply with no target name
         * yields "" rather than null.
         */
        public String getReply_pet_name() {
            return reply_pet_name == null ? "" : reply_pet_name;
        }

        public void setReply_pet_name(String reply_pet_name) {
            this.reply_pet_name = reply_pet_name;
        }
    }
}
