/*
 * Turns unread message counts into short badge text.
 */
package com.weltetro.petplanet.utils;

import java.text.DecimalFormat;

/**
 * 聊天提醒未读消息数量格式化
 */

public class NoReadMsgUtils {

    public static String formatNumber(int num) {
        if (num < 10000) {
            return num + "";
        } else if (num >= 100000) {
            return "10W+";
        } else {
            // For 10000 to 99999: 12345 gives 1.2345, shown as "1.2W"; 99999 rounds up to "10.0W".
            return (new DecimalFormat("##0.0").format(num / 10000.0f)) + "W";
        }
    }

    public static String formatNumber99(int num) {
        if (num >= 100) {
            return "99+";
        } else {
            return num + "";
        }
    }
}
