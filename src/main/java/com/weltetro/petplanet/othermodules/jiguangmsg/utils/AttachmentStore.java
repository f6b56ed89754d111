package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

import java.io.File;
import java.io.IOException;

/**
 * 附件文件的创建与删除
 */
public class AttachmentStore {

    /**
     * Creates the file and its folders; an existing file is kept. Returns null when it can't be made.
     */
    public static File create(String path) {
        File f = new File(path);
        File dir = f.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            f.createNewFile();
            return f;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }
}
