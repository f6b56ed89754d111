/*
 * RecyclerView holder that finds child views by id, caches them, and offers setters that cast the
 * cached view to TextView or ImageView where needed.
 */
package com.common.widgets.commonadapter.recyclerview.base;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 缓存子视图的通用ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id and kept for the holder's life, across every item the holder is reused for.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id not found under itemView stays null in the cache and is searched again on the next
        // call; the setters below need the id to exist.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the result is used.
        return (T) view;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
    }

    /**
     * The size is in scaled pixels, as TextView.setTextSize(float) uses.
     */
    public void setTextSize(int viewId, float sp) {
        ((TextView) getView(viewId)).setTextSize(sp);
    }

    public void setTextViewBackground(int viewId, Drawable drawable) {
        getView(viewId).setBackground(drawable);
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
    }

    public void setAlpha(int viewId, float alpha) {
        getView(viewId).setAlpha(alpha);
    }

    public void setClickable(int viewId, boolean clickable) {
        getView(viewId).setClickable(clickable);
    }

    public void setVisible(int viewId, boolean visible) {
        // Hiding uses GONE, so the view also gives up its space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
