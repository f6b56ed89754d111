// Stand-in for AMap's UiSettings: dragging can be switched off; the stand-in map shows no buttons or logo and has no pinch zoom.
package com.amap.api.maps;

public class UiSettings {
    boolean scroll = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
