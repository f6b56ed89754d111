/*
 * Sends a knowledge-list request through the shared Retrofit service and forwards the outcome to a
 * KnowLedgeView. On success it passes on the whole response; on a business failure or a request
 * failure it passes only the message and drops the code.
 */
package com.weltetro.petplanet.ui.main.knowledge;

import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeListReqBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeListResBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

import java.util.List;

public class KnowledgePresenter {
    private KnowLedgeView mKnowLedgeView;

    /**
     * Leaves the view unset; results are forwarded only to a view given through the other
     * constructor.
     */
    public KnowledgePresenter() {
    }

    public KnowledgePresenter(KnowLedgeView knowLedgeView) {
        mKnowLedgeView = knowLedgeView;
    }

    /**
     * Returns without waiting; the view hears back through its callbacks when the response
     * arrives.
     */
    public void getKnowledgeList(GetKnowledgeListReqBean getKnowledgeListReqBean) {
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getKnowledgeList(getKnowledgeListReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<GetKnowledgeListResBean>>(null,false) {
                    @Override
                    public void onSuccess(ResponseBean<List<GetKnowledgeListResBean>> response) {
                        mKnowLedgeView.onSuccess(response);
                    }

                    @Override
                    public void onBusFail(int code, String busMsg) {
                        mKnowLedgeView.onFailed(busMsg);
                    }

                    @Override
                    public void onFail(int code, String currStatusMsg) {
                        mKnowLedgeView.onFailed(currStatusMsg);
                    }
                });
    }
}
