// Stand-in for Qiniu's UpProgressHandler: told on the main thread the fraction (0..1) of bytes sent.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
