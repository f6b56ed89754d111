package com.weltetro.petplanet.ui.main.petcard.record;

/**
 * The date header row of the expense list: the day (epoch seconds) and that day's total.
 */
public class FundTitleBean {
    private long date;
    private float money;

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
}
