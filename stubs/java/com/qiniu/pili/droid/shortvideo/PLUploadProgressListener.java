// Stand-in for PLDroid short-video PLUploadProgressListener: fraction (0..1) of the file sent, on the main thread.
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    void onUploadProgress(String fileName, double percent);
}
