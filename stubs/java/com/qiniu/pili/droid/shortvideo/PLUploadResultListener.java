// Stand-in for PLDroid short-video PLUploadResultListener: the server's JSON answer, or the status and error, on the main thread.
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

public interface PLUploadResultListener {
    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}
