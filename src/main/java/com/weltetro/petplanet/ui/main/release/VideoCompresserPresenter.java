/*
 * Converts a chosen video with an FFmpeg command into a cache folder and reports start and finish
 * to a listener. FFmpegHandler runs the command and posts messages back to mHandler, which turns
 * them into listener calls. compresser stores the listener and the output location that those
 * calls later read.
 */
package com.weltetro.petplanet.ui.main.release;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.widgets.toast.MyToast;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.utils.FFmpegUtil;
import com.weltetro.petplanet.base.BasePresenter;
import com.weltetro.petplanet.utils.FileUtils;

import java.io.File;

/**
 * 视频压缩
 */
public class VideoCompresserPresenter extends BasePresenter {

    private String videoPath;
    private String fileName;
    private Context context;
    private VideoCompressListener mVideoCompressListener;
    private boolean isCompresser = true;//是否压缩过

    private FFmpegHandler ffmpegHandler;

    /**
     * 将所有返回给HandlerMessage在此方法中统一处理。
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1112 hands the listener the full output path, joined from the folder and
            // file name set in compresser; codes other than these two are ignored.
            switch (msg.what) {
                case 1112://执行完成
                    if (mVideoCompressListener != null) {
                        mVideoCompressListener.onFinish(videoPath + fileName);
                    }
                    break;
                case 9012://开始执行
                    if (mVideoCompressListener != null) {
                        mVideoCompressListener.onStart();
                    }
                    break;
            }
        }

    };

    public VideoCompresserPresenter(Context context) {
        this.context = context;
        ffmpegHandler = new FFmpegHandler(mHandler);
    }

    public void compresser(String videoPath, VideoCompressListener videoCompressListener) {
        mVideoCompressListener = videoCompressListener;
        if (!isCompresser) {
            mHandler.obtainMessage(1112).sendToTarget();
        }

        // The toast is shown and the method returns without passing the path on.
        if (!FileUtils.isVideo(videoPath)) {
            MyToast.getInstance().showToast(context, "不是视频文件");
            return;
        }

        File file = new File(videoPath);
        // The field is overwritten with the output folder, not the input path; for example, input
        // clip.mov gives the output file <cache>/FFmpeg/clip.mov.mp4.
        this.videoPath = FileUtils.getDiskCacheDir() + File.separator + "FFmpeg" + File.separator;
        fileName = file.getName() + ".mp4";
        FileUtils.makeFilePath(this.videoPath, fileName);
        //执行压缩
        String[] cmd = FFmpegUtil.transformVideo(videoPath, this.videoPath + fileName);
        // With no handler or an empty command nothing runs, and the listener is never called.
        if (ffmpegHandler != null && cmd != null && cmd.length > 0) {
            ffmpegHandler.executeFFmpegCmd(cmd);
        }
    }

    interface VideoCompressListener {
        void onFinish(String path);

        void onStart();
    }
}
