/*
 * Runs a ZXingView camera preview between onStart and onStop. It returns the first decoded text to
 * the caller through setResult and finishes at once.
 */
package com.weltetro.petplanet.ui.scanqrcode;

import android.content.Intent;
import android.os.Bundle;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;

/**
 * Scans a planet QR code and hands its text back as the "qrResult" extra; an unreadable code comes
 * back empty, which the caller reports as invalid.
 */
public class ScanQrCodeActivity extends BaseUIActivity implements ZXingView.Delegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_scan_qr_code);
        showNormalPage();
        setTitle("扫描二维码");
        ((ZXingView) findViewById(R.id.zxing_view)).setDelegate(this);
    }

    @Override
    protected void onStart() {
        // Camera and spotting restart on every onStart, so scanning resumes when the screen comes
        // back into view.
        super.onStart();
        ZXingView zxingView = findViewById(R.id.zxing_view);
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    /**
     * The camera is released whenever the screen stops; onDestroy then frees the view itself.
     */
    @Override
    protected void onStop() {
        ((ZXingView) findViewById(R.id.zxing_view)).stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ((ZXingView) findViewById(R.id.zxing_view)).onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The first successful decode ends the activity, so at most one result is returned.
        setResult(RESULT_OK, new Intent().putExtra("qrResult", result));
        finish();
    }
}
