// Stand-in for AMap's Marker: a placed image with a tag object; animations move it over the map it is drawn on.
package com.amap.api.maps.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {
    private final View view;
    private final float anchorU, anchorV;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    private Animation animation;

    public Marker(View view, MarkerOptions o) {
        this.view = view;
        position = o.position;
        icon = o.icon;
        anchorU = o.anchorU;
        anchorV = o.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.postInvalidate();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Sets the listener of the animation set last. */
    public void setAnimationListener(Animation.AnimationListener listener) {
        if (animation != null) {
            animation.listener = listener;
        }
    }

    public void startAnimation() {
        Animation a = animation;
        // Only TranslateAnimation moves the marker in this stub. Any other Animation type does
        // nothing and its listener is never called, unlike AMap, which also plays alpha, scale and
        // rotate animations.
        if (!(a instanceof TranslateAnimation)) {
            return;
        }
        LatLng from = position, to = ((TranslateAnimation) a).target;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f).setDuration(a.duration);
        if (a.interpolator != null) {
            va.setInterpolator(a.interpolator);
        }
        va.addUpdateListener(v -> {
            float f = (float) v.getAnimatedValue();
            position = new LatLng(from.latitude + (to.latitude - from.latitude) * f, from.longitude + (to.longitude - from.longitude) * f);
            view.invalidate();
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (a.listener != null) {
                    a.listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (a.listener != null) {
                    a.listener.onAnimationEnd();
                }
            }
        });
        va.start();
    }

    /** Where the image lies on screen, or null without an image. */
    public RectF bounds(Projection projection) {
        Bitmap b = icon == null ? null : icon.getBitmap(view.getContext());
        if (b == null) {
            return null;
        }
        Point p = projection.toScreenLocation(position);
        float l = p.x - anchorU * b.getWidth(), t = p.y - anchorV * b.getHeight();
        return new RectF(l, t, l + b.getWidth(), t + b.getHeight());
    }

    public void draw(Canvas canvas, Projection projection) {
        RectF r = bounds(projection);
        if (r != null) {
            canvas.drawBitmap(icon.getBitmap(view.getContext()), r.left, r.top, null);
        }
    }
}
