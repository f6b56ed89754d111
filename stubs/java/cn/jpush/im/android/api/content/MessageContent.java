// In-process stand-in for the JMessage IM SDK (not served): base of message contents, with its kind and extras.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageContent {
    private final ContentType type;
    private final Map<String, Object> extras = new HashMap<>();

    protected MessageContent(ContentType type) {
        this.type = type;
    }

    public ContentType getContentType() {
        return type;
    }

    public String getStringExtra(String key) {
        Object v = extras.get(key);
        return v instanceof String ? (String) v : null;
    }

    public void setBooleanExtra(String key, boolean value) {
        extras.put(key, value);
    }
}
