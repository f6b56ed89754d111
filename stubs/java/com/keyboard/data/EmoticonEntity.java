// Stand-in for the emoticon keyboard library (not served by Maven Central): an image emoticon;
// the stand-in's one set is emoji, so none is made here.
package com.keyboard.data;

public class EmoticonEntity {
    private String iconUri, content;

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
