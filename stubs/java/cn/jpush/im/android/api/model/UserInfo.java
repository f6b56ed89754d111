// In-process stand-in for the JMessage IM SDK (not served): an account of the in-process IM server.
package cn.jpush.im.android.api.model;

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

    /** The app sets no profile (it calls no updateMyInfo), so nickname, address and avatar stay unset. */
    public String getNickname() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public String getAvatar() {
        return null;
    }

    public String getDisplayName() {
        return userName;
    }
}
