/*
 * Static helpers that build player options and request headers: the options ask for a non-live
 * stream with hardware decoding off and a 10-second timeout, and the header map carries a fixed
 * referer.
 */
package com.weltetro.petplanet.othermodules.qiniu;

import com.pili.pldroid.player.AVOptions;

import java.util.HashMap;
import java.util.Map;

public class QiNiuUtils {
    public static AVOptions createAVOptions(){
        // 1 -> hw codec enable, 0 -> disable
        final int codec = 0;

        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", codec);
        options.setInteger("prefer-format", 2);
        options.setInteger("log-level",5);
        return options;
    }


    /**
     * Returns a new mutable map on each call, so callers can add entries without affecting other
     * callers.
     */
    public static Map<String,String> getHeader(){
        Map<String,String> header = new HashMap<>();
        header.put("referer","http://www.media.example");
        return header;
    }
}
