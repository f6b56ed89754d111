package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

public class SampleSizeUtil {

    /**
     * The smallest power of two that brings the image's pixel count to maxSize or less.
     */
    public static int calculateSampleSize(String imagePath, int maxSize) {
        int[] b = BitmapDecoder.decodeBound(imagePath);
        int sample = 1;
        while (maxSize > 0 && (long) (b[0] / sample) * (b[1] / sample) > maxSize) {
            sample *= 2;
        }
        return sample;
    }
}
