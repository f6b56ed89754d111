/*
 * Models a pet record response in three parts: health_info, money_note_info and categroy.
 * health_info holds two lists of dated notes, remind and other. money_note_info holds three
 * spending totals kept as Strings and a list of money_note entries, each grouping Bill items under
 * a date and amount. categroy holds categories, each with its own subcategory list. Nested list
 * getters return a fresh empty list when unset and String getters return "" for null, but the
 * three top-level getters return their fields as stored, so each of those can be null.
 */
package com.weltetro.petplanet.beans.petrecord;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PetRecordResBean extends BaseBean {
    /**
     * Stays null until set; getHealth_info adds no fallback.
     */
    private HealthInfoBean health_info;
    private MoneyNoteInfoBean money_note_info;
    private List<CategroyBean> categroy;

    public HealthInfoBean getHealth_info() {
        return health_info;
    }

    public void setHealth_info(HealthInfoBean health_info) {
        this.health_info = health_info;
    }

    /**
     * Unlike the nested list getters, this returns the field unchanged, so a response without
     * categories yields null here, not an empty list.
     */
    public List<CategroyBean> getCategroy() {
        return categroy;
    }

    public void setCategroy(List<CategroyBean> categroy) {
        this.categroy = categroy;
    }

    public MoneyNoteInfoBean getMoney_note_info() {
        return money_note_info;
    }

    public void setMoney_note_info(MoneyNoteInfoBean money_note_info) {
        this.money_note_info = money_note_info;
    }

    /**
     * One category: id, name, icon and subcategories. The id is kept as a String even though the
     * field notes show a plain number such as 3.
     */
    public static class CategroyBean {
        /**
         * category_id : 3
         * name : 宠物添置
         * sub_cat : [{"sub_category_id":"16","name":"窝"},{"sub_category_id":"17","name":"航空箱"},{"sub_category_id":"18","name":"外出背包"},{"sub_category_id":"19","name":"笼子"},{"sub_category_id":"20","name":"牵引绳"},{"sub_category_id":"21","name":"梳毛器"},{"sub_category_id":"22","name":"耳夹"},{"sub_category_id":"23","name":"宠物推车"},{"sub_category_id":"24","name":"电动牵引绳"},{"sub_category_id":"25","name":"狗狗安全座椅"},{"sub_category_id":"26","name":"项圈"},{"sub_category_id":"27","name":"籽粒毯"},{"sub_category_id":"28","name":"保健品"},{"sub_category_id":"29","name":"隔离网"},{"sub_category_id":"30","name":"外出衣服"},{"sub_category_id":"31","name":"吠鸣器"},{"sub_category_id":"32","name":"厕所"},{"sub_category_id":"33","name":"铲屎器"},{"sub_category_id":"34","name":"猫爪板"},{"sub_category_id":"35","name":"猫抓板"},{"sub_category_id":"36","name":"备用猫砂"},{"sub_category_id":"37","name":"破损零件"},{"sub_category_id":"38","name":"其他"}]
         */

        private String category_id;
        private String name;
        private String icon;
        private List<SubCatBean> sub_cat;

        public String getCategory_id() {
            return null == category_id ? "" : category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = null == category_id ? "" : category_id;
        }

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = null == name ? "" : name;
        }

        public String getIcon() {
            return null == icon ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = null == icon ? "" : icon;
        }

        /**
         * Returns a new empty list on each call while sub_cat is unset. Additions to it are lost,
         * so call setSub_cat to attach subcategories.
         */
        public List<SubCatBean> getSub_cat() {
            return null == sub_cat ? new ArrayList<>() : sub_cat;
        }

        public void setSub_cat(List<SubCatBean> sub_cat) {
            this.sub_cat = sub_cat;
        }

        /**
         * An id and name pair inside a category; both read as "" when unset.
         */
        public static class SubCatBean {
            /**
             * sub_category_id : 16
             * name : 窝
             */

            private String sub_category_id;
            private String name;

            public String getSub_category_id() {
                return null == sub_category_id ? "" : sub_category_id;
            }

            public void setSub_category_id(String sub_category_id) {
                this.sub_category_id = null == sub_category_id ? "" : sub_category_id;
            }

            public String getName() {
                return null == name ? "" : name;
            }

            public void setName(String name) {
                this.name = null == name ? "" : name;
            }
        }
    }

    /**
     * Splits health notes into two lists, remind and other. Their element types carry the same six
     * fields but are separate classes with no shared supertype, so code handling both must deal
     * with each type on its own.
     */
    public static class HealthInfoBean {
        private List<RemindBean> remind;
        private List<OtherBean> other;

        /**
         * A fresh empty list is returned while remind is unset, so iterating is safe without a
         * null check.
         */
        public List<RemindBean> getRemind() {
            return null == remind ? new ArrayList<>() : remind;
        }

        public void setRemind(List<RemindBean> remind) {
            this.remind = remind;
        }

        public List<OtherBean> getOther() {
            return null == other ? new ArrayList<>() : other;
        }

        public void setOther(List<OtherBean> other) {
            this.other = other;
        }

        /**
         * happen_time and created_at are raw longs with no conversion done in this class. The
         * String ids and remark read as "" when unset.
         */
        public static class RemindBean {
            private long happen_time;
            private long created_at;
            private String note_id;
            private String category_id;
            private String sub_category_id;
            private String remark;

            public String getNote_id() {
                return null == note_id ? "" : note_id;
            }

            public void setNote_id(String note_id) {
                this.note_id = null == note_id ? "" : note_id;
            }

            public long getHappen_time() {
                return happen_time;
            }

            public void setHappen_time(long happen_time) {
                this.happen_time = happen_time;
            }

            public String getCategory_id() {
                return null == category_id ? "" : category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = null == category_id ? "" : category_id;
            }

            public String getSub_category_id() {
                return null == sub_category_id ? "" : sub_category_id;
            }

            public void setSub_category_id(String sub_category_id) {
                this.sub_category_id = null == sub_category_id ? "" : sub_category_id;
            }

            public String getRemark() {
                return null == remark ? "" : remark;
            }

            public void setRemark(String remark) {
                this.remark = null == remark ? "" : remark;
            }

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }
        }

        /**
         * Same fields and null handling as RemindBean, kept as a separate type for the other list.
         */
        public static class OtherBean {
            private long happen_time;
            private long created_at;
            private String note_id;
            private String category_id;
            private String sub_category_id;
            private String remark;

            public String getNote_id() {
                return null == note_id ? "" : note_id;
            }

            public void setNote_id(String note_id) {
                this.note_id = null == note_id ? "" : note_id;
            }

            public long getHappen_time() {
                return happen_time;
            }

            public void setHappen_time(long happen_time) {
                this.happen_time = happen_time;
            }

            public String getCategory_id() {
                return null == category_id ? "" : category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = null == category_id ? "" : category_id;
            }

            public String getSub_category_id() {
                return null == sub_category_id ? "" : sub_category_id;
            }

            public void setSub_category_id(String sub_category_id) {
                this.sub_category_id = null == sub_category_id ? "" : sub_category_id;
            }

            public String getRemark() {
                return null == remark ? "" : remark;
            }

            public void setRemark(String remark) {
                this.remark = null == remark ? "" : remark;
            }

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }
        }
    }

    /**
     * The three totals are held as Strings, so no number parsing happens here. A caller that does
     * arithmetic must parse them, and an unset total reads as "", on which Float.parseFloat throws
     * NumberFormatException.
     */
    public static class MoneyNoteInfoBean {
        private String expend_all;
        private String expend_month;
        private String expend_today;
        private List<MoneyNoteBean> money_note;

        public String getExpend_all() {
            return null == expend_all ? "" : expend_all;
        }

        public void setExpend_all(String expend_all) {
            this.expend_all = null == expend_all ? "" : expend_all;
        }

        public String getExpend_month() {
            return null == expend_month ? "" : expend_month;
        }

        public void setExpend_month(String expend_month) {
            this.expend_month = null == expend_month ? "" : expend_month;
        }

        public String getExpend_today() {
            return null == expend_today ? "" : expend_today;
        }

        public void setExpend_today(String expend_today) {
            this.expend_today = null == expend_today ? "" : expend_today;
        }

        /**
         * Falls back to a fresh empty list, so a response with no entries iterates zero times
         * instead of failing.
         */
        public List<MoneyNoteBean> getMoney_note() {
            return null == money_note ? new ArrayList<>() : money_note;
        }

        public void setMoney_note(List<MoneyNoteBean> money_note) {
            this.money_note = money_note;
        }

        /**
         * An inner, non-static class, so building one with new needs an enclosing
         * MoneyNoteInfoBean instance (outer.new MoneyNoteBean()). Each entry pairs a date and a
         * float amount with its list of Bill items. No code here checks that the amount equals the
         * sum of the bills.
         */
        public class MoneyNoteBean {
            /**
             * date : 1563719568000
             * money : 10214
             */

            private long date;
            private float money;
            private List<Bill> list;

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public float getMoney() {
                return money;
            }

            public void setMoney(float money) {
                this.money = money;
            }

            /**
             * Returns a new empty list while list is unset; to add bills, build a list and pass it
             * to setList.
             */
            public List<Bill> getList() {
                return list == null ? new ArrayList<>() : list;
            }

            public void setList(List<Bill> list) {
                this.list = list;
            }

            /**
             * Also an inner, non-static class, so each Bill needs an enclosing MoneyNoteBean
             * instance to be created. A single bill has a note id, category id and name, remark,
             * happen time and amount.
             */
            public class Bill {
                /**
                 * note_id : 87940ec7-ff11-413a-9802-ab50dd2eb29a
                 * category_name : 罐粮
                 * category_id : 3
                 * remark : 喵
                 * happen_time : 1563439698000
                 * money : 99.6
                 */

                private String note_id;
                private String category_name;
                private String category_id;
                private String remark;
                private long happen_time;
                /**
                 * Held as a float: 99.6 from the field notes is stored as the nearest float. That
                 * prints as 99.6 through Float.toString but becomes 99.59999847412109 if widened
                 * to double, so format before display or summing.
                 */
                private float money;

                public String getNote_id() {
                    return null == note_id ? "" : note_id;
                }

                public void setNote_id(String note_id) {
                    this.note_id = null == note_id ? "" : note_id;
                }

                public String getCategory_id() {
                    return null == category_id ? "" : category_id;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = null == category_id ? "" : category_id;
                }

                public String getCategory_name() {
                    return null == category_name ? "" : category_name;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = null == category_name ? "" : category_name;
                }

                public float getMoney() {
                    return money;
                }

                public void setMoney(float money) {
                    this.money = money;
                }

                public String getRemark() {
                    return null == remark ? "" : remark;
                }

                public void setRemark(String remark) {
                    this.remark = null == remark ? "" : remark;
                }

                public long getHappen_time() {
                    return happen_time;
                }

                public void setHappen_time(long happen_time) {
                    this.happen_time = happen_time;
                }
            }
        }
    }

}
