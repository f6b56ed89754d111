/*
 * Wraps Glide behind a singleton so screens can load remote, local, byte-array and GIF images into
 * views or targets with shared defaults. Every method first resolves the context to an activity
 * through SystemUtils.findActivity and returns silently when there is none or it has been
 * destroyed, since Glide.with refuses to start loads for a destroyed activity. Most loads then
 * apply the shared mRequestOptions and layer per-call settings on top: their own placeholder and
 * error drawables, a fixed size, a thumbnail pass, or blur, circle and rounded-corner
 * transformations. The remaining methods preload into the cache, pause or resume a context's
 * requests, and clear the memory or disk cache.
 */
package com.weltetro.petplanet.othermodules.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.utils.SystemUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideManager {
    /**
     * Both this and placeholderSoWhite name the same drawable that mRequestOptions uses for
     * placeholder and error.
     */
    public static final int errorSoWhite = R.drawable.icon_bitmap;
    private static GlideManager mInstance;
    public static final int placeholderSoWhite = R.drawable.icon_bitmap;

    /**
     * Shared defaults for most loads: normal priority, full-size decode, memory cache kept, both
     * source data and transformed results cached on disk, and icon_bitmap while loading and on
     * failure. Options chained after apply in a method override the matching defaults for that
     * request.
     */
    private static RequestOptions mRequestOptions = new RequestOptions()
            .priority(Priority.NORMAL)
            .sizeMultiplier(1f)
            .error(R.drawable.icon_bitmap)
            .placeholder(R.drawable.icon_bitmap)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    private GlideManager() {
    }

    /**
     * Lazy singleton; the inner null check under the lock keeps two racing callers from creating
     * two instances.
     */
    public static GlideManager getInstance() {
        if (mInstance == null) {
            synchronized (GlideManager.class) {
                if (mInstance == null) {
                    mInstance = new GlideManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Example: with THUMB_SIZE 0.5 and a 400x300 view, thumbnail loads a 200x150 version first
     * while the full image decodes.
     */
    static class Contants {
        public static final float THUMB_SIZE = 0.5f;//缩略图的比例
        public static final int BLUR_VALUE = 20;//图片模糊时设置的模糊值
        public static final int CORNER_RADIUS = 20;//图片圆角时设置的圆角半径值
    }

    public void loadImage(Context context, ImageView imageView, String imgUrl) {
        // SystemUtils.findActivity is called once per check; a context with no activity means the
        // load is skipped and the view keeps whatever it showed.
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(imgUrl).apply(mRequestOptions).into(imageView);
    }


    /**
     * The Bitmap reaches target through Glide's asynchronous callback; the method returns before
     * it is decoded.
     */
    public void loadBitmapSync(Context context, String imgUrl, SimpleTarget<Bitmap> target) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        Glide.with(context).asBitmap().load(imgUrl).apply(mRequestOptions).into(target);
    }

    // 加载动态图
    public void loadBitmapSyncNew(Context context, String imgUrl, SimpleTarget<GifDrawable> target) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // asGif makes the target receive a GifDrawable; a source that is not a GIF fails to decode
        // and goes to the error path.
        Glide.with(context).asGif().load(imgUrl).apply(mRequestOptions).into(target);
    }

    //加载图片,设置默认图和失败图
    public void loadImage(Context context, ImageView imageView, String imgUrl, int placeHolder, int errorHolder) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Drawables resolved from the given resource ids replace the shared icon_bitmap for this
        // request only.
        Glide.with(context)
                .load(imgUrl)
                .apply(mRequestOptions)
                .error(ContextCompat.getDrawable(context, errorHolder))
                .placeholder(ContextCompat.getDrawable(context, placeHolder))
                .into(imageView);

    }

    public void loadImageWidthFade(Context context, ImageView imageView, String imgUrl) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Builds exactly the same request as the three-argument loadImage; no transition is added.
        Glide.with(context).load(imgUrl).apply(mRequestOptions).into(imageView);
    }

    //加载本地图片
    public void loadLocalImage(Context context, ImageView imageView, String path) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // The path is wrapped in a File so Glide reads it from local storage; a null path makes
        // the File constructor throw.
        Glide.with(context).load(new File(path)).apply(mRequestOptions).into(imageView);
    }

    //加载bitmap图片
    public void loadBitmapImage(Context context, ImageView imageView, Bitmap bitmap) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        //将bitmap转化为byte[]
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored; the resulting byte array is what
        // Glide loads and, under DiskCacheStrategy.ALL, caches.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        // This check runs after compressing, so the bitmap is encoded even when the load is then
        // skipped.
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(bytes).apply(mRequestOptions).into(imageView);
    }

    //缩略图
    public void loadThumbnailImage(Context context, ImageView imageView, String url) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).apply(mRequestOptions).thumbnail(Contants.THUMB_SIZE).into(imageView);
    }

    //缩放模式
    public void loadOverrideImage(Context context, ImageView imageView, String url, int width, int height) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // override fixes the decoded size in pixels instead of taking it from the view, e.g. 200
        // by 200 whatever the view's bounds.
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .override(width, height)
                .into(imageView);
    }

    //缩放模式
    public void loadOverrideImage(Context context, ImageView imageView, String url, int placeHolder, int errorHolder, int width, int height) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Same as above plus per-call placeholder and error drawables.
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .error(ContextCompat.getDrawable(context, errorHolder))
                .placeholder(ContextCompat.getDrawable(context, placeHolder))
                .override(width, height)
                .into(imageView);
    }

    public void loadBlurImage(Context context, ImageView imageView, String url) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Blur radius 20 from Contants is applied to the decoded image before display.
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .transform(new BlurTransformation(Contants.BLUR_VALUE))
                .into(imageView);
    }

    //加载圆形图片
    public void loadCircleImage(Context context, ImageView imageView, String url, int placeHolder, int errorHolder) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // The decoded image is clipped to a circle; the placeholder and error drawables are shown
        // without that transformation.
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .error(ContextCompat.getDrawable(context, errorHolder))
                .placeholder(ContextCompat.getDrawable(context, placeHolder))
                .transform(new CropCircleTransformation())
                .into(imageView);
    }

    //加载圆形模糊图片
    public void loadBlurCircleImage(Context context, ImageView imageView, String url) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Transformations run in the order given: blur first, then the circle crop on the blurred
        // result.
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .transform(new BlurTransformation(Contants.BLUR_VALUE), new CropCircleTransformation())
                .into(imageView);
    }

    //有默认值圆角加载图片
    public void loadCornerImage(Context context, ImageView imageView, String url, int placeHolder, int errorHolder, int corner) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // corner is the radius in pixels and the margin is 0, so corners are rounded at the
        // image's own edge.
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .error(ContextCompat.getDrawable(context, errorHolder))
                .placeholder(ContextCompat.getDrawable(context, placeHolder))
                .transform(new RoundedCornersTransformation(corner, 0))
                .into(imageView);
    }

    //无默认值圆角加载图片
    public void loadCornerImage(Context context, ImageView imageView, String url) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Uses the Contants radius of 20 when no corner value is given.
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .transform(new RoundedCornersTransformation(Contants.CORNER_RADIUS, 0))
                .into(imageView);
    }

    //设置圆角度数
    public void loadCornerImage(Context context, ImageView imageView, String url, int corner) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .transform(new RoundedCornersTransformation(corner, 0))
                .into(imageView);
    }

    //圆角模糊图片
    public void loadBlurCornerImage(Context context, ImageView imageView, String url) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Here the second argument is a margin of 20 as well, so after the blur the image is inset
        // by 20 pixels on each side before its corners are rounded.
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .transform(new BlurTransformation(Contants.BLUR_VALUE), new RoundedCornersTransformation(Contants.CORNER_RADIUS, Contants.CORNER_RADIUS))
                .into(imageView);
    }

    //加载gif图片
    public void loadGifImage(Context context, ImageView imageView, String url) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        Glide.with(context).asGif().load(url).apply(mRequestOptions).into(imageView);
    }

    // 加载普通图片
    public void loadImageNew(Context context, ImageView imageView, String url) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Chooses the GIF decoder only for urls ending in lowercase ".gif", so "a.GIF" or a GIF
        // served without that suffix takes the static path; an empty or null url still goes to
        // loadImage so the shared placeholder and error settings apply.
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(".gif")) {
                loadGifImage(context, imageView, url);
            } else {
                loadImage(context, imageView, url);
            }
        } else {
            loadImage(context, imageView, url);
        }
    }

    //缩略gif
    public void loadGifThumbnailImage(Context context, ImageView imageView, String url) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // With asGif, thumbnail loads a half-size GIF first, sized from the view like the static
        // thumbnail.
        Glide.with(context).asGif()
                .load(url)
                .apply(mRequestOptions)
                .thumbnail(Contants.THUMB_SIZE)
                .into(imageView);
    }

    // 加载本地图片
    public void loadLocalImage(Context context, ImageView imageView, int drawableResId) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // The resource id is the model, so the drawable passes through the same caching and
        // placeholder settings as remote images.
        Glide.with(context)
                .load(drawableResId)
                .apply(mRequestOptions)
                .into(imageView);
    }

    // 加载本地资源图片并设置圆角
    public void loadLocalCornerImage(Context context, ImageView imageView, int drawableResId, int corner) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(drawableResId)
                .apply(mRequestOptions)
                .transform(new RoundedCornersTransformation(corner, 0))
                .into(imageView);
    }

    // 预加载普通图片
    public void preloadImage(Context context, String url, RequestListener<Drawable> glideRequestListener) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Does not apply mRequestOptions; it fetches into the caches with no view, and
        // glideRequestListener learns whether the load succeeded.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(glideRequestListener)
                .preload();
    }

    //加载byte[]
    public void loadImageWithByte(Context context, ImageView imageView, byte[] bytes) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // No shared options here, so Glide's defaults apply, with no placeholder or error
        // drawable.
        Glide.with(context).load(bytes).into(imageView);
    }

    // 恢复加载
    public void resumeRequests(Context context) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Acts on the request manager bound to the context, resuming loads that pauseRequests
        // stopped.
        Glide.with(context).resumeRequests();
    }

    // 暂停加载
    public void pauseRequests(Context context) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Stops in-progress loads for this context without discarding them, so resumeRequests can
        // restart them.
        Glide.with(context).pauseRequests();
    }

    //清磁盘
    public void clearDiskCache(Context context) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // 磁盘清理只能在子线程里操作，内存则不是
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread is not joined, so the method returns before the disk cache is
                // cleared; a load issued right after may still hit old entries.
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    //清内存
    public void clearMemory(Context context) {
        if (SystemUtils.findActivity(context) == null) {
            return;
        }
        if (SystemUtils.findActivity(context).isDestroyed()) {
            return;
        }
        // Unlike the disk clear, this runs on the caller's thread, which Glide requires to be the
        // main thread.
        Glide.get(context).clearMemory();
    }

}
