/*
 * Fetches home data for a pet card, given a pet and a target pet id, and reports the result to a
 * PetCardHomeDataView. getPetCardHomeData fills a request bean, sends it through the ServerApi
 * service and applies the shared transformer. The whole response goes to onSuccessed; business
 * failures and request failures both go to onFailed with only the message.
 */
package com.weltetro.petplanet.ui.main.petcard.task;

import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeReqBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

/**
 * descption: 获取首页数据
 */

public class PetCardHomeDataPresenter {

    /**
     * Held for the presenter's whole lifetime and called back from the observer once the request
     * finishes.
     */
    private PetCardHomeDataView mPetCardHomeDataView;

    public PetCardHomeDataPresenter(PetCardHomeDataView petCardHomeDataView) {
        mPetCardHomeDataView = petCardHomeDataView;
    }

    public void getPetCardHomeData(String pet_id, String aim_pet_id) {
        PetCardHomeReqBean reqBean = new PetCardHomeReqBean();
        reqBean.setPet_id(pet_id);
        reqBean.setAim_pet_id(aim_pet_id);

        RetrofitManager.getInstance()
                .createService(ServerApi.class)
                .getPetCardHomeData(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<PetCardHomeResBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<PetCardHomeResBean> data) {
                        mPetCardHomeDataView.onSuccessed(data);
                    }

                    @Override
                    public void onBusFail(int errorCode, String errorMsg) {
                        mPetCardHomeDataView.onFailed(errorMsg);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        mPetCardHomeDataView.onFailed(errorMsg);
                    }
                });

    }

}
