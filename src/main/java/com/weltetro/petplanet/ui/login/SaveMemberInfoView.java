/*
 * Save-member-info outcome: the full response on success, or just a message on failure.
 */
package com.weltetro.petplanet.ui.login;

import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.login.LoginResBean;

public interface SaveMemberInfoView {
    void onSuccess(ResponseBean<LoginResBean> responseBean);
    void onFailed(String msg);
}
