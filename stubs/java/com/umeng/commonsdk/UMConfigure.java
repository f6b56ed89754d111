// Stand-in for UMeng's UMConfigure: the served umeng common 9.5.6 jar fails the JVM's bytecode verifier
// (its classes lack stack map frames), so it can't load under Robolectric. Keeps the settings; sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    static String appKey;
    static boolean logEnabled;
    static boolean encryptEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
