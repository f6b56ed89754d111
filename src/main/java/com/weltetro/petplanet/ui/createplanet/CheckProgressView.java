/*
 * Callback contract through which CheckProgressPresenter delivers either the whole review-progress
 * response or a failure message to its screen.
 */
package com.weltetro.petplanet.ui.createplanet;

import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.checkprogress.CheckProgressResBean;

public interface CheckProgressView {

    void onResultSuccess(ResponseBean<CheckProgressResBean> result);

    void onResultFailed(String msg);
}
