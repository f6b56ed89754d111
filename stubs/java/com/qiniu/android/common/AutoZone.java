// Stand-in for Qiniu's AutoZone: the upload host is the app's stub server, System property "petplanet.baseUrl".
package com.qiniu.android.common;

public final class AutoZone {
    public static final AutoZone autoZone = new AutoZone();

    public String upHost() {
        String b = System.getProperty("petplanet.baseUrl", "");
        return b.endsWith("/") ? b.substring(0, b.length() - 1) : b;
    }
}
