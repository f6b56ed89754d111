// Stand-in for the emoticon keyboard library (not served by Maven Central): click kinds.
package com.keyboard.common;

public class Constants {
    public static final int EMOTICON_CLICK_TEXT = 1;
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;
}
