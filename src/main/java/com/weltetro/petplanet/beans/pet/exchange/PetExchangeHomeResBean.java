/*
 * Bundles a coin count, one default address and a list of products into a single result. The
 * nested AddressBean and ProductListBean are plain holders whose String getters return "" for
 * null. The outer getters for the address and the list return whatever was set, including null, so
 * callers must check both before use.
 */
package com.weltetro.petplanet.beans.pet.exchange;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.List;

public class PetExchangeHomeResBean extends BaseBean {
    /**
     * The coin count is a String, not a number, and reads as "" when unset. Numeric use therefore
     * needs parsing and a rule for the empty case.
     */
    private String coin_count;
    private AddressBean default_address;
    private List<ProductListBean> product_list;

    public String getCoin_count() {
        return coin_count == null ? "" : coin_count;
    }

    public void setCoin_count(String coin_count) {
        this.coin_count = coin_count;
    }

    /**
     * Returns null when no default address was set; unlike the String fields, there is no empty
     * fallback here.
     */
    public AddressBean getDefault_address() {
        return default_address;
    }

    public void setDefault_address(AddressBean default_address) {
        this.default_address = default_address;
    }

    public List<ProductListBean> getProduct_list() {
        // Returns the list as stored: null if it was never set. Because the same reference is
        // returned, changes made to the list show up through this object.
        return product_list;
    }

    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
    }

    /**
     * An address that has only the _name forms of province, city and area, with no separate
     * province, city or area fields as in PetExchangeAddressResBean. Each of its getters maps null
     * to "".
     */
    public static class AddressBean {
        private String address_id;
        private String nick_name;
        private String phone;
        private String province_name;
        private String city_name;
        private String area_name;
        private String address;

        public String getAddress_id() {
            return address_id == null ? "" : address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince_name() {
            return province_name == null ? "" : province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name == null ? "" : city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name == null ? "" : area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One product entry: id, name, icon and coin, all Strings that read as "" when null.
     */
    public static class ProductListBean {
        private String product_id;
        private String name;
        private String icon;
        /**
         * Like coin_count above, coin is a String, so comparing a product's coin with the count
         * means parsing both, and an unset value comes back as "".
         */
        private String coin;

        public String getProduct_id() {
            return product_id == null ? "" : product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCoin() {
            return coin == null ? "" : coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }
}
