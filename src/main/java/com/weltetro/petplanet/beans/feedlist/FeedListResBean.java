/*
 * Holds a list of FeedWeekListBean entries, a single FeedWeekListBean in mine, and a rule object.
 * RuleBean nests the rule texts and a RewardBean. RewardBean splits rewards into a list of TopBean
 * entries with rank, type and num, and a single OtherBean with min, max, type and num. Object and
 * list getters return null until set.
 */
package com.weltetro.petplanet.beans.feedlist;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.List;

public class FeedListResBean extends BaseBean {
    /**
     * Each entry carries its own position int; the list itself keeps whatever order it was set in.
     */
    private List<FeedWeekListBean> feed_week_list;
    /**
     * The same type as the list entries, so code that reads one can read the other.
     */
    private FeedWeekListBean mine;
    private RuleBean rule;

    public List<FeedWeekListBean> getFeed_week_list() {
        return feed_week_list;
    }

    public void setFeed_week_list(List<FeedWeekListBean> feed_week_list) {
        this.feed_week_list = feed_week_list;
    }

    public FeedWeekListBean getMine() {
        return mine;
    }

    public void setMine(FeedWeekListBean mine) {
        this.mine = mine;
    }

    public RuleBean getRule() {
        return rule;
    }

    public void setRule(RuleBean rule) {
        this.rule = rule;
    }

    /**
     * A static nested entry type with FeedListBean's four fields plus position, which reads 0
     * until set.
     */
    public static class FeedWeekListBean {
        private String pet_id;
        private String pet_name;
        private String icon;
        /**
         * Text, so comparing two entries by it needs parsing first; as strings, "9" sorts after
         * "10".
         */
        private String feed_weight_count;
        /**
         * An int that reads 0 when unset, so 0 can mean either unset or a real value of 0.
         */
        private int position;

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
            return feed_weight_count == null ? "" : feed_weight_count;
        }

        public void setFeed_weight_count(String feed_weight_count) {
            this.feed_weight_count = feed_weight_count;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public static class RuleBean {
        /**
         * A list of text lines that is null until set, not an empty list.
         */
        private List<String> rule;
        private RewardBean reward;

        public List<String> getRule() {
            return rule;
        }

        public void setRule(List<String> rule) {
            this.rule = rule;
        }

        public RewardBean getReward() {
            return reward;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }

        public static class RewardBean {
            /**
             * top is a list and other is a single object, so code reading both needs a loop for
             * one and a null check for each.
             */
            private List<TopBean> top;
            private OtherBean other;

            public List<TopBean> getTop() {
                return top;
            }

            public void setTop(List<TopBean> top) {
                this.top = top;
            }

            public OtherBean getOther() {
                return other;
            }

            public void setOther(OtherBean other) {
                this.other = other;
            }

            /**
             * Each TopBean ties a rank to a reward type and num, all ints that read 0 until set.
             */
            public static class TopBean {
                private int rank;
                private int type;
                private int num;

                public int getRank() {
                    return rank;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }
            }

            /**
             * Holds min and max as two separate ints, plus a type and num; all four read 0 until
             * set.
             */
            public static class OtherBean {
                private int min;
                private int max;
                private int type;
                private int num;

                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                }

                public int getMax() {
                    return max;
                }

                public void setMax(int max) {
                    this.max = max;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }
            }
        }
    }
}
