/*
 * Keeps a typed handle to the page view, which must itself be an ImageView or the constructor's
 * cast throws.
 */
package com.weltetro.petplanet.othermodules.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
