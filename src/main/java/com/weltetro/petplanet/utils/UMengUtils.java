/*
 * Passes a custom event id and context straight to the analytics SDK's MobclickAgent for counting.
 */
package com.weltetro.petplanet.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟自定义事件统计
 */
public class UMengUtils {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
