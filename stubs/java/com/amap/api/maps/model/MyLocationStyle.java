// Stand-in for AMap's MyLocationStyle: whether and with which image the user's position is drawn, and how often it is read.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private boolean show = true;
    private long interval = 2000;
    private BitmapDescriptor icon;

    public void showMyLocation(boolean show) {
        this.show = show;
    }

    public void interval(long interval) {
        this.interval = interval;
    }

    public void myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Follow/rotate modes need a compass and camera moves; the stand-in only draws the position. */
    public void myLocationType(int type) {
    }

    public boolean isMyLocationShowing() {
        return show;
    }

    public long getInterval() {
        return interval;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }
}
