// Stand-in for AMap's MapView (the real one renders with native code): a plain view that draws the markers and the
// user's position on a blank background, pans on drag and reports taps on markers or the map.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private float lastX, lastY;
    private boolean dragged;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, unlike AMap's MapView, which needs onCreate to set up its map before it
     * can show anything.
     */
    public void onCreate(Bundle state) {
    }

    public void onResume() {
        map.resume(true);
    }

    public void onPause() {
        map.resume(false);
    }

    /**
     * Only stops location tracking, and markers and listeners stay; AMap's MapView releases its
     * map here.
     */
    public void onDestroy() {
        map.resume(false);
    }

    public void onSaveInstanceState(Bundle state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE6ECEF);
        Projection p = map.getProjection();
        for (Marker m : map.markers) {
            m.draw(canvas, p);
        }
        if (map.me != null) {
            map.me.draw(canvas, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (map.touch != null) {
            map.touch.onTouch(e);
        }
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (map.ui.scroll && (x != lastX || y != lastY)) {
                    dragged = true;
                    CameraPosition c = map.camera;
                    map.moveTo(new CameraPosition(map.getProjection().fromScreenLocation(
                            new Point(Math.round(getWidth() / 2f - x + lastX), Math.round(getHeight() / 2f - y + lastY))), c.zoom, c.tilt, c.bearing));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    map.cameraFinished();
                } else {
                    map.tap(x, y);
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
