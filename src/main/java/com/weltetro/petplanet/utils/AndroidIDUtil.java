/*
 * Chooses one device identifier and stores it with AppConfig.saveUdid. The IMEI is used when the
 * phone-state permission is granted and the IMEI is non-empty. Otherwise the id is requested from
 * OAIDHelper on a new thread and saved whenever its callback fires. In the fallback case
 * getAndroidID returns before anything has been saved.
 */
package com.weltetro.petplanet.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.common.utils.Log;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.utils.oaidsdk.OAIDHelper;

public class AndroidIDUtil {

    public static void getAndroidID(Context context) {
        // The permission is checked against the application instance, not the passed context.
        // getIMEI runs twice here, once for the test and once for the save, so the device is
        // queried twice.
        if (ContextCompat.checkSelfPermission(MyApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && !TextUtils.isEmpty(getIMEI())) {
            AppConfig.saveUdid(getIMEI());
            return;
        }
        getOAID(context);
    }

    private static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String ieme;
        try {
            // A SecurityException is turned into null, which makes the empty check fail and sends
            // the caller to the OAID path.
            ieme = tm.getDeviceId();
        } catch (SecurityException e) {
            ieme = null;
        }
        Log.loge("IMEI:" + ieme);
        return ieme;
    }

    public static void getOAID(Context context) {

        // A background thread keeps the caller from blocking. Exceptions here are only printed,
        // and in that case nothing is saved.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OAIDHelper devIDHelper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {
                        @Override
                        public void OnIdsAvalid(String oaid) {
                            try {
                                Log.loge("OAID:" + oaid);
                                AppConfig.saveUdid(oaid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    devIDHelper.getDeviceIds(context);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
