package com.weltetro.petplanet.othermodules.jiguangmsg.utils.gif.utils;

import java.io.File;

public class FileUtil {

    /**
     * The file name in folder dir, creating the folder when missing; the file itself is not made.
     */
    public static File getFilePath(String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName);
    }
}
