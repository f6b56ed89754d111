/*
 * Screen width in pixels, captured once when the class first loads.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

import android.content.res.Resources;

public class ScreenUtil {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
