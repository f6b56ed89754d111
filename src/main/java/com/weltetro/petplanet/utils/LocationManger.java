/*
 * Wraps one AMap location client behind a lazily created shared instance, built with repeating
 * high-accuracy options (2-second interval, address lookup) and an internal listener. After
 * startLocation, the first successful fix stops the client and goes to the registered
 * OnLocationListener; failed fixes are reported while the client keeps running. destroyLocation
 * releases the client and clears the shared instance, so the next getDefault builds a new one.
 */
package com.weltetro.petplanet.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.utils.Log;
import com.weltetro.petplanet.app.MyApplication;

/**
 * 负责高德地图的定位事物
 */

public class LocationManger {

    /**
     * Shared instance; destroyLocation sets it back to null.
     */
    private static LocationManger mLocationManger;
    private AMapLocationClient locationClient;
    private OnLocationListener mOnLocationListener;

    /**
     * Checks again inside the lock so that two threads making the first call build only one
     * instance.
     */
    public static LocationManger getDefault() {
        if (mLocationManger == null) {
            synchronized (LocationManger.class) {
                if (mLocationManger == null) {
                    mLocationManger = new LocationManger();
                }
            }
        }
        return mLocationManger;
    }

    /**
     * Builds the client at once, so MyApplication.getInstance() must already return the
     * application.
     */
    public LocationManger() {
        initLocation();
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(MyApplication.getInstance());
        locationClient.setLocationOption(getDefaultOption());
        // locationListener is a field initializer, which runs before this constructor body, so it
        // is not null here.
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不使用gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        // Since single-shot mode is off, fixes keep coming every 2000 ms until stopLocation is
        // called.
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置不使用单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // This setter is static, so the protocol applies to every AMap client in the process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location is ignored and produces no callback.
            if (location != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    // Stopping before the callback means one success per startLocation; call
                    // startLocation again for a new fix.
                    stopLocation();
                    if (mOnLocationListener != null) {
                        mOnLocationListener.onLocationSuccess(location);
                    }
                    Log.logd("定位成功:" + location.getProvince() + location.getCity());
                } else {
                    // Failure does not stop the client, so onLocationFailed can repeat every 2
                    // seconds until a fix succeeds or stopLocation is called.
                    if (mOnLocationListener != null) {
                        mOnLocationListener.onLocationFailed();
                    }
                    Log.logd("定位失败");
                }
            }
        }
    };

    /**
     * 开始定位
     */
    public void startLocation() {
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        // After this the object has no client, so later calls on it must go through a new
        // getDefault() instance.
        locationClient.onDestroy();
        locationClient = null;
        mLocationManger = null;
    }

    /**
     * 设置定位监听器
     *
     * @param onLocationListener
     */
    public void setLocationListener(OnLocationListener onLocationListener) {
        // Only one listener is kept; a new one replaces the old, and with null, results are only
        // logged.
        mOnLocationListener = onLocationListener;
    }

    /**
     * 定位监听
     */
    public interface OnLocationListener {
        void onLocationSuccess(AMapLocation value);

        void onLocationFailed();
    }
}
