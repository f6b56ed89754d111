// Stand-in for BGAQRCode's camera scanner view (no camera here): decodes a QR bitmap handed to it
// with zxing core and gives the text, or null when none is found, to its delegate.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ZXingView extends View {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }

    private Delegate delegate;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** No camera here: the preview, the scan box and their release do nothing. */
    public void startCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void stopCamera() {
    }

    public void onDestroy() {
    }

    public void decodeQRCode(Bitmap bitmap) {
        String text = null;
        try {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        } catch (Exception e) {
            // Not a readable QR code.
        }
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(text);
        }
    }
}
