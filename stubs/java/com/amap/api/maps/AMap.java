// Stand-in for AMap's AMap: keeps the camera, markers, listeners and the user's position (from the AMapLocationClient
// stand-in every MyLocationStyle interval while enabled and resumed); MapView draws it and feeds it touches.
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    final MapView view;
    final UiSettings ui = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private AMapLocationClient client;
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle style = new MyLocationStyle();
    Marker me;
    private Location myLocation;
    private boolean myLocationEnabled, resumed = true;
    private OnMapClickListener mapClick;
    private OnCameraChangeListener cameraChange;
    private OnMarkerClickListener markerClick;
    private OnMyLocationChangeListener myLocationChange;
    OnMapTouchListener touch;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return ui;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClick = l;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraChange = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClick = l;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener l) {
        myLocationChange = l;
    }

    public void setOnMapTouchListener(OnMapTouchListener l) {
        touch = l;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
    }

    /** The stand-in draws no tiles, so AMap style files have nothing to change. */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        track();
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(view, options);
        markers.add(m);
        view.postInvalidate();
        return m;
    }

    public void clear() {
        markers.clear();
        view.postInvalidate();
    }

    /**
     * Moves in one step and reports onCameraChange once, then onCameraChangeFinish straight away.
     * AMap instead animates the camera over time and reports changes along the way.
     */
    public void animateCamera(CameraUpdate update) {
        moveTo(update.position);
        cameraFinished();
    }

    void moveTo(CameraPosition position) {
        camera = position;
        view.postInvalidate();
        if (cameraChange != null) {
            cameraChange.onCameraChange(position);
        }
    }

    void cameraFinished() {
        if (cameraChange != null) {
            cameraChange.onCameraChangeFinish(camera);
        }
    }

    void tap(float x, float y) {
        Projection p = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            RectF r = markers.get(i).bounds(p);
            if (r != null && r.contains(x, y) && markerClick != null && markerClick.onMarkerClick(markers.get(i))) {
                return;
            }
        }
        if (mapClick != null) {
            mapClick.onMapClick(p.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    void resume(boolean on) {
        resumed = on;
        track();
    }

    private void track() {
        if (client == null) {
            client = new AMapLocationClient(view.getContext());
            client.setLocationListener(this::located);
        }
        client.stopLocation();
        if (myLocationEnabled && resumed) {
            AMapLocationClientOption o = new AMapLocationClientOption();
            o.setInterval(style.getInterval());
            o.setNeedAddress(false);
            client.setLocationOption(o);
            client.startLocation();
        }
    }

    private void located(AMapLocation l) {
        if (l.getErrorCode() != 0) {
            return;
        }
        myLocation = l;
        // Without an icon in the style, nothing marks the user's position in this stub, whereas
        // AMap falls back to its own default location dot.
        me = style.isMyLocationShowing() && style.getMyLocationIcon() != null ? new Marker(view, new MarkerOptions()
                .anchor(0.5f, 0.5f).position(new LatLng(l.getLatitude(), l.getLongitude())).icon(style.getMyLocationIcon())) : null;
        view.invalidate();
        if (myLocationChange != null) {
            myLocationChange.onMyLocationChange(l);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
