/*
 * Holds the taskProgress reply: an is_click int and a list of progress rows. Each row has a title,
 * an icon, reward text, a reward_type code and an is_complete int. Row strings fall back to an
 * empty string on null, but the list itself has no such fallback and may be null.
 */
package com.weltetro.petplanet.beans.taskprogress;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TaskProgressResBean extends BaseBean {
    private int is_click;
    /**
     * Typed as ArrayList rather than List, so the parser builds an ArrayList and callers can pass
     * it where an ArrayList is required.
     */
    private ArrayList<ListBean> list;

    public int getIs_click() {
        return is_click;
    }

    public void setIs_click(int is_click) {
        this.is_click = is_click;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String title;
        private String icon;
        private String reward;
        private int reward_type;
        /**
         * An int rather than a boolean, so whatever value the server sends is kept as is and
         * defaults to 0 when absent.
         */
        private int is_complete;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getReward() {
            return reward == null ? "" : reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public int getReward_type() {
            return reward_type;
        }

        public void setReward_type(int reward_type) {
            this.reward_type = reward_type;
        }

        public int getIs_complete() {
            return is_complete;
        }

        public void setIs_complete(int is_complete) {
            this.is_complete = is_complete;
        }
    }
}
