/*
 * Storage helpers for Android: picking a cache or storage directory, creating files and
 * directories, copying a single file or a whole folder, reading a file into memory, formatting
 * byte counts and recognising video URLs by their extension. When external storage is not mounted,
 * the directory choices fall back to the app's cache directories via MyApplication.getInstance().
 * Most methods catch their own exceptions and report failure through null, an empty string or a
 * printed stack trace, so callers should check the returned value. Paths are often joined by plain
 * concatenation, so whether a directory argument needs a trailing separator depends on the method.
 */
package com.weltetro.petplanet.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.weltetro.petplanet.app.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.NumberFormat;

/**
 * 存储管理
 */
public class FileUtils {

    /**
     * Only the MP4 suffix is public; the other suffixes below are used only by isVideo.
     */
    public static final String TYPE_MP4 = "mp4";

    // 视频文件后缀
    private static final String TYPE_MKV = "mkv";
    private static final String TYPE_WEBM = "webm";
    private static final String TYPE_WMV = "wmv";
    private static final String TYPE_AVI = "avi";
    private static final String TYPE_FLV = "flv";
    private static final String TYPE_3GP = "3gp";
    private static final String TYPE_TS = "ts";
    private static final String TYPE_M3U8 = "m3u8";
    private static final String TYPE_MOV = "mov";
    private static final String TYPE_MPG = "mpg";

    /*
     * 取得磁盘缓存目录
     *
     * @return
     */
    public static String getDiskCacheDir() {

        String cachePath = null;
        // Uses the external cache directory when external storage is mounted and both the
        // application instance and its external cache directory are available; otherwise it uses
        // the internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && MyApplication.getInstance() != null
                && MyApplication.getInstance().getExternalCacheDir() != null)
            cachePath = MyApplication.getInstance().getExternalCacheDir().getPath();
        else
            cachePath = MyApplication.getInstance().getCacheDir().getPath();

