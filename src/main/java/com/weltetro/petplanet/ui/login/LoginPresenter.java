/*
 * Builds a login request from the caller's phone, code, country code and login type plus this
 * device's JPush registration ID. It sends the request through the shared Retrofit ServerApi
 * service and reports the result to a LoginView. A progress indicator is shown on the Activity
 * before the request starts. Server success, business failure and transport failure each go to
 * their own view callback.
 */
package com.weltetro.petplanet.ui.login;

import android.app.Activity;

import cn.jiguang.share.android.model.UserInfo;
import cn.jpush.android.api.JPushInterface;

import com.common.widgets.progress.MyProgressBar;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.login.LoginReqBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

public class LoginPresenter {
    private Activity context;
    private LoginView mLoginView;

    public LoginPresenter(Activity context,LoginView mLoginView){
        this.context = context;
        this.mLoginView = mLoginView;
    }

    /**
     * code and natCode go into the request unchanged, and loginType is also handed back to the
     * view on success.
     */
    public void login(String loginType,String phone,String code,String natCode,UserInfo userInfo){
        MyProgressBar.getInstance().showProgress(context);
        LoginReqBean reqBean = new LoginReqBean();
        reqBean.setNat_code(natCode);
        reqBean.setPhone(phone);
        reqBean.setCode(code);
        reqBean.setLogin_type(loginType);
        reqBean.setRegid(JPushInterface.getRegistrationID(context) + "");
        // userInfo may be null, and then no third-party key or nickname is sent.
        if(null != userInfo){
            reqBean.setThird_key(userInfo.getOpenid());
            reqBean.setNick_name(userInfo.getName());
        }
        // Every login request carries this same fixed channel value.
        reqBean.setChannel("tencent");
        RetrofitManager.getInstance().createService(ServerApi.class)
                .phoneLogin(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<LoginResBean>(null,false) {
                    @Override
                    public void onSuccess(ResponseBean<LoginResBean> responseBean) {
                        mLoginView.onLoginSuccess(responseBean.getData(),loginType);
                    }

                    @Override
                    public void onBusFail(int code, String errMsg) {
                        mLoginView.onLoginFailed(code,errMsg);
                    }

                    @Override
                    public void onFail(int code, String errMsg) {
                        // The code and message are dropped, so the view only learns that the
                        // transport failed.
                        mLoginView.onHttpfaild();
                    }
                });
    }
}
