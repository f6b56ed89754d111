/*
 * Sends a RegisterReqBean to the save-member-info endpoint and passes the result to a
 * SaveMemberInfoView. On success the view gets the whole response. Business and transport failures
 * both end in onFailed with only the message, so the view cannot tell them apart.
 */
package com.weltetro.petplanet.ui.login;

import com.weltetro.petplanet.base.BaseImpl;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.register.RegisterReqBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

public class SaveMemberInfoPresenter {
    private SaveMemberInfoView mSaveMemberInfoView;
    private BaseImpl mBaseImpl;

    public SaveMemberInfoPresenter(SaveMemberInfoView mSaveMemberInfoView,BaseImpl baseImpl) {
        this.mSaveMemberInfoView = mSaveMemberInfoView;
        this.mBaseImpl = baseImpl;
    }

    public void saveMemberInfo(RegisterReqBean reqBean) {
        RetrofitManager.getInstance().createService(ServerApi.class)
                .saveMemberInfo(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<LoginResBean>(mBaseImpl,true) {
                    @Override
                    public void onSuccess(ResponseBean<LoginResBean> responseBean) {
                        mSaveMemberInfoView.onSuccess(responseBean);
                    }

                    @Override
                    public void onBusFail(int code, String errMsg) {
                        mSaveMemberInfoView.onFailed(errMsg);
                    }

                    @Override
                    public void onFail(int code, String errMsg) {
                        // This is handled the same way as onBusFail, and the code is dropped in
                        // both.
                        mSaveMemberInfoView.onFailed(errMsg);
                    }
                });
    }
}
