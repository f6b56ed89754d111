/*
 * Holds a pet card page response: a pet id, two card counts, an is_draw flag and a list of card
 * entries. Each entry carries pet profile, owner and community fields, plus an optional nested
 * year/month age. Every String getter in these types returns "" when its field is null, and the
 * list getter returns a fresh empty list when unset, so callers can read without null checks. Age
 * is the one object getter with no fallback.
 */
package com.weltetro.petplanet.beans.petcardpage;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PetCardPageResBean extends BaseBean {
    /**
     * Once set, pet_id is never null because the setter maps null to "". Before any set it is
     * null, and the getter covers that case.
     */
    private String pet_id;
    private int pet_card_count;
    private int having_pet_card_count;
    /**
     * Kept as a plain int with no range check, so the setter stores whatever value it is given.
     */
    private int is_draw;
    private List<PetCardDataBean> pet_card_data;

    public String getPet_id() {
        return null == pet_id ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = null == pet_id ? "" : pet_id;
    }

    public int getPet_card_count() {
        return pet_card_count;
    }

    public void setPet_card_count(int pet_card_count) {
        this.pet_card_count = pet_card_count;
    }

    public int getHaving_pet_card_count() {
        return having_pet_card_count;
    }

    public void setHaving_pet_card_count(int having_pet_card_count) {
        this.having_pet_card_count = having_pet_card_count;
    }

    public int getIs_draw() {
        return is_draw;
    }

    public void setIs_draw(int is_draw) {
        this.is_draw = is_draw;
    }

    /**
     * When no list was set, each call builds a new empty list. Items added to that list are not
     * kept by the bean, so a caller filling cards must build its own list and pass it to
     * setPet_card_data.
     */
    public List<PetCardDataBean> getPet_card_data() {
        return pet_card_data == null ? new ArrayList<>() : pet_card_data;
    }

    public void setPet_card_data(List<PetCardDataBean> pet_card_data) {
        // Stores the caller's list reference as given, null included. Later changes to that list
        // show through getPet_card_data; a stored null makes the getter return an empty list.
        this.pet_card_data = pet_card_data;
    }


    /**
     * One card entry per pet. Int fields default to 0 when unset. String fields read as "" when
     * unset, whichever setter filled them.
     */
    public static class PetCardDataBean {
        /**
         * community_icon :
         * community_id :
         * community_name :
         * member_name :
         * food_count : 0
         * is_having : 0
         * pet_icon :
         * pet_id :
         * pet_name :
         * sex : 0
         * breed :
         * age : {"year" : 0,"month":0}
         * weight :
         * motto :
         */
        private int is_having;
        private String pet_icon;
        private String pet_id;
        private String pet_name;
        private int sex;
        private String breed;
        /**
         * May stay null. getAge passes it through unchanged, so check it before calling getYear or
         * getMonth.
         */
        private AgeBean age;
        private String member_name;
        private int food_count;
        private String weight;
        private String motto;
        private String community_id;


        private String community_name;

        private String community_icon;


        public String getPet_icon() {
            return null == pet_icon ? "" : pet_icon;
        }

        public void setPet_icon(String pet_icon) {
            this.pet_icon = null == pet_icon ? "" : pet_icon;
        }

        public String getPet_id() {
            return null == pet_id ? "" : pet_id;
        }

        public void setPet_id(String pet_id) {
            this.pet_id = null == pet_id ? "" : pet_id;
        }

        public String getPet_name() {
            return null == pet_name ? "" : pet_name;
        }

        /**
         * This setter stores null as given rather than mapping it to "". getPet_name still returns
         * "" for a null field, so readers see the same result either way.
         */
        public void setPet_name(String pet_name) {
            this.pet_name = pet_name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBreed() {
            return null == breed ? "" : breed;
        }

        public void setBreed(String breed) {
            this.breed = null == breed ? "" : breed;
        }

        /**
         * Returns the stored AgeBean or null; no default AgeBean is created.
         */
        public AgeBean getAge() {
            return age;
        }

        public void setAge(AgeBean age) {
            this.age = age;
        }

        public String getMember_name() {
            return null == member_name ? "" : member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = null == member_name ? "" : member_name;
        }

        public String getWeight() {
            return null == weight ? "" : weight;
        }

        public void setWeight(String weight) {
            this.weight = null == weight ? "" : weight;
        }

        public String getMotto() {
            return null == motto ? "" : motto;
        }

        public void setMotto(String motto) {
            this.motto = null == motto ? "" : motto;
        }

        public int getFood_count() {
            return food_count;
        }

        public void setFood_count(int food_count) {
            this.food_count = food_count;
        }

        public String getCommunity_id() {
            return null == community_id ? "" : community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = null == community_id ? "" : community_id;
        }

        public String getCommunity_name() {
            return null == community_name ? "" : community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = null == community_name ? "" : community_name;
        }

        public String getCommunity_icon() {
            return null == community_icon ? "" : community_icon;
        }

        public void setCommunity_icon(String community_icon) {
            this.community_icon = null == community_icon ? "" : community_icon;
        }

        public int getIs_having() {
            return is_having;
        }

        public void setIs_having(int is_having) {
            this.is_having = is_having;
        }

        /**
         * Both parts are ints that default to 0, matching the {"year" : 0,"month":0} shape in the
         * field notes. No check ties month to a range such as 0 to 11.
         */
        public static class AgeBean {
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

}