        return cachePath;
    }

    /*
     * 取得sd卡目录，如果没，则为本地目录
     *
     * @return
     */
    public static File getExternalStorageDirectory() {
        // Callers may receive either the shared external storage root or the app's internal cache
        // directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            return Environment.getExternalStorageDirectory();

        return MyApplication.getInstance().getCacheDir();

    }

    /**
     * 创建文件
     *
     * @param filePath 文件根路径
     * @param fileName 文件根名称
     * @return
     */
    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        // Only the last path element is created, and the name is appended directly, so filePath
        // must end with a separator, as in "/a/b/" plus "c.txt".
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                // Failures are printed and the File is still returned, so its existence on disk is
                // not guaranteed.
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return file;
    }

    /**
     * 创建根目录
     *
     * @param filePath
     * @return
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the final directory and returns false without throwing when a
                // parent is missing; that result is not checked.
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件是否存在
     *
     * @param strFile
     * @return
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            // Any exception during the check, such as one from a null path, is reported as false.
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 复制单个文件
     *
     * @param oldPath   String 原文件路径 如：c:/fqf.txt
     * @param newPath   String 复制后目录 如：f:/
     */
    public static String copyFile(String oldPath, String newPath) {
        String pathString = "";
        try
        {
            int byteread = 0;
            File oldfile = new File(oldPath);
            // The target is newPath followed by the source file name, so newPath must end with a
            // separator.
            pathString = newPath + oldfile.getName();
            File file = new File(newPath);
            if (!file.exists())
            {
                file.mkdir();
            }
            // When the source does not exist, nothing is copied but the would-be target path is
            // still returned.
            if (oldfile.exists())
            { //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(pathString))
                {
                    // try-with-resources closes both streams even when a read or write throws.
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1)
                    {
                        fs.write(buffer, 0, byteread);
                    }
                }
                return pathString;
            }
        } catch (Exception e)
        {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
        // After an exception, the target path computed before the failure is returned instead of
        // an empty string.
        return pathString;
    }

    /**
     * 把文件复制到新目录，返回新的路径
     */
    public static String saveFile(File tempFile, String newPath) {
        String pathString = "";
        try
        {
            int byteread = 0;
            // Performs the same copy as copyFile but takes a File and returns an empty string on
            // any failure, including a missing source.
            pathString = newPath + tempFile.getName();
            File file = new File(newPath);
            if (!file.exists())
            {
                file.mkdir();
            }
            try (InputStream inStream = new FileInputStream(tempFile.getAbsolutePath()); //读入原文件
                 FileOutputStream fs = new FileOutputStream(pathString))
            {
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1)
                {
                    fs.write(buffer, 0, byteread);
                }
            }
            return pathString;
        } catch (Exception e)
        {
            pathString = "";
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
        return pathString;
    }


    /**
     * 复制整个文件夹内容
     *
     * @param oldPath String 原文件路径 如：c:/fqf
     * @param newPath String 复制后路径 如：f:/fqf/ff
     */
    public static void copyFolder(String oldPath, String newPath) {

        try
        {
            new File(newPath).mkdirs(); //如果文件夹不存在 则建立新文件夹
            File oldDir = new File(oldPath);
            // list() returns null when oldPath is not a readable directory; the exception that
            // follows is caught below and only logged.
            String[] file = oldDir.list();
            File temp;
            for (int i = 0; i < file.length; i++)
            {
                // The source path works with or without a trailing separator, while target paths
                // are always joined with "/".
                if (oldPath.endsWith(File.separator))
                {
                    temp = new File(oldPath + file[i]);
                }
                else
                {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                if (temp.isFile())
                {
                    try (FileInputStream input = new FileInputStream(temp);
                         FileOutputStream output = new FileOutputStream(newPath + "/" + (temp.getName()).toString()))
                    {
                        byte[] b = new byte[1024 * 5];
                        int len;
                        while ((len = input.read(b)) != -1)
                        {
                            output.write(b, 0, len);
                        }
                        output.flush();
                    }
                }
                if (temp.isDirectory())
                { //如果是子文件夹
                    // A failure inside a subfolder is caught by that recursive call, so copying
                    // continues with the parent's next entry.
                    copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i]);
                }
            }
        } catch (Exception e)
        {
            System.out.println("复制整个文件夹内容操作出错");
            e.printStackTrace();

        }
    }

    public static String getFileSize(Number value)
    {
        String fileSizeString = "";
        double size = value.doubleValue();
        NumberFormat df = NumberFormat.getNumberInstance();
        df.setMaximumFractionDigits(2);//设置小数的精度
        // Thresholds are strict, and the output uses the default locale with at most two decimals:
        // 1536 gives "1.5 KB", 2621440 gives "2.5 MB", and exactly 1024 stays in bytes.
        if (size > 1024 * 1024)
        {
            fileSizeString = df.format(size / (1024 * 1024)) + " MB";
        }
        else if (size > 1024)
        {
            fileSizeString = df.format(size / 1024) + " KB";
        }
        else
        {
            fileSizeString = df.format(size) + " B";
        }
        return fileSizeString;
    }

    public static byte[] toByteArray(String filename) {
        FileChannel fc = null;
        try {
            fc = new RandomAccessFile(filename, "r").getChannel();
            // Memory-maps the whole file read-only, loads it and copies it into a heap array sized
            // from the channel length; on IOException it returns null after the finally block
            // closes the channel.
            MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0,
                    fc.size()).load();
            System.out.println(byteBuffer.isLoaded());
            byte[] result = new byte[(int) fc.size()];
            if (byteBuffer.remaining() > 0) {
                byteBuffer.get(result, 0, byteBuffer.remaining());
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取文件路径
     *
     * @param filePath 文件根路径
     * @param fileName 文件根名称
     * @return
     */
    public static File getFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            // Unlike makeFilePath, this inserts File.separator between directory and name and does
            // not create the file.
            file = new File(filePath + File.separator + fileName);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return file;
    }

    public static boolean isVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Matching ignores case and checks only the final suffix, so "CLIP.MP4" matches but
        // "clip.mp4?t=1" does not.
        url = url.toLowerCase();
        if (url.endsWith("." + TYPE_MP4) || url.endsWith("." + TYPE_MKV)
                || url.endsWith("." + TYPE_WEBM) || url.endsWith("." + TYPE_WMV)
                || url.endsWith("." + TYPE_AVI) || url.endsWith("." + TYPE_FLV)
                || url.endsWith("." + TYPE_3GP) || url.endsWith("." + TYPE_TS)
                || url.endsWith("." + TYPE_M3U8) || url.endsWith("." + TYPE_MOV)
                || url.endsWith("." + TYPE_MPG)) {
            return true;
        }
        return false;
    }

}
