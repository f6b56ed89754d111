// Stand-in for Qiniu's UploadManager: sends a file's bytes to the app's stub server instead of Qiniu's cloud.
// Protocol: POST {base}/upload?key=<key, URLEncoder UTF-8> (no "?key=" when the key is null: the server picks one),
// base = System property "petplanet.baseUrl" without a trailing '/'; body = the file's raw bytes, Content-Type
// application/octet-stream (or the options' mime type), header "Authorization: UpToken <token>" when a token is given.
// Answer 200 with JSON {"key": "<stored key>", "hash": "<content hash>"}; any other status fails, with the body as error
// text. Local failures give status -1, cancels -2. Progress and completion are called on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        UploadOptions o = options != null ? options : new UploadOptions(null, null, false, null, null);
        new Thread(() -> upload(new File(filePath), key, token, handler, o)).start();
    }

    private void upload(File file, String key, String token, UpCompletionHandler handler, UploadOptions o) {
        int code = -1;
        String error = null;
        JSONObject json = null;
        HttpURLConnection c = null;
        try (InputStream in = new FileInputStream(file)) {
            long len = file.length(), sent = 0;
            c = (HttpURLConnection) new URL(config.zone.upHost() + "/upload"
                    + (key == null ? "" : "?key=" + URLEncoder.encode(key, "UTF-8"))).openConnection();
            c.setConnectTimeout(config.connectTimeout * 1000);
            c.setReadTimeout(config.responseTimeout * 1000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(len);
            c.setRequestProperty("Content-Type", o.mimeType != null ? o.mimeType : "application/octet-stream");
            if (token != null) {
                c.setRequestProperty("Authorization", "UpToken " + token);
            }
            byte[] buf = new byte[8192];
            try (OutputStream out = c.getOutputStream()) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (o.cancellationSignal != null && o.cancellationSignal.isCancelled()) {
                        throw new InterruptedException("cancelled by user");
                    }
                    out.write(buf, 0, n);
                    sent += n;
                    if (o.progressHandler != null) {
                        double p = (double) sent / len;
                        MAIN.post(() -> o.progressHandler.progress(key, p));
                    }
                }
            }
            code = c.getResponseCode();
            InputStream body = code / 100 == 2 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            for (int n; body != null && (n = body.read(buf)) > 0; ) {
                text.write(buf, 0, n);
            }
            if (code == 200) {
                json = new JSONObject(text.toString("UTF-8"));
            } else {
                error = text.size() > 0 ? text.toString("UTF-8") : "HTTP " + code;
            }
        } catch (InterruptedException e) {
            code = -2;
            error = e.getMessage();
        } catch (Exception e) {
            error = String.valueOf(e);
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
        ResponseInfo info = new ResponseInfo(code, error);
        JSONObject res = json;
        String k = res != null ? res.optString("key", key) : key;
        MAIN.post(() -> handler.complete(k, info, res));
    }
}
