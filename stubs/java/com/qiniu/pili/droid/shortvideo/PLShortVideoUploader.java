// Stand-in for PLDroid short-video PLShortVideoUploader: uploads a file through the Qiniu stand-in (same stub-server
// protocol, see UploadManager), with no key so the server picks one; reports progress and the result JSON.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

public class PLShortVideoUploader {
    private final UploadManager manager = new UploadManager(new Configuration.Builder().build());
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;
    private volatile boolean cancelled;

    /**
     * The context and setting are ignored in this stub, while the PLDroid uploader takes its
     * upload configuration from the PLUploadSetting it is given.
     */
    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void startUpload(String filePath, String token) {
        cancelled = false;
        manager.put(filePath, null, token, (key, info, response) -> {
            if (resultListener == null) {
                return;
            }
            if (info.isOK()) {
                resultListener.onUploadVideoSuccess(response);
            } else {
                resultListener.onUploadVideoFailed(info.statusCode, info.error);
            }
        }, new UploadOptions(null, null, false, (key, percent) -> {
            if (progressListener != null) {
                progressListener.onUploadProgress(filePath, percent);
            }
        }, () -> cancelled));
    }

    public void cancelUpload() {
        cancelled = true;
    }
}
