package com.weltetro.petplanet.othermodules.jiguangmsg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.weltetro.petplanet.message.MessageUtils;

/**
 * Declared in the manifest for the push service's notification broadcasts: hands the notification's
 * extra JSON to MessageUtils, on receipt to receivedNotification and on a tap to pushEventDistribution.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            MessageUtils.getInstance().receivedNotification(context, extra);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            MessageUtils.getInstance().pushEventDistribution(context, extra);
        }
    }
}
