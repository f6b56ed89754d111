// In-process stand-in for the JMessage IM SDK (not served): answer to JMessageClient.getGroupInfo.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.GroupInfo;

public abstract class GetGroupInfoCallback {
    /** Whether the answer is posted to the main thread rather than given on the caller's. */
    public final boolean runInUiThread;

    public GetGroupInfoCallback(boolean runInUiThread) {
        this.runInUiThread = runInUiThread;
    }

    public abstract void gotResult(int responseCode, String responseMessage, GroupInfo info);
}
