// In-process stand-in for the JMessage IM SDK (not served): a message of app-defined key/values.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public class CustomContent extends MessageContent {
    private final Map<String, Object> values = new HashMap<>();

    public CustomContent(Map<String, ?> values) {
        super(ContentType.custom);
        this.values.putAll(values);
    }

    public String getStringValue(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public Boolean getBooleanValue(String key) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : null;
    }
}
