// Stand-in for AMap's TranslateAnimation: moves a marker towards a position (the interpolator's value is the fraction).
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    public final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }
}
