/*
 * Aggregates one pet card response: a friend flag, the pet's profile, its coin and feeding
 * progress, a default category, a list of card categories, coin rule groups and an embedded
 * PushResBean. The nested types are plain value holders. Their only logic is in PetInfoBean, whose
 * String getters and setters replace null with "". PetInfoBean and PetCoinProcessBean implement
 * Serializable, as do the nested types of their fields, so either can be serialized on its own.
 * GetCoinRuleBean does not implement it.
 */
package com.weltetro.petplanet.beans.petcardhome;

import com.weltetro.petplanet.beans.BaseBean;
import com.weltetro.petplanet.beans.push.PushResBean;

import java.io.Serializable;
import java.util.List;

public class PetCardHomeResBean extends BaseBean {

    /**
     * An int, so a response without it reads as 0; no value range is enforced here.
     */
    private int is_friend;
    /**
     * Object fields in this class are returned as stored with no defaults, so each may be null and
     * callers should check before descending into them.
     */
    private PetInfoBean pet_info;
    private PetCoinProcessBean pet_coin_process;
    private DefaultCategoryBean default_category;
    private List<PetCardCategroyBean> pet_card_categroy;
    private List<GetCoinRuleBean> get_coin_rule;
    /**
     * Reuses the push response type from the push package rather than a nested class, so changes
     * to that type reach this response too.
     */
    private PushResBean push_data;

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public PetInfoBean getPet_info() {
        return pet_info;
    }

    public void setPet_info(PetInfoBean pet_info) {
        this.pet_info = pet_info;
    }

    public PetCoinProcessBean getPet_coin_process() {
        return pet_coin_process;
    }

    public void setPet_coin_process(PetCoinProcessBean pet_coin_process) {
        this.pet_coin_process = pet_coin_process;
    }

    public DefaultCategoryBean getDefault_category() {
        return default_category;
    }

    public void setDefault_category(DefaultCategoryBean default_category) {
        this.default_category = default_category;
    }

    public List<PetCardCategroyBean> getPet_card_categroy() {
        return pet_card_categroy;
    }

    public void setPet_card_categroy(List<PetCardCategroyBean> pet_card_categroy) {
        this.pet_card_categroy = pet_card_categroy;
    }

    public List<GetCoinRuleBean> getGet_coin_rule() {
        return get_coin_rule;
    }

    public void setGet_coin_rule(List<GetCoinRuleBean> get_coin_rule) {
        this.get_coin_rule = get_coin_rule;
    }


    public PushResBean getPush_data() {
        return push_data;
    }

    public void setPush_data(PushResBean push_data) {
        this.push_data = push_data;
    }

    /**
     * Every String field here is defaulted on both set and get, so getPet_name and the other
     * string getters never return null. The int and long fields read as 0 when unset.
     */
    public static class PetInfoBean implements Serializable{

        private String pet_id;
        private String pet_name;
        private int sex;
        /**
         * age is an object and is not defaulted, so getAge may return null even though the strings
         * never do.
         */
        private AgeBean age;
        /**
         * birthday and arrive_time are raw longs passed through unchanged; this class does no date
         * conversion or unit check.
         */
        private long birthday;
        private long arrive_time;
        private String breed_id;
        private String breed;
        private String pet_icon;
        /**
         * Held as an int, so it stores whole units only; the unit itself is not fixed here.
         */
        private int weight;
        private String motto;
        /**
         * The counters are plain ints with no lower-bound check, so a negative value set here is
         * returned unchanged.
         */
        private int food_count;
        private int coin_count;
        private String nick_name;
        private String community_id;
        private String community_icon;
        private String community_name;

        public String getPet_id() {
            return pet_id == null ? "" : pet_id;
        }

        public void setPet_id(String pet_id) {
            this.pet_id = pet_id == null ? "" : pet_id;
        }

        public String getPet_name() {
            return pet_name == null ? "" : pet_name;
        }

        public void setPet_name(String pet_name) {
            this.pet_name = pet_name == null ? "" : pet_name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public AgeBean getAge() {
            return age;
        }

        public void setAge(AgeBean age) {
            this.age = age;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public long getArrive_time() {
            return arrive_time;
        }

        public void setArrive_time(long arrive_time) {
            this.arrive_time = arrive_time;
        }

        public String getBreed_id() {
            return breed_id == null ? "" : breed_id;
        }

        public void setBreed_id(String breed_id) {
            this.breed_id = breed_id == null ? "" : breed_id;
        }

        public String getBreed() {
            return breed == null ? "" : breed;
        }

        public void setBreed(String breed) {
            this.breed = breed == null ? "" : breed;
        }

        public String getPet_icon() {
            return pet_icon == null ? "" : pet_icon;
        }

        public void setPet_icon(String pet_icon) {
            this.pet_icon = pet_icon == null ? "" : pet_icon;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getMotto() {
            return motto == null ? "" : motto;
        }

        public void setMotto(String motto) {
            this.motto = motto == null ? "" : motto;
        }

        public int getFood_count() {
            return food_count;
        }

        public void setFood_count(int food_count) {
            this.food_count = food_count;
        }

        public int getCoin_count() {
            return coin_count;
        }

        public void setCoin_count(int coin_count) {
            this.coin_count = coin_count;
        }

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name == null ? "" : nick_name;
        }

        public String getCommunity_id() {
            return community_id == null ? "" : community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id == null ? "" : community_id;
        }

        public String getCommunity_icon() {
            return community_icon == null ? "" : community_icon;
        }

        public void setCommunity_icon(String community_icon) {
            this.community_icon = community_icon == null ? "" : community_icon;
        }

        public String getCommunity_name() {
            return community_name == null ? "" : community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name == null ? "" : community_name;
        }

        /**
         * year and month are separate ints with no normalisation: 0 years and 14 months is stored
         * as given rather than converted to 1 year 2 months.
         */
        public static class AgeBean  implements Serializable{

            private int year;
            private int month;

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }
        }
    }

