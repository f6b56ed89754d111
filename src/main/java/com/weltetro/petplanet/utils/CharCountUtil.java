/*
 * Weights each UTF-16 char above 127 as two and the rest as one, so "猫a" counts 3.
 */
package com.weltetro.petplanet.utils;

/**
 * 字数统计：中文等非ASCII字符算2个，其余算1个
 */
public class CharCountUtil {

    public static int getTextLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 127 ? 2 : 1;
        }
        return length;
    }
}
