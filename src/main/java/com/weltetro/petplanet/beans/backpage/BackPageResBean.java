/*
 * Describes one product entry: a name, an icon, a coin cost, an int status, an exchange time and
 * an address reused from PetExchangeHomeResBean. The string getters never return null; the address
 * getter can.
 */
package com.weltetro.petplanet.beans.backpage;

import com.weltetro.petplanet.beans.BaseBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeHomeResBean;

public class BackPageResBean extends BaseBean {
    private String product_name;
    private String icon;
    /**
     * The coin cost is held as text, not a number, so any arithmetic needs parsing first.
     */
    private String cost_coin;
    private int status;
    private long exchange_time;
    /**
     * Reuses PetExchangeHomeResBean's nested address type, so a change there also changes this
     * bean's shape.
     */
    private PetExchangeHomeResBean.AddressBean address_info;

    public String getProduct_name() {
        return product_name == null ? "" : product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCost_coin() {
        return cost_coin == null ? "" : cost_coin;
    }

    public void setCost_coin(String cost_coin) {
        this.cost_coin = cost_coin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getExchange_time() {
        return exchange_time;
    }

    public void setExchange_time(long exchange_time) {
        this.exchange_time = exchange_time;
    }

    public PetExchangeHomeResBean.AddressBean getAddress_info() {
        // Returns null when no address was set, unlike the string getters.
        return address_info;
    }

    public void setAddress_info(PetExchangeHomeResBean.AddressBean address_info) {
        this.address_info = address_info;
    }
}
