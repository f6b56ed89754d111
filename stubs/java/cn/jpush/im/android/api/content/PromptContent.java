// In-process stand-in for the JMessage IM SDK (not served): a notice line, e.g. what a retracted message becomes.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class PromptContent extends MessageContent {
    private final String text;

    public PromptContent(String text) {
        super(ContentType.prompt);
        this.text = text;
    }

    public String getPromptText() {
        return text;
    }
}
