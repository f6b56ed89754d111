// In-process stand-in for the JMessage IM SDK (not served): a group event (members added, removed, left).
package cn.jpush.im.android.api.content;

import android.text.TextUtils;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.List;

public class EventNotificationContent extends MessageContent {
    public enum EventNotificationType {
        group_member_added, group_member_removed, group_member_exit
    }

    private final EventNotificationType type;
    private final List<String> userNames;

    public EventNotificationContent(EventNotificationType type, List<String> userNames) {
        super(ContentType.eventNotification);
        this.type = type;
        this.userNames = userNames;
    }

    public EventNotificationType getEventNotificationType() {
        return type;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    public String getEventText() {
        return TextUtils.join("、", userNames) + (type == EventNotificationType.group_member_added ? " 加入了群聊" : " 离开了群聊");
    }
}
