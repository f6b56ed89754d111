/*
 * Carries the result of feeding a pet: a coin count, a completion value, remaining feed times, two
 * feed weights, a nested progress pair and a countdown object taken from PetCardHomeResBean. When
 * unset, String fields read as empty text and ints as 0. The two object fields come back exactly
 * as set, so they may be null.
 */
package com.weltetro.petplanet.beans.feedpet;

import com.weltetro.petplanet.beans.BaseBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;

public class FeedPetResBean extends BaseBean {
    /**
     * coin_count and feed_time_complete_coin are kept as text, so any arithmetic on them needs
     * parsing by the caller.
     */
    private String coin_count;
    private String feed_time_complete_coin;
    private int last_feed_times;
    private int own_feed_weight;
    private int other_feed_weight;
    private FeedProcessBean feed_process;
    /**
     * Typed as a nested class of PetCardHomeResBean, so changing that class also changes the shape
     * of this field.
     */
    private PetCardHomeResBean.PetCoinProcessBean.NextFeedLastTimeBean next_feed_last_time;

    public String getCoin_count() {
        return coin_count == null ? "" : coin_count;
    }

    public void setCoin_count(String coin_count) {
        this.coin_count = coin_count;
    }

    public String getFeed_time_complete_coin() {
        return feed_time_complete_coin == null ? "" : feed_time_complete_coin;
    }

    public void setFeed_time_complete_coin(String feed_time_complete_coin) {
        this.feed_time_complete_coin = feed_time_complete_coin;
    }

    public int getLast_feed_times() {
        return last_feed_times;
    }

    public void setLast_feed_times(int last_feed_times) {
        this.last_feed_times = last_feed_times;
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

    /**
     * Returns the stored reference with no null substitute, unlike the String getters. Check for
     * null before reading its numbers.
     */
    public FeedProcessBean getFeed_process() {
        return feed_process;
    }

    public void setFeed_process(FeedProcessBean feed_process) {
        this.feed_process = feed_process;
    }

    public PetCardHomeResBean.PetCoinProcessBean.NextFeedLastTimeBean getNext_feed_last_time() {
        return next_feed_last_time;
    }

    public void setNext_feed_last_time(PetCardHomeResBean.PetCoinProcessBean.NextFeedLastTimeBean next_feed_last_time) {
        this.next_feed_last_time = next_feed_last_time;
    }

    /**
     * Pairs a total with a current value. Neither is derived from the other and nothing clamps
     * them, so current can exceed total if it is set that way.
     */
    public static class FeedProcessBean {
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
