// In-process stand-in for the JMessage IM SDK (not served): a voice message (recorded file and length in seconds).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;
import java.io.FileNotFoundException;

public class VoiceContent extends MessageContent {
    private final File file;
    private final int duration;

    public VoiceContent(File file, int duration) throws FileNotFoundException {
        super(ContentType.voice);
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        this.file = file;
        this.duration = duration;
    }

    public String getLocalPath() {
        return file.getPath();
    }

    public int getDuration() {
        return duration;
    }
}
