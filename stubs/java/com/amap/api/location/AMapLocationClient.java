// Stand-in for AMap's AMapLocationClient: reports the device's last known position from Android's LocationManager on the
// main thread, once or every interval until stopped; address from Android's Geocoder when asked and available.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable tick = this::locate;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads only the newest last-known fix among the enabled Android providers and never asks for
     * a new one, so a device with no cached fix gets code 13. AMap's client obtains a fresh
     * position itself.
     */
    private void locate() {
        if (!option.onceLocation) {
            handler.postDelayed(tick, option.interval);
        }
        AMapLocation result;
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            result = new AMapLocation(null, 12);
        } else {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String p : lm.getProviders(true)) {
                try {
                    Location l = lm.getLastKnownLocation(p);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                } catch (SecurityException ignored) {
                }
            }
            result = new AMapLocation(best, best == null ? 13 : 0);
            if (best != null && option.needAddress && Geocoder.isPresent()) {
                try {
                    List<Address> a = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                    if (a != null && !a.isEmpty()) {
                        result.province = a.get(0).getAdminArea();
                        result.city = a.get(0).getLocality();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }
}
