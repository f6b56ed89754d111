/*
 * Holds a context and declares the OnLogout callback interface, with cases for success carrying
 * the server response, failure with an error code and message, and request failure.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.content.Context;

import com.weltetro.petplanet.base.BasePresenter;
import com.weltetro.petplanet.beans.ResponseBean;

public class LogoutPresenter extends BasePresenter {

    private Context context;

    public LogoutPresenter(Context context) {
        this.context = context;
    }

    public void logout(final OnLogout onLogout) {
    }

    public interface OnLogout {
        void success(ResponseBean responseBean);

        void faild(int error, String msg);

        void httpfaild();
    }
}
