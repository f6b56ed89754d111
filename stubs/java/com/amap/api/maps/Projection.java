// Stand-in for AMap's Projection: Web Mercator (256 px tiles) around the camera target at the view's centre; tilt and
// bearing are not drawn.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final double size, cx, cy, w2, h2;

    Projection(CameraPosition camera, int width, int height) {
        size = 256 * Math.pow(2, camera.zoom);
        double[] c = world(camera.target);
        cx = c[0];
        cy = c[1];
        w2 = width / 2.0;
        h2 = height / 2.0;
    }

    private double[] world(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size};
    }

    public Point toScreenLocation(LatLng p) {
        double[] a = world(p);
        return new Point((int) Math.round(a[0] - cx + w2), (int) Math.round(a[1] - cy + h2));
    }

    public LatLng fromScreenLocation(Point p) {
        double x = cx + p.x - w2, y = cy + p.y - h2;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), x / size * 360 - 180);
    }
}
