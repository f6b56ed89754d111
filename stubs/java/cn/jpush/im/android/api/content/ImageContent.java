// In-process stand-in for the JMessage IM SDK (not served): a picture message; the in-process server keeps the sender's file.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageContent extends MessageContent {
    private final File file;

    public ImageContent(File file) throws FileNotFoundException {
        super(ContentType.image);
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        this.file = file;
    }

    /** Answers at once, on the caller's thread: status 0 with the content, or 1 when the file is missing. */
    public static void createImageContentAsync(File file, String format, CreateImageContentCallback callback) {
        try {
            callback.gotResult(0, "Success", new ImageContent(file));
        } catch (FileNotFoundException e) {
            callback.gotResult(1, "file not found: " + e.getMessage(), null);
        }
    }

    public String getLocalPath() {
        return file.getPath();
    }

    /** No thumbnail is made: the picture itself is shown. */
    public String getLocalThumbnailPath() {
        return file.getPath();
    }

    /** The original is the file the server holds; it fails once that file is gone. */
    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        if (file.isFile()) {
            callback.onComplete(0, "Success", file);
        } else {
            callback.onComplete(1, "file not found", null);
        }
    }

    public static abstract class CreateImageContentCallback {
        public abstract void gotResult(int responseCode, String responseMessage, ImageContent content);
    }
}
