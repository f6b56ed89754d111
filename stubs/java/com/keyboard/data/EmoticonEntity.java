// Stand-in for the emoticon keyboard library (not served by Maven Central): an image emoticon.
package com.keyboard.data;

public class EmoticonEntity {
    private final String iconUri, content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
