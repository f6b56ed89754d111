/*
 * Asks the server to send an SMS verification code to a phone number, with the country code fixed.
 * The constructor's BaseImpl and true go to the observer. On success nothing is reported. On a
 * business or transport error the message is shown as a toast on the application context, so no
 * screen callback is involved.
 */
package com.weltetro.petplanet.ui.login;

import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.base.BaseImpl;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.login.SmsCodeReqBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

public class SendSmsCodePresenter {
    private BaseImpl mBaseImpl;

    public SendSmsCodePresenter(BaseImpl baseImpl){
        this.mBaseImpl = baseImpl;
    }

    public void sendSmsCode(String phone){
        SmsCodeReqBean reqBean = new SmsCodeReqBean();
        reqBean.setPhone(phone);
        // Every request uses this country code, and no parameter can change it.
        reqBean.setNatcode("86");
        RetrofitManager.getInstance().createService(ServerApi.class)
                .sendSmsCode(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<NoResponseBean>(mBaseImpl,true) {
                    // Success is silent, and the caller gets no sign that the code was sent.
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> responseBean) {
                    }

                    @Override
                    public void onBusFail(int code, String errMsg) {
                        // The application context is used because this presenter holds no
                        // Activity.
                        MyToast.getInstance().showToast(MyApplication.getInstance(), errMsg);
                    }

                    @Override
                    public void onFail(int code, String errMsg) {
                        MyToast.getInstance().showToast(MyApplication.getInstance(), errMsg);
                    }
                });
    }
}
