// In-process stand-in for the JMessage IM SDK (not served): an account of the in-process IM server.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;

public class UserInfo {
    private final String userName;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** One app on the in-process server: app keys are empty. */
    public String getAppKey() {
        return "";
    }

    /** The profile the backend set on the account (JMessageClient.updateUserProfile); unset ones are null. */
    public String getNickname() {
        return JMessageClient.profile(userName)[0];
    }

    public String getAddress() {
        return JMessageClient.profile(userName)[2];
    }

    public String getAvatar() {
        return JMessageClient.profile(userName)[1];
    }

    /** The nickname when set, else the user name. */
    public String getDisplayName() {
        String nickname = getNickname();
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }
}
