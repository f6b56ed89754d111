package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

import java.util.UUID;

public class StringUtil {

    /**
     * A random UUID in its 36-character form with hyphens.
     */
    public static String get36UUID() {
        return UUID.randomUUID().toString();
    }
}
