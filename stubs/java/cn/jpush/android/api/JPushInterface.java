// Stand-in for JPush's JPushInterface: no push service; init gives this install a lasting registration ID. The push
// service tells the app of a notification by a broadcast to the app's package: the action says whether it was received or
// tapped (opened), the extra holds the payload's extra JSON.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.api.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.api.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.api.EXTRA";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains("rid")) {
            sp.edit().putString("rid", UUID.randomUUID().toString().replace("-", "").substring(0, 18)).apply();
        }
    }

    /** "" until init has run, as before a real registration. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("rid", "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
    }
}
