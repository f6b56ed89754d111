/*
 * Contract through which PetCardHomeDataPresenter hands back either the full response or an error
 * message.
 */
package com.weltetro.petplanet.ui.main.petcard.task;

import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;

public interface PetCardHomeDataView {

    void onSuccessed(ResponseBean<PetCardHomeResBean> resBean);

    void onFailed(String value);

}
