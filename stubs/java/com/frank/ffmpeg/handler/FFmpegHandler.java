// Stand-in for the FFmpeg wrapper's FFmpegHandler (the real one runs native ffmpeg): on a worker thread it copies the
// command's input file ("-i" argument) to its output (last argument) unchanged, sending 9012 (begin) and 1112 (finish,
// arg1 0 ok / 1 failed) to the given handler.
package com.frank.ffmpeg.handler;

import android.os.Handler;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class FFmpegHandler {
    private final Handler handler;

    public FFmpegHandler(Handler handler) {
        this.handler = handler;
    }

    public void executeFFmpegCmd(String[] cmd) {
        new Thread(() -> {
            handler.obtainMessage(9012).sendToTarget();
            int result = 0;
            try (InputStream in = new FileInputStream(cmd[Arrays.asList(cmd).indexOf("-i") + 1]);
                 OutputStream out = new FileOutputStream(cmd[cmd.length - 1])) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                result = 1;
            }
            handler.obtainMessage(1112, result, 0).sendToTarget();
        }).start();
    }
}
