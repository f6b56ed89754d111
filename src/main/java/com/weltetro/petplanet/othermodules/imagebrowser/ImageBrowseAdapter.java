/*
 * Supplies one zoomable PhotoView page per picture in the list for a ViewPager. Each page loads
 * its image through GlideManager from a local path or a remote key. Pictures with isFormJG set and
 * format 2 also ask the chat message's ImageContent for the original image, and the decoded bitmap
 * replaces the loaded one on success. A tap finishes the hosting activity, and a long press passes
 * that page's picture to the listener. setPrimaryItem records the page in view for getPrimaryItem.
 */
package com.weltetro.petplanet.othermodules.imagebrowser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Message;

import com.common.utils.Log;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;
import java.util.List;

/**
 * Desc:图片浏览适配器 <p>  <p>
 **/
public class ImageBrowseAdapter extends PagerAdapter {

    /**
     * Held as passed; getCount reads its size on every call, so the page count follows whatever
     * the list holds.
     */
    private List<PictureDataBean> photoPathList;
    private View mCurrentView;
    private Activity context;
    /**
     * May be null, in which case no original-image download is started.
     */
    private Message message;
    private OnClickListener listener;

    public ImageBrowseAdapter(Activity context, List<PictureDataBean> list, Message message, OnClickListener listener) {
        this.context = context;
        this.photoPathList = list;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return photoPathList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        PhotoView imageView = new PhotoView(container.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
                // Zero animations close the screen instantly, matching how the activity opens.
                context.overridePendingTransition(0, 0);
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // position is captured when the page is created, so the callback receives the
                // picture this page shows.
                listener.onLongClickListener(photoPathList.get(position));
                // Returning false leaves the long click unconsumed, so the view's default
                // long-click handling still runs.
                return false;
            }
        });
        // Allows zooming up to ten times the fitted size.
        imageView.setMaximumScale(10f);
        String img_path = "";
        if (photoPathList.get(position).isLocalMedia()) {
            img_path = photoPathList.get(position).getImgPath();
        } else {
            img_path = photoPathList.get(position).getKey();
        }

        // Turned into strings so isLongImg can parse them back; integer text such as "1200" parses
        // to 1200.0.
        String width = photoPathList.get(position).getWidth() + "";
        String height = photoPathList.get(position).getHeight() + "";
        if (photoPathList.get(position).isFormJG() && 2 == photoPathList.get(position).getFormat()) {
            // The Glide-loaded image shows at once while the original is fetched.
            GlideManager.getInstance().loadImage(context, imageView, img_path);
            if (message != null) {
                // The cast assumes the message carries image content.
                final ImageContent imgContent = (ImageContent) message.getContent();
                Log.loge("AImage start download");
                imgContent.downloadOriginImage(message, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int status, String desc, File file) {
                        Log.loge("AImage result status_gray=" + status + "   desc=" + desc);
                        if (status == 0) {
                            Log.loge("AImage download Success");
                            // Records on the content whether the original was fetched, so the
                            // outcome stays with the message.
                            imgContent.setBooleanExtra("hasDownloaded", true);
                            // Decodes the whole downloaded file and replaces the Glide image with
                            // the result.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            imageView.setImageBitmap(bitmap);
                        } else {
                            Log.loge("AImage download Faild");
                            imgContent.setBooleanExtra("hasDownloaded", false);
                        }
                    }
                });
            }

        } else {
            // Long images are centred at their own size instead of being shrunk to fit, which
            // would make them thin strips.
            if (isLongImg(width, height)) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            GlideManager.getInstance().loadImage(context, imageView, img_path);
        }

        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, which is also the key object for that page.
        container.removeView((ImageView) object);
    }

    /**
     * 重置setPrimaryItem方法.直接将View复用就可以实现当前View的缓存功能.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Remembers the page the ViewPager currently treats as primary; getPrimaryItem returns it.
        mCurrentView = (View) object;
    }

    /**
     * Parses both sizes and returns true only when height divided by width exceeds 3; a parse
     * failure, a zero or a negative size returns false. Example: width 300 and height 1200 give
     * 4.0, which is long; width 400 and height 1000 give 2.5, which is not.
     */
    private boolean isLongImg(String widthText, String heightText) {
        float width = 0;
        float height = 0;
        try {
            width = Float.valueOf(widthText);//图片宽度
            height = Float.valueOf(heightText);//图片高度
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (width > 0 && height > 0) {
            float scale2 = height / width;
            if (scale2 > 3) {//除以宽度 大于3 时
                return true;
            }
        }
        return false;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's view is also its key object, so identity comparison is enough.
        return view == object;
    }

    public interface OnClickListener {

        void onLongClickListener(PictureDataBean info);
    }

    private void displayLongPic(final PhotoView imageView, String imageUri) {
    }
}
