/*
 * Receives LoginPresenter's result, business error or transport failure.
 */
package com.weltetro.petplanet.ui.login;

import com.weltetro.petplanet.beans.login.LoginResBean;

public interface LoginView {
    void onLoginSuccess(LoginResBean data,String loginType);
    void onLoginFailed(int code, String errMsg);
    void onHttpfaild();
}
