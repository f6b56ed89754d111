/*
 * Requests the review progress of the current pet and reports it to a screen. planetCheckProcess
 * puts AppConfig's pet id into a CheckProgressReqBean and sends it through ServerApi.checkProgress
 * with DeafaultTransformer applied. A DefaultObserver then forwards the outcome to the
 * CheckProgressView passed to the constructor.
 */
package com.weltetro.petplanet.ui.createplanet;

import com.weltetro.petplanet.base.BaseImpl;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.checkprogress.CheckProgressReqBean;
import com.weltetro.petplanet.beans.checkprogress.CheckProgressResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

public class CheckProgressPresenter {

    /**
     * Receives the outcome of every request; the presenter keeps this reference for as long as it
     * lives.
     */
    private CheckProgressView mCheckProgressView;
    /**
     * Handed to each DefaultObserver together with false; what it is used for there is decided
     * inside DefaultObserver.
     */
    private BaseImpl mBaseImpl;

    public CheckProgressPresenter(CheckProgressView checkProgressView, BaseImpl baseImpl) {
        mCheckProgressView = checkProgressView;
        mBaseImpl = baseImpl;
    }


    /**
     * 审核进度
     */
    public void planetCheckProcess() {
        CheckProgressReqBean checkProgressReqBean = new CheckProgressReqBean();
        checkProgressReqBean.setPet_id(AppConfig.getPetId());
        RetrofitManager.getInstance().createService(ServerApi.class)
                .checkProgress(checkProgressReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<CheckProgressResBean>(mBaseImpl, false) {
                    @Override
                    public void onSuccess(ResponseBean<CheckProgressResBean> result) {
                        mCheckProgressView.onResultSuccess(result);
                    }

                    // Business failures and other failures both end in onResultFailed with only
                    // the message, so the view cannot tell them apart and the code is dropped.
                    @Override
                    public void onBusFail(int code, String msg) {
                        mCheckProgressView.onResultFailed(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mCheckProgressView.onResultFailed(msg);
                    }
                });
    }
}
