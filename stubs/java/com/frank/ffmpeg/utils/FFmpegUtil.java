// Stand-in for the FFmpeg wrapper's FFmpegUtil: builds the ffmpeg command line (input after "-i", output last).
package com.frank.ffmpeg.utils;

public class FFmpegUtil {
    public static String[] transformVideo(String input, String output) {
        return new String[]{"ffmpeg", "-y", "-i", input, output};
    }
}
