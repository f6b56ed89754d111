package com.quaretor;

/**
 * mp3录制辅助类,JNI转码.
 *
 */

public class SimpleLame {
    /**
     * 初始化LAME.
     *
     * @param inSampleRate  输入流的采样率.
     * @param outChannel    输出的声道数:1单声道, 2立体声.
     * @param outSampleRate 输出的采样率.
     * @param outBitrate    输出的比特率: 32*（声道) <= outBitrate <= 320*(声道数), outBitrate 单位为kbps, 一般取128.
     * @param quality       质量:0~9: 0:音质最好, 速度最慢; 9:音质最差，速度最快.
     */
    public static native void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);


    /**
     * 音频文件转换.
     *
     * @param buffer_l pcm左声道.
     * @param buffer_r pcm右声道.
     * @param samples  每个声道输入的样本数量.
     * @param mp3buf   转化后的mp3的buffer，buffer长度应至少为： 7200 + (1.25 * buffer_l.length).
     * @return the number of bytes output in mp3buf. Can be 0.
     */
    public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    /**
     * 刷新 mp3 的buffer
     *
     * @param mp3buf 转化后的mp3的buffer，长度至少为7200.
     * @return 输入到mp3buf buffer中的长度.
     */
    public static native int flush(byte[] mp3buf);

    /**
     * 释放内存.
     */
    public static native void close();

    /**
     * Keeps quality 9, the fastest and lowest-quality setting, for callers that give no quality.
     * The bitrate must still be within 32 to 320 kbps times the output channel count, e.g. 64 to
     * 640 for stereo.
     */
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        //质量采用默认值9
        init(inSampleRate, outChannel, outSampleRate, outBitrate, 9);
    }

}
