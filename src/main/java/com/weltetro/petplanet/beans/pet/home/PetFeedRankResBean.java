/*
 * Holds a feeding-rank result: one MineBean for the current entry and a list of ListBean rows.
 * Each entry carries an icon, a pet name, a feed count kept as a String and an integer position.
 * The classes only store and return values. Their only logic is that some getters and setters
 * replace a null string with "".
 */
package com.weltetro.petplanet.beans.pet.home;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.List;

public class PetFeedRankResBean extends BaseBean {

    /**
     * Single entry that stays null if it is never set; getMine does no defaulting.
     */
    private MineBean mine;
    private List<ListBean> list;

    public MineBean getMine() {
        return mine;
    }

    public void setMine(MineBean mine) {
        this.mine = mine;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * icon is normalised on both set and get, while pet_name is normalised only on read, so the
     * field can hold null but getPet_name still returns "".
     */
    public static class MineBean {

        private String icon;
        private String pet_name;
        private String feed_count;
        private int position;

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon == null ? "" : icon;
        }

        public String getPet_name() {
            return pet_name == null ? "" : pet_name;
        }

        public void setPet_name(String pet_name) {
            this.pet_name = pet_name;
        }

        public String getFeed_count() {
            // Returned as stored, so a count that was never set comes back null rather than "".
            return feed_count;
        }

        public void setFeed_count(String feed_count) {
            this.feed_count = feed_count;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public static class ListBean {

        /**
         * member_id and position are primitives, so unset values read as 0. Among the strings,
         * icon and feed_count come back null when unset, while pet_name and pet_id are read back
         * as "".
         */
        private int member_id;
        private String icon;
        private String pet_name;
        private String feed_count;
        private int position;
        private String pet_id;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPet_name() {
            return pet_name == null? "":pet_name;
        }

        public void setPet_name(String pet_name) {
            this.pet_name = pet_name;
        }

        public String getFeed_count() {
            return feed_count;
        }

        public void setFeed_count(String feed_count) {
            this.feed_count = feed_count;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getPet_id() {
            return pet_id == null ? "" : pet_id;
        }

        public void setPet_id(String pet_id) {
            this.pet_id = pet_id;
        }
    }
}
