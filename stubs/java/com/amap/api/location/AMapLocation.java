// Stand-in for AMap's AMapLocation: a device position with an error code (0 ok, 12 no permission, 13 no fix) and address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    String province, city;

    AMapLocation(Location l, int errorCode) {
        super(l != null ? l : new Location("amap"));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
