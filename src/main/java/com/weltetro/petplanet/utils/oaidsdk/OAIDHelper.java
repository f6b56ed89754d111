/*
 * Reports device ids to an AppIdsUpdater: getDeviceIds ignores the context and at once calls the
 * listener with an empty string, only if a listener was given.
 */
package com.weltetro.petplanet.utils.oaidsdk;

import android.content.Context;

/**
 * 获取OAID。没有可用的移动安全联盟OAID SDK，所以总是回报空id
 */
public class OAIDHelper {
    private AppIdsUpdater mListener;

    public OAIDHelper(AppIdsUpdater listener) {
        mListener = listener;
    }

    public void getDeviceIds(Context context) {
        if (mListener != null) {
            mListener.OnIdsAvalid("");
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
