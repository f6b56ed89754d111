// In-process stand-in for the JMessage IM SDK (not served): kinds of message content.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, file, video, location, custom, eventNotification, prompt
}
