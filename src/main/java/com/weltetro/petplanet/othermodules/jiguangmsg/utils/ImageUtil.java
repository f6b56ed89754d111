/*
 * Turns images into bitmaps and files for display. It loads drawable resources as bitmaps, turns
 * images upright using their EXIF orientation tag, and sizes thumbnails between a short and a long
 * edge taken from the screen width. It writes downscaled JPEG copies, copies files into the cache
 * or DCIM folders, and downloads a URL into a bitmap on a worker thread. getImageRotate feeds
 * every rotation path, and getThumbnailDisplaySize computes the target that scaleThumbnail then
 * reshapes. Several static fields (mFileName, mFile, mNewPath, bitmap, mpicWidth, mpicHeight) are
 * overwritten by each call that touches them, so concurrent callers share their last values.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.utils.FileUtils;
import com.weltetro.petplanet.utils.ThreadManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 获取缩略图工具类
 */
public class ImageUtil {

    public static final float MAX_IMAGE_RATIO = 5.0f;
    /**
     * mFileName and mFile are replaced on every savePictureByBitmap call and are only read within
     * that call.
     */
    private static String mFileName;
    private static File mFile;
    /**
     * Written by both copy methods, and reset to the source path when a copy fails, including from
     * the background copy started by saveGifFile.
     */
    private static String mNewPath;
    /**
     * Set by the download thread in turnUrlToBitmap, so it holds the most recently decoded
     * download, or null if none has finished.
     */
    private static Bitmap bitmap;
    /**
     * Last width and height parsed by getImageTag.
     */
    private static Integer mpicWidth, mpicHeight;