    /**
     * Groups the feeding timer and progress. None of its accessors default values, so the two
     * nested beans and feed_time_complete_coin can come back null.
     */
    public static class PetCoinProcessBean implements Serializable{

        private NextFeedLastTimeBean next_feed_last_time;
        private int last_feed_times;
        /**
         * The only float in this response, so it can carry fractions such as 1.5 that the int
         * fields cannot.
         */
        private float feed_time;
        /**
         * Kept as a String rather than a number, so any arithmetic on it needs parsing by the
         * caller.
         */
        private String feed_time_complete_coin;
        private FeedProcessBean feed_process;
        /**
         * own_feed_weight and other_feed_weight are independent ints; nothing here ties their sum
         * to any total.
         */
        private int own_feed_weight;
        private int other_feed_weight;

        public String getFeed_time_complete_coin() {
            return feed_time_complete_coin;
        }

        public void setFeed_time_complete_coin(String feed_time_complete_coin) {
            this.feed_time_complete_coin = feed_time_complete_coin;
        }

        public int getOwn_feed_weight() {
            return own_feed_weight;
        }

        public void setOwn_feed_weight(int own_feed_weight) {
            this.own_feed_weight = own_feed_weight;
        }

        public int getOther_feed_weight() {
            return other_feed_weight;
        }

        public void setOther_feed_weight(int other_feed_weight) {
            this.other_feed_weight = other_feed_weight;
        }

        public NextFeedLastTimeBean getNext_feed_last_time() {
            return next_feed_last_time;
        }

        public void setNext_feed_last_time(NextFeedLastTimeBean next_feed_last_time) {
            this.next_feed_last_time = next_feed_last_time;
        }

        public int getLast_feed_times() {
            return last_feed_times;
        }

        public void setLast_feed_times(int last_feed_times) {
            this.last_feed_times = last_feed_times;
        }

        public float getFeed_time() {
            return feed_time;
        }

        public void setFeed_time(float feed_time) {
            this.feed_time = feed_time;
        }

        public FeedProcessBean getFeed_process() {
            return feed_process;
        }

        public void setFeed_process(FeedProcessBean feed_process) {
            this.feed_process = feed_process;
        }

        /**
         * timestamp and last_seconds are separate longs with no consistency check between them.
         * flag is an int with no fixed set of values here, and all three read as 0 when unset.
         */
        public static class NextFeedLastTimeBean implements Serializable {
            private long timestamp;
            private long last_seconds;
            private int flag;

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public long getLast_seconds() {
                return last_seconds;
            }

            public void setLast_seconds(long last_seconds) {
                this.last_seconds = last_seconds;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }
        }

        /**
         * The two counters are stored independently: setting 7 as current and 5 as
         * feed_process_num returns exactly those values. A caller computing a ratio must handle a
         * feed_process_num of 0 itself, since 0 is also the unset value.
         */
        public static class FeedProcessBean implements Serializable {

            private int feed_process_num;
            private int current_feed_process_num;

            public int getFeed_process_num() {
                return feed_process_num;
            }

            public void setFeed_process_num(int feed_process_num) {
                this.feed_process_num = feed_process_num;
            }

            public int getCurrent_feed_process_num() {
                return current_feed_process_num;
            }

            public void setCurrent_feed_process_num(int current_feed_process_num) {
                this.current_feed_process_num = current_feed_process_num;
            }
        }
    }

    /**
     * Both strings are returned raw and may be null, unlike the strings in PetInfoBean.
     */
    public static class DefaultCategoryBean implements Serializable{

        private String default_category_id;
        private String name;

        public String getDefault_category_id() {
            return default_category_id;
        }

        public void setDefault_category_id(String default_category_id) {
            this.default_category_id = default_category_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The category id is an int here, while DefaultCategoryBean keeps default_category_id as a
     * String, so comparing the two needs a conversion.
     */
    public static class PetCardCategroyBean implements Serializable{

        private int pet_card_categroy_id;
        private String name;
        private String icon;

        public int getPet_card_categroy_id() {
            return pet_card_categroy_id;
        }

        public void setPet_card_categroy_id(int pet_card_categroy_id) {
            this.pet_card_categroy_id = pet_card_categroy_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Not Serializable, unlike the other nested classes here; title and list are returned as
     * stored, and list may be null.
     */
    public static class GetCoinRuleBean {

        private String title;
        private List<String> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this bean.
         */
        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
