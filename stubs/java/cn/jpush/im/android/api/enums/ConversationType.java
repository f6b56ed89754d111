// In-process stand-in for the JMessage IM SDK (not served): single or group conversation.
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single, group
}
