/*
 * Callbacks driven by PetAddressPresenter: one onSuccess acknowledges a write by handleType, the
 * other delivers the address list, and the two failure methods separate write errors from list
 * errors.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddressResBean;

import java.util.List;

public interface PetAddressView {
    void onSuccess(int handleType);
    void onSuccess(ResponseBean<List<PetExchangeAddressResBean>> bean);
    void onFailed(String errorMessage);
    void onDetailDataFailed(String eroorMessage);
}
