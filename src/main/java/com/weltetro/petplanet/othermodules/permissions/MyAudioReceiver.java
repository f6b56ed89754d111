/*
 * Handles the result of a record-audio permission request through EasyPermissions. The host
 * activity forwards the system result here, and EasyPermissions routes it to the granted or denied
 * callback. On denial, if any listed permission was permanently refused, a dialog offers to open
 * the app's system settings page.
 */
package com.weltetro.petplanet.othermodules.permissions;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MyAudioReceiver implements EasyPermissions.PermissionCallbacks{
    private Activity context;


    public static final int RECORD_AUDIO_REQUEST_CODE = 110;

    /**
     * 音频权限标记
     */
    public static final String recordAudio = Manifest.permission.RECORD_AUDIO;

    public MyAudioReceiver(Activity context){
        this.context = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The host activity must call this from its own onRequestPermissionsResult, or neither
        // callback below ever runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (perms.contains(recordAudio)) {
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (perms.contains(recordAudio)) {
        }
        // Only a permanent refusal leads to the settings dialog; an ordinary denial shows nothing.
        boolean someAllNeverAsk = EasyPermissions.somePermissionPermanentlyDenied(context, perms);
        if (someAllNeverAsk) {
            new AppSettingsDialog.Builder(context)
                    .setTitle("提示")
                    .setRationale("检测到没有录音权限，请到系统应用设置页面进行授权")
                    .setNegativeButton("取消")
                    .setPositiveButton("前往设置")
                    .build()
                    .show();
        }
    }
}
