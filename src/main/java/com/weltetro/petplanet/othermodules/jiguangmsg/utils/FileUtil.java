package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

public class FileUtil {

    /**
     * "a/b.jpg" gives "jpg"; a name without a dot after its last slash gives "".
     */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        int dot = filename.lastIndexOf('.');
        return dot > filename.lastIndexOf('/') ? filename.substring(dot + 1) : "";
    }
}
