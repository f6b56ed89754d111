/*
 * Sends the address list, add, modify and delete requests to the server and forwards each outcome
 * to a PetAddressView. Every method builds a ServerApi call through RetrofitManager, applies
 * DeafaultTransformer, and subscribes with a DefaultObserver. The list call reports through
 * onSuccess with the ResponseBean and through onDetailDataFailed. Add, modify and delete report
 * through onSuccess with the handleType and through onFailed, and on success they also post an
 * AddressChangedEvent so other subscribers can react. Business failures (onBusFail) and other
 * failures (onFail) are handled the same way: the code is dropped and only the message is passed
 * on. The subscription is not stored.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import com.weltetro.petplanet.base.BaseImpl;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.feedpet.FeedPetReqBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddAddressReqBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddressResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.AddressChangedEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

import java.util.List;

public class PetAddressPresenter {
    private BaseImpl mBaseImpl;
    private PetAddressView mPetAddressView;

    public PetAddressPresenter(BaseImpl base, PetAddressView view) {
        mBaseImpl = base;
        mPetAddressView = view;
    }

    /**
     * The request carries only the current pet id from AppConfig; the whole ResponseBean, not just
     * the list, goes to the view.
     */
    public void getPetAddressList() {
        FeedPetReqBean bean = new FeedPetReqBean();
        bean.setPet_id(AppConfig.getPetId());
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getPetAddressList(bean)
                .compose(DeafaultTransformer.<List<PetExchangeAddressResBean>>create())
                .subscribe(new DefaultObserver<List<PetExchangeAddressResBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<List<PetExchangeAddressResBean>> bean) {
                        mPetAddressView.onSuccess(bean);
                    }

                    @Override
                    public void onBusFail(int code, String errorMessage) {
                        // List errors use onDetailDataFailed, which is separate from onFailed used
                        // by the write calls, so the view can treat them differently.
                        mPetAddressView.onDetailDataFailed(errorMessage);
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        mPetAddressView.onDetailDataFailed(errorMessage);
                    }
                });
    }

    /**
     * handleType is not sent to the server and comes back unchanged in onSuccess, telling the view
     * which operation finished; it is final so the anonymous observer can capture it.
     */
    public void addPetAddress(final int handleType, PetExchangeAddAddressReqBean reqBean) {
        RetrofitManager.getInstance().createService(ServerApi.class)
                .addPetAddress(reqBean)
                .compose(DeafaultTransformer.<NoResponseBean>create())
                .subscribe(new DefaultObserver<NoResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> bean) {

                        mPetAddressView.onSuccess(handleType);
                        // The event is posted only on success, after the view callback has run.
                        EventBusUtils.sendEvent(new AddressChangedEvent());
                    }

                    @Override
                    public void onBusFail(int code, String errorMessage) {
                        // The server's code is discarded here and in onFail, so the view sees the
                        // message only.
                        mPetAddressView.onFailed(errorMessage);
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        mPetAddressView.onFailed(errorMessage);
                    }
                });
    }

    /**
     * Same flow as addPetAddress against the modify endpoint, including the success event.
     */
    public void modifyPetAddress(final int handleType, PetExchangeAddAddressReqBean reqBean) {
        RetrofitManager.getInstance().createService(ServerApi.class)
                .modifyPetAddress(reqBean)
                .compose(DeafaultTransformer.<NoResponseBean>create())
                .subscribe(new DefaultObserver<NoResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> bean) {

                        mPetAddressView.onSuccess(handleType);
                        EventBusUtils.sendEvent(new AddressChangedEvent());
                    }

                    @Override
                    public void onBusFail(int code, String errorMessage) {
                        mPetAddressView.onFailed(errorMessage);
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        mPetAddressView.onFailed(errorMessage);
                    }
                });
    }

    /**
     * Deletion also takes a PetExchangeAddAddressReqBean as its body and, like add and modify,
     * posts AddressChangedEvent on success.
     */
    public void deletePetAddress(final int handleType, PetExchangeAddAddressReqBean reqBean) {
        RetrofitManager.getInstance().createService(ServerApi.class)
                .deletePetAddress(reqBean)
                .compose(DeafaultTransformer.<NoResponseBean>create())
                .subscribe(new DefaultObserver<NoResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> bean) {
                        mPetAddressView.onSuccess(handleType);
                        EventBusUtils.sendEvent(new AddressChangedEvent());
                    }

                    @Override
                    public void onBusFail(int code, String errorMessage) {
                        mPetAddressView.onFailed(errorMessage);
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        mPetAddressView.onFailed(errorMessage);
                    }
                });
    }

}
