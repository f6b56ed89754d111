// Stand-in for BGAQRCode's util (not served by Maven Central): dp to pixels.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;

public class BGAQRCodeUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
