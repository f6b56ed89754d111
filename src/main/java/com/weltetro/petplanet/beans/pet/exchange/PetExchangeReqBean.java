/*
 * Names a pet, a product and an address by id, as three strings that each read as "" when unset.
 * The field names match product_id in PetExchangeHomeResBean.ProductListBean and address_id in the
 * address beans.
 */
package com.weltetro.petplanet.beans.pet.exchange;

import com.weltetro.petplanet.beans.BaseBean;

public class PetExchangeReqBean extends BaseBean {
    private String pet_id;
    private String product_id;
    private String address_id;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getProduct_id() {
        return product_id == null ? "" : product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getAddress_id() {
        return address_id == null ? "" : address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