    /**
     * 正常加载原图失败时，加载默认的图片，避免空指针
     */
    public static Bitmap getDefaultBitmapWhenGetFail() {
        // A lookup that throws, for example a resource that is not a BitmapDrawable making
        // getBitmapImmutableCopy dereference null, is reported here as null rather than a crash.
        try {
            return getBitmapImmutableCopy(MyApplication.getInstance().getResources(),
                    R.drawable.jmui_image_download_failed);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Extracts the drawable's bitmap and returns an immutable RGB_565 copy, which drops alpha and
     * uses two bytes per pixel. If the drawable holds no bitmap, getBitmap gives null and the copy
     * call throws, so callers wrap this in try/catch.
     */
    public static final Bitmap getBitmapImmutableCopy(Resources resources, int id) {
        Drawable drawable = resources.getDrawable(id);
        final Bitmap bitmap = getBitmap(drawable);
        return bitmap.copy(Bitmap.Config.RGB_565, false);
    }

    /**
     * Only a BitmapDrawable yields a bitmap, and it is the drawable's own instance. Any other
     * Drawable subclass gives null.
     */
    public static final Bitmap getBitmap(Drawable d) {
        if (d == null)
            return null;
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            return bd.getBitmap();
        }
        return null;
    }
    //图片旋转的角度
    public static Bitmap rotateBitmapInNeeded(String filePath, Bitmap source) {
        // Returns null for an empty path or a null source. Otherwise it returns either a new
        // rotated bitmap, with the source recycled, or the source itself, so callers must continue
        // with the returned bitmap only.
        if (TextUtils.isEmpty(filePath) || source == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the 90, 180 and 270 tags give a non-zero angle, so mirrored or missing
            // orientations leave the image as it is.
            float rotateAngle = ImageUtil.getImageRotate(tag);
            if (rotateAngle != 0f) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotateAngle);
                bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);

                if (bitmap != null) {
                    // The source is recycled only once a new bitmap exists, because after this the
                    // caller's reference to it is no longer drawable.
                    if (source != null && !source.isRecycled()) {
                        source.recycle();
                    }
                } else {
                    bitmap = source;
                }
            } else {
                bitmap = source;
            }
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = source;
        }

        return bitmap;
    }

    /**
     * 根据图片文件创建缩略图
     *
     * @param context
     * @param file    图片文件
     * @return 缩略图文件路径
     */
    public static String makeThumbnail(Context context, File file) {
        // The thumbnail path is derived from the source file name alone, so two sources with the
        // same name share one thumbnail path.
        String fileName = file.getName();
        String thumbFilePath = StorageUtil.getWritePath(fileName, StorageType.TYPE_THUMB_IMAGE);

        File thumbFile = AttachmentStore.create(thumbFilePath);
        if (thumbFile == null) {
            return null;
        }
        // Writes a JPEG at quality 60. On failure the partly written file is deleted so no broken
        // thumbnail stays on disk.
        if (!scaleThumbnail(file, thumbFile, getImageMaxEdge()
                , getImageMinEdge(), Bitmap.CompressFormat.JPEG, 60)) {
            AttachmentStore.delete(thumbFilePath);
            return null;
        }
        return thumbFilePath;
    }

    public static int getImageMaxEdge() {
        // For a 1080 px wide screen, 1080 × 0.515625 = 556.875, which truncates to 556.
        return (int) (ScreenUtil.screenWidth * 0.515625);
    }

    public static int getImageMinEdge() {
        // For a 1080 px wide screen, 1080 × 0.2375 = 256.5, which truncates to 256.
        return (int) (ScreenUtil.screenWidth * 0.2375);
    }

    /**
     * 计算图片缩放，根据图片生成缩略图
     *
     * @param srcFile    图片文件
     * @param desFile    缩略图存储文件
     * @param maxEdge    最长边
     * @param minEdge    最短边
     * @param format     格式
     * @param quality    图片压缩量
     * @return
     */
    public static Boolean scaleThumbnail(File srcFile, File desFile,
                                         int maxEdge, int minEdge, Bitmap.CompressFormat format, int quality) {
        // ret becomes true only after compress and flush both succeed, so any earlier failure
        // returns false.
        boolean ret = false;
        BufferedOutputStream out = null;
        Bitmap bitmap = null;
        Bitmap srcBitmap = null;
        try {
            final String pathName = srcFile.getPath();
            // Reads only the image bounds, bound[0] as width and bound[1] as height, to compute
            // the target size before decoding pixels.
            final int []bound = BitmapDecoder.decodeBound(srcFile);
            ImageSize displaySize = ImageUtil.getThumbnailDisplaySize(bound[0], bound[1], maxEdge, minEdge);
            // 根据计算的倍数得到最接近的Sample倍数
            srcBitmap = BitmapDecoder.decodeSampled(pathName, displaySize.width, displaySize.height);
            // Returning here still runs the finally block, which finds nothing to close or
            // recycle.
            if (srcBitmap == null) {
                return false;
            }
            // 读取旋转角度
            ExifInterface exif = new ExifInterface(srcFile.getAbsolutePath());
            int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            float rotate = ImageUtil.getImageRotate(tag);
            Matrix matrix = new Matrix();
            // Rotation is applied first and the uniform scale after it, so the order does not
            // change the output size.
            matrix.postRotate(rotate);
            float xsRatio = 1.0f;
            // Scaling is skipped when both decoded edges lie between minEdge and maxEdge, or when
            // the decode already hit displaySize exactly. Otherwise xsRatio takes
            // the larger of the two axis ratios.
            if (!((srcBitmap.getWidth() >= minEdge && srcBitmap.getHeight() <= maxEdge &&
                    srcBitmap.getHeight() >= minEdge && srcBitmap.getWidth() <= maxEdge) || (
                    srcBitmap.getWidth() == displaySize.width && srcBitmap.getHeight() == displaySize.height
            ))) {// 如果读取的源图片的尺寸大于最小尺寸，则进一步缩放
                // After this branch displaySize no longer holds the output size but the source
                // region to cut from the top-left corner. The chosen ratio keeps that region
                // inside the bitmap. Example: a decoded 1000×500 with target 556×278 gives both
                // ratios 0.556, a region of 1000×500, and a 556×278 output.
                float xRatio = (float) displaySize.width / srcBitmap.getWidth();
                float yRatio = (float) displaySize.height / srcBitmap.getHeight();
                // 与给定的最短边比较，读取到的Bitmap宽高中一定有一个会小于等于额定的最小宽高的。另外一个一定是大于等于额定大小。
                if (xRatio >= yRatio) {
                    xsRatio = xRatio;
                    // Example with a different aspect: decoded 200×2000 and target 256×556 give
                    // xRatio 1.28 and yRatio 0.278. The region becomes 200×434 from the top,
                    // scaled by 1.28 to about 256×555, so the bottom is cut off.
                    displaySize.width = srcBitmap.getWidth();
                    displaySize.height = (int) (displaySize.height / xsRatio);
                } else {
                    xsRatio = yRatio;
                    displaySize.height = srcBitmap.getHeight();
                    displaySize.width = (int) (displaySize.width / xsRatio);
                }
            }
            matrix.postScale(xsRatio, xsRatio);
            // With no rotation and no scaling, the decoded bitmap is compressed directly and no
            // copy is made.
            if (rotate == 0 && xsRatio == 1.0f) {
                bitmap = srcBitmap;
            } else {
                bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, displaySize.width, displaySize.height, matrix, true);
            }
            out = new BufferedOutputStream(new FileOutputStream(desFile));
            bitmap.compress(format, quality, out);
            out.flush();
            ret = true;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // When bitmap and srcBitmap are the same object, the second isRecycled check skips the
            // duplicate recycle.
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                srcBitmap.recycle();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return ret;
    }

    /**
     * 根据长和宽的范围限制，按照原图比例生成图片在展示时的界面宽和高
     * @param width  读取的bitmap的宽
     * @param height 读取的bitmap的高
     * @param maxEdge 图片最大边
     * @param minEdge 图片最小边
     * @return
     */
    public static ImageSize getThumbnailDisplaySize(float width, float height, float maxEdge, float minEdge) {
        // Unknown or invalid dimensions fall back to a minEdge square.
        if (width <= 0 || height <= 0) {
            return new ImageSize((int)minEdge, (int)minEdge);
        }
        // Normalizes so that retWidth holds the shorter edge and retHeight the longer one. isGrow
        // false means the edges were swapped and must be swapped back at the end.
        float retWidth = width;
        float retHeight = height;
        boolean isGrow = true;
        if (height < width) {
            isGrow = false;
            retWidth = height;
            retHeight = width;
        }
        // A short edge below minEdge is raised to minEdge and the long edge grows in proportion,
        // capped at maxEdge, which can change the aspect. Example: 100×300 with min 256 and max
        // 556 gives 256/100 × 300 = 768, capped to 256×556.
        if (retWidth < minEdge) {
            float tmp = minEdge / retWidth * retHeight;
            retWidth = minEdge;
            retHeight = tmp > maxEdge ? maxEdge : tmp;
        } else {
            // A long edge over maxEdge shrinks both edges in proportion, with the short edge
            // floored at minEdge. Example: 2000×1000 becomes 278 short by 556 long, then is
            // swapped back to 556×278. Images already inside both limits are returned unchanged.
            if (retHeight > maxEdge) {
                retWidth *= maxEdge / retHeight;
                retHeight = maxEdge;
                if (retWidth < minEdge) {
                    retWidth = minEdge;
                }
            }
        }
        if (!isGrow) {
            float tmp = retWidth;
            retWidth = retHeight;
            retHeight = tmp;
        }
        // Truncates toward zero, so sizes can be one pixel under the float result.
        return new ImageSize((int) retWidth, (int) retHeight);
    }

    public static File getScaledImageFileWithMD5(File file, String mimeType) {
        String pathName = file.getPath();
        // isInvalidPictureFile returns true for recognised image types, so anything else returns
        // null here.
        if (!isInvalidPictureFile(mimeType)) {
            return null;
        }
        // The temp file gets a UUID-based name and keeps the source path's extension.
        File scaledFile = AttachmentStore.create(getTempFilePath(FileUtil.getExtensionName(pathName)));
        if (scaledFile == null) {
            return null;
        }
        // A maxSize of 720 means a target area of 720 × 720 = 518,400 pixels, written as a
        // quality-60 JPEG.
        if (scaleImage(file, scaledFile, 720, Bitmap.CompressFormat.JPEG, 60)) {
            return scaledFile;
        }
        return null;
    }

    private static String getTempFilePath(String extName) {
        String path = StorageUtil.getWritePath(MyApplication.getInstance(), "temp_image_" + StringUtil.get36UUID() + "." + extName,
                StorageType.TYPE_TEMP);
        return path;
    }

    public static Boolean scaleImage(File srcFile, File desFile, int maxSize, Bitmap.CompressFormat format, int quality) {
        boolean ret = false;
        try {
            String filePath = srcFile.getAbsolutePath();
            Bitmap bitmap = null;
            Bitmap sourceBitmap = null;
            // 根据宽高的比例计算原图的最接近最大尺寸的Sample倍数
            int sampleSize = SampleSizeUtil.calculateSampleSize(filePath, maxSize * maxSize);
            // 根据计算的倍数得到最接近的Sample倍数
            sourceBitmap = BitmapDecoder.decodeSampled(srcFile.getPath(), sampleSize);

            if (sourceBitmap == null) {
                return false;
            }
            // 读取旋转角度
            ExifInterface exif = new ExifInterface(srcFile.getAbsolutePath());
            int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            float rotate = ImageUtil.getImageRotate(tag);

            // ratio is the edge factor that brings the pixel area down to maxSize². Example: with
            // maxSize 720, a decoded 1440×1080 has area 1,555,200, so ratio = √(518,400 /
            // 1,555,200) ≈ 0.577, giving about 831×623. Images already under the area keep their
            // size, because only ratio < 1 scales.
            float sourceSize = (float) maxSize * maxSize;
            float bitmapSize = (float) sourceBitmap.getWidth() * sourceBitmap.getHeight();
            float ratio = (float) Math.sqrt(sourceSize / bitmapSize);
            boolean scale = ratio < 1;
            if (rotate != 0 || scale) {
                try {
                    // 创建新比例的bitmap，同时处理rotate角度
                    Matrix matrix = new Matrix();
                    if (rotate != 0) {
                        matrix.postRotate(rotate);
                    }
                    if (scale) {
                        // 小于1时才计算缩放比例
                        matrix.postScale(ratio, ratio);
                    }
                    bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError e) {
                    // If building the rotated or scaled bitmap runs out of memory, the decoded
                    // bitmap is written as it is, unrotated and unscaled, and the call still
                    // reports success.
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(desFile));
                    sourceBitmap.compress(format, quality, out);
                    out.flush();
                    out.close();
                    ret = true;
                    if (!sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                    }
                    return ret;
                }
            } else {
                // Here bitmap and sourceBitmap are the same object, so the second recycle check
                // below is skipped.
                bitmap = sourceBitmap;
            }
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(desFile));
            bitmap.compress(format, quality, out);
            out.flush();
            out.close();
            ret = true;
            if (!sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            // Any exception, including a failure writing desFile, leaves ret false.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same calculation as the float overload, but reads the bounds from the file path first.
     */
    public static ImageSize getThumbnailDisplaySize(int maxEdge, int minEdge, String pathName) {
        int[] bound = BitmapDecoder.decodeBound(pathName);
        return getThumbnailDisplaySize(bound[0], bound[1], maxEdge, minEdge);
    }

    /**
     * obj may be a file path String, a drawable resource Integer, or an InputStream. Any other
     * type leaves both bounds at -1.
     */
    public static int[] getBoundWithLength(int length, Object obj, boolean isMax) {
        int boundWidth = -1;
        int boundHeight = -1;
        if (String.class.isInstance(obj)) {
            int[] bound = BitmapDecoder.decodeBound((String) obj);
             boundWidth = bound[0];
             boundHeight = bound[1];
        } else if (Integer.class.isInstance(obj)) {
            int[] bound = BitmapDecoder.decodeBound(MyApplication.getInstance().getResources(), (int) obj);
            boundWidth = bound[0];
            boundHeight = bound[1];
        } else if (InputStream.class.isInstance(obj)) {
            int[] bound = BitmapDecoder.decodeBound((InputStream) obj);
            boundWidth = bound[0];
            boundHeight = bound[1];
        }
        // Unknown or failed bounds become a length×length square.
        if (boundWidth <= 0 || boundHeight <= 0) {
            boundWidth = length;
            boundHeight = length;
        } else {
            // With isMax, the longer edge becomes length and the other keeps the aspect. Example:
            // 800×400 with length 200 gives 200×100, and equal edges both become length. Without
            // isMax the real bounds are returned and length is used only for the fallback.
            if (isMax) {
                if (boundWidth > boundHeight) {
                    boundHeight = (int) (length * (boundHeight * 1.0f / boundWidth));
                    boundWidth = length;
                } else {
                    boundWidth = (int) (length * (boundWidth * 1.0f / boundHeight));
                    boundHeight = length;
                }
            }
        }
        return new int[]{boundWidth, boundHeight};
    }

    /**
     * Returns null when the resource cannot be turned into a bitmap, for example a non-bitmap
     * drawable.
     */
    public static Bitmap getBitmapFromDrawableRes(int id) {
        try {
            return getBitmapImmutableCopy(MyApplication.getInstance().getResources(), id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isInvalidPictureFile(String fileName) {
        // The match is a substring test on the lower-cased text, so mime types such as image/jpeg
        // and file names such as photo.PNG both match. A null argument throws.
        if (fileName.toLowerCase().contains("jpg") || fileName.toLowerCase().contains("jpeg") || fileName.toLowerCase().contains("png")
                || fileName.toLowerCase().contains("bmp") || fileName.toLowerCase().contains("gif")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存图片，将bitmap对象保存成文件
     *
     * @param bitmap 要保存的bitmap对象
     * @return
     */
    public static File savePictureByBitmap(Bitmap bitmap) {
        BufferedOutputStream bos = null;
        try {
            // The name is a millisecond timestamp, so two saves in the same millisecond target the
            // same file.
            mFileName = System.currentTimeMillis() + ".jpg";
            mFile = com.weltetro.petplanet.othermodules.jiguangmsg.utils.gif.utils.FileUtil.getFilePath(
                    MyApplication.getInstance().getExternalCacheDir() + File.separator, mFileName);
            if (!mFile.exists()) {
                mFile.createNewFile();
            }

            bos = new BufferedOutputStream(new FileOutputStream(mFile));
            // Writes at full quality. The return below happens only after the finally block has
            // flushed and closed the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            return mFile;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
                // The caller's bitmap is recycled whether or not saving succeeded, so it must not
                // be drawn afterwards.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //复制单个文件
    public static String saveGifFile(final String oldPath) {
        // The destination path comes from FileUtils.saveFile under the cache's picture folder and
        // is returned even when the source does not exist.
        final String newPath = mNewPath = FileUtils.saveFile(new File(oldPath), MyApplication
                    .getInstance().getExternalCacheDir() + File.separator + "picture"
                    + File.separator);
        File oleFile = new File(oldPath);
        if (oleFile.exists()) {  //文件存在时
            // The copy runs on a worker thread, so the returned path may not be fully written when
            // the caller first uses it. A failed copy only changes mNewPath, after the path has
            // already been returned.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    int byteread = 0; //读取的字节数
                    InputStream in = null;
                    FileOutputStream out = null;

                    try {
                        in = new FileInputStream(oldPath);
                        out = new FileOutputStream(newPath);
                        byte[] buffer = new byte[1024];

                        while ((byteread = in.read(buffer)) != -1) {
                            out.write(buffer, 0, byteread);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mNewPath = oldPath;
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        return newPath;
    }

    //复制单个gif文件
    public static String saveGifFileNew(String oldPath, String mNewType) {
        // mNewType is appended straight after the timestamp, so it must carry its own dot if one
        // is wanted.
        String fileName = "PetPlanet-" + System.currentTimeMillis() + mNewType;
        mNewPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "PetPlanet" + File.separator + fileName;
        String mFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "PetPlanet" + File.separator;
        File fileUri = new File(mFilePath);
        if(!fileUri.exists()){
            // mkdir creates only the last level, so this relies on DCIM already existing.
            fileUri.mkdir();
        }
        File oleFile = new File(oldPath);
        // Copies on the calling thread. If the source is missing, the new path is returned even
        // though nothing was written there.
        if (oleFile.exists()) {  //文件存在时
            int byteread = 0; //读取的字节数
            InputStream in = null;
            FileOutputStream out = null;
            byte[] buffer = new byte[1024];
            try {
                in = new FileInputStream(oldPath);
                out = new FileOutputStream(mNewPath);
                while ((byteread = in.read(buffer)) != -1) {
                    out.write(buffer, 0, byteread);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy returns the source path so the caller still gets a readable file.
                mNewPath = oldPath;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mNewPath;
    }

    public static int getImageTag(String width, String height, String type) {
        // Non-numeric width or height throws NumberFormatException here.
        mpicWidth = Integer.valueOf(width);
        mpicHeight = Integer.valueOf(height);
        if (mpicWidth > 0 && mpicHeight > 0) {
            // The division is done in float. A height of 1200 over a width of 300 gives 4 and
            // 1000 over 300 gives about 3.33, so both are marked long, while 900 over 300 is not.
            if ((float) mpicHeight / mpicWidth > 3.0f) {
                 return R.drawable.post_img_long_sign;
            }
        }
        // The long-image check takes priority, so a tall GIF gets the long sign. Type "3"
        // otherwise gets the GIF sign, and a null type throws.
        if (type.equals("3")) {
            return R.drawable.post_img_gif_sign;
        } else {
            // Returns a color resource id, not a drawable one, for images that need no badge.
            return R.color.transparent;
        }
    }

    /**
     * 根据URL异步下载生成bitmap对象，通过监听器回调结果
     *
     * @param urlPath      网络图片url地址
     * @param downLoadListener  下载监听器
     * @return
     */
    public static Bitmap turnUrlToBitmap(final String urlPath, final DownLoadListener downLoadListener) {
        // The download runs on ThreadManager, so the listener is invoked on that worker thread,
        // not on the caller's thread.
        ThreadManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                InputStream in = null;
                URL url = null;
                try {
                    url = new URL(urlPath);
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                    if (downLoadListener != null) {
                        downLoadListener.onDownLoadFailed();
                    }
                    return;
                }
                HttpURLConnection conn = null;
                try {
                    // A malformed URL has already been reported above, so url is set here.
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    in = conn.getInputStream();
                    // decodeStream gives null for data that is not a decodable image, which is
                    // reported as a failure below.
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    ImageUtil.bitmap = bitmap;

                    if (downLoadListener != null) {
                        if (bitmap != null) {
                            downLoadListener.onDownLoadSuccess(bitmap);
                        } else {
                            downLoadListener.onDownLoadFailed();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (downLoadListener != null) {
                        downLoadListener.onDownLoadFailed();
                    }
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Returns the static field as it is at call time, which belongs to an earlier download,
        // not this one. Results for this URL arrive only through the listener.
        return bitmap;
    }

    /**
     * Maps the three EXIF rotation tags to clockwise degrees. Every other tag value, including the
     * mirrored ones, gives 0.
     */
    public static float getImageRotate(int tag) {
        float rotate = 0f;
        switch (tag) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            default:
                rotate = 0;
        }

        return rotate;
    }

    /**
     * Callbacks for turnUrlToBitmap, called from the download worker thread.
     */
    public interface DownLoadListener {
        void onDownLoadSuccess(Bitmap bitmap);
        void onDownLoadFailed();
    }

    /**
     * Mutable width and height pair. scaleThumbnail overwrites its fields to reuse it as a crop
     * region.
     */
    public static class ImageSize {
        public int width = 0;
        public int height = 0;
        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
