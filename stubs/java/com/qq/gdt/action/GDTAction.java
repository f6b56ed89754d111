// Stand-in for Tencent GDT's GDTAction (ad conversion reporting): reports nothing.
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String secretKey, String channel) {
    }

    public static void logAction(String actionName) {
    }

    public static void setUserUniqueId(String id) {
    }
}
