// In-process stand-in for the JMessage IM SDK (not served): delivery state of a message.
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_going, send_success, send_fail, receive_success
}
