// Stand-in for the sj emoji library (not served by Maven Central): one emoji of the keyboard.
package com.sj.emoji;

public class EmojiBean {
    public final String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
