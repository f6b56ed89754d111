// Stand-in for the emoticon keyboard library's image loader (not served by Maven Central): shows
// "drawable://name" resources and image files.
package com.keyboard.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

public class ImageLoader {
    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) instance = new ImageLoader(context);
        return instance;
    }

    public void displayImage(String uri, ImageView imageView) throws IOException {
        if (uri != null && uri.startsWith("drawable://")) {
            String name = uri.substring(11);
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id == 0) id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            if (id == 0) throw new IOException("no drawable " + name);
            imageView.setImageResource(id);
            return;
        }
        Bitmap b = uri == null ? null : BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
        if (b == null) throw new IOException("cannot read " + uri);
        imageView.setImageBitmap(b);
    }
}
