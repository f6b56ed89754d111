/*
 * Models the getTaskData reply in two parts: sign_data, with a today entry and a tomorrow entry,
 * and today_task, a list of task rows. At every level, each string getter turns null into an empty
 * string. Nested objects, the list and push_data are returned as stored and stay null when the
 * JSON lacks them, so callers check those before reading through. Ints such as status and
 * reward_type default to 0 when absent, and no constants for their values are defined here.
 */
package com.weltetro.petplanet.beans.task;

import com.weltetro.petplanet.beans.BaseBean;
import com.weltetro.petplanet.beans.push.PushResBean;

import java.util.List;

public class PetCardTaskResBean extends BaseBean {
    private SignDataBean sign_data;
    /**
     * There is no empty-list default, so a null list must be checked before iterating.
     */
    private List<TodayTaskBean> today_task;

    public SignDataBean getSign_data() {
        return sign_data;
    }

    public void setSign_data(SignDataBean sign_data) {
        this.sign_data = sign_data;
    }

    public List<TodayTaskBean> getToday_task() {
        return today_task;
    }

    public void setToday_task(List<TodayTaskBean> today_task) {
        this.today_task = today_task;
    }

    /**
     * TodayBean and TomorrowBean share no supertype. Tomorrow's reward fields carry a tomorrow_
     * prefix while its icon does not, so code that binds both must read each class by its own
     * names.
     */
    public static class SignDataBean {
        private TodayBean today;
        private TomorrowBean tomorrow;

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public TomorrowBean getTomorrow() {
            return tomorrow;
        }

        public void setTomorrow(TomorrowBean tomorrow) {
            this.tomorrow = tomorrow;
        }

        /**
         * Besides the reward, reward_type and icon fields it has pointer and status, which
         * TomorrowBean lacks.
         */
        public static class TodayBean {
            private String pointer;
            private String reward;
            private int reward_type;
            private String icon;
            /**
             * A bare int code with no named values in this file; it reads 0 when the JSON omits
             * it.
             */
            private int status;

            public String getPointer() {
                return pointer == null ? "" : pointer;
            }

            public void setPointer(String pointer) {
                this.pointer = pointer;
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

            public String getIcon() {
                return icon == null ? "" : icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Carries only the next day's reward text, its type code and an icon, with no status.
         */
        public static class TomorrowBean {
            private String tomorrow_reward;
            private int tomorrow_reward_type;
            private String icon;

            public String getTomorrow_reward() {
                return tomorrow_reward == null ? "" : tomorrow_reward;
            }

            public void setTomorrow_reward(String tomorrow_reward) {
                this.tomorrow_reward = tomorrow_reward;
            }

            public int getTomorrow_reward_type() {
                return tomorrow_reward_type;
            }

            public void setTomorrow_reward_type(int tomorrow_reward_type) {
                this.tomorrow_reward_type = tomorrow_reward_type;
            }

            public String getIcon() {
                return icon == null ? "" : icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }

    /**
     * One row of today_task. reward and reward_type match TodayBean's in name and type.
     * current_times and limit_times are separate ints with no check tying one to the other, so a
     * row can hold any pair of counts the JSON sends.
     */
    public static class TodayTaskBean {
        private String task_id;
        private String title;
        private int current_times;
        private int limit_times;
        private String reward;
        private int reward_type;
        private int status;
        /**
         * The only field in this file whose type is declared elsewhere, in the push bean package;
         * it is null when a row has no push_data.
         */
        private PushResBean push_data;

        public String getTask_id() {
            return task_id == null ? "" : task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCurrent_times() {
            return current_times;
        }

        public void setCurrent_times(int current_times) {
            this.current_times = current_times;
        }

        public int getLimit_times() {
            return limit_times;
        }

        public void setLimit_times(int limit_times) {
            this.limit_times = limit_times;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public PushResBean getPush_data() {
            return push_data;
        }

        public void setPush_data(PushResBean push_data) {
            this.push_data = push_data;
        }
    }
}
