// In-process stand-in for the JMessage IM SDK (not served): a group of the in-process IM server and its members.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

public class GroupInfo {
    private final long groupId;
    private final List<UserInfo> members = new ArrayList<>();

    public GroupInfo(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupID() {
        return groupId;
    }

    /** The app names no group. */
    public String getGroupName() {
        return null;
    }

    public List<UserInfo> getGroupMembers() {
        return members;
    }
}
