package com.weltetro.petplanet.othermodules.pictureselector;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * The two video helpers VideoImgPresenter calls, which the served PictureSelector 2.x MediaUtils
 * no longer has: the display size of a local video and its first frame.
 */
public class MediaUtils {

    /** Width and height as shown, so a video recorded rotated by 90 or 270 degrees swaps them. */
    public static int[] getLocalVideoSize(String path) {
        int[] size = new int[2];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            boolean swap = rotation == 90 || rotation == 270;
            size[0] = swap ? height : width;
            size[1] = swap ? width : height;
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            release(retriever);
        }
        return size;
    }

    /** The first frame, or null when the file can't be read. */
    public static Bitmap getLocalVideoBitmap(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            release(retriever);
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
