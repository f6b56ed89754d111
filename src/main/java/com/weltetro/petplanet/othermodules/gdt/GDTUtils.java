/*
 * Thin static wrappers that pass an action name or user id straight to GDTAction.
 */
package com.weltetro.petplanet.othermodules.gdt;

import com.qq.gdt.action.GDTAction;

public class GDTUtils {
    public static void logAction(String actionName) {
        GDTAction.logAction(actionName);
    }

    public static void setUserUniqueId(String uniqueId) {
        GDTAction.setUserUniqueId(uniqueId);
    }
}
