/*
 * Shows a full-screen, swipeable gallery of the pictures passed in through the launching Intent,
 * opens it at a chosen index, and saves the long-pressed picture to the device's image collection.
 * The static jump and jumpJG helpers put the list and the start index into extras. For chat
 * messages they also add a conversation target and a message id. initView reads these back, looks
 * up the chat message through JMessageClient when a target id is present, and hands the list and
 * message to ImageBrowseAdapter. A long press stores the picture in imgDataBean and opens
 * SavePopupWindow. Choosing save checks storage permissions on API 23 and up, then saveImage
 * downloads the file with Glide and registers the saved copy in MediaStore.
 */
package com.weltetro.petplanet.othermodules.imagebrowser;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.utils.Log;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.othermodules.jiguangmsg.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ImageBrowseActivity extends BaseUIActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Replaced in initView by the list from the PHOTO_PATH extra; its size is the denominator of
     * the page counter text.
     */
    private List<PictureDataBean> photoPathList = new ArrayList<>();
    @BindView(R.id.browseViewPager)
    PhotoViewPager browseViewPager;
    @BindView(R.id.selected_txt)
    TextView selectedTxt;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    private SavePopupWindow savePopupWindow;
    /**
     * Both storage permissions are checked before a save; any one still denied triggers a request.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ImageBrowseAdapter browseAdapter;
    /**
     * Starting page taken from the "index" extra, defaulting to 0 when the extra is absent.
     */
    private int index;
    /**
     * Picture of the most recent long press; saveImage reads it, and it stays null until the first
     * long press.
     */
    private PictureDataBean imgDataBean;
    /**
     * Rebuilt on every checkPermissions call; requsestPermissions sizes its array from it, so
     * checkPermissions must run first.
     */
    private List<String> noPermissions;
    /**
     * Set only when a targetId extra is present; otherwise mMsg stays null and the adapter skips
     * its original-image download.
     */
    private Conversation mConv;
    private Message mMsg;

    /**
     * @param context   上下文
     * @param imgInfos  图片集合
     * @param imgIndex  当前选中的图片索引
     */
    public static void jump(Activity context, ArrayList<PictureDataBean> imgInfos, int imgIndex) {
        // Carries only the list and index, so initView finds no targetId and does no conversation
        // lookup.
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra("PHOTO_PATH", imgInfos);
        intent.putExtra("index", imgIndex);
        context.startActivity(intent);
    }

    /**
     * One-to-one chat variant: isGroup is fixed to false, so initView resolves a single
     * conversation from targetId and targetAppKey; the msgCount and fromChatActivity extras are
     * not read by initView.
     */
    public static void jumpJG(Activity context, ArrayList<PictureDataBean> imgInfos, int imgIndex, String targetId, int msgId, String targetAppKey) {
        Intent intent = new Intent();
        intent.putExtra("PHOTO_PATH", imgInfos);
        intent.putExtra("index", imgIndex);
        intent.putExtra("targetId", targetId);
        intent.putExtra("msgId", msgId);
        intent.putExtra("targetAppKey", targetAppKey);
        intent.putExtra("msgCount", 1);
        intent.putExtra("fromChatActivity", true);
        intent.putExtra("isGroup", false);
        intent.setClass(context, ImageBrowseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Group-capable variant; when isGroup is true, initView parses targetId with Long.valueOf, so
     * the id must be numeric.
     */
    public static void jumpJG(Activity activity, ArrayList<PictureDataBean> infos, int position, String targetId, int msgId, String targetAppKey, boolean isGroup) {
        Intent intent = new Intent();
        intent.putExtra("PHOTO_PATH", infos);
        intent.putExtra("index", position);
        intent.putExtra("targetId", targetId);
        intent.putExtra("msgId", msgId);
        intent.putExtra("targetAppKey", targetAppKey);
        intent.putExtra("msgCount", 1);
        intent.putExtra("fromChatActivity", true);
        intent.putExtra("isGroup", isGroup);
        intent.setClass(activity, ImageBrowseActivity.class);
        activity.startActivity(intent);
    }

    /**
     * @param context   上下文
     * @param imgInfos  图片集合
     * @param imgIndex  当前选中的图片索引
     */
    public static void jump(Context context, ArrayList<PictureDataBean> imgInfos, int imgIndex) {
        // Same extras as the Activity overload, for callers that hold only a Context.
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra("PHOTO_PATH", imgInfos);
        intent.putExtra("index", imgIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animations make the screen appear instantly; the adapter's tap-to-close uses the
        // same zero transition.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_browse_image);
        // Binding must come before initView, which reads browseViewPager, selectedTxt and
        // rootView.
        ButterKnife.bind(this);
        // Holds the window's enter transition back until it is explicitly started.
        supportPostponeEnterTransition();
        initView();
        initListener();
    }

    /**
     * Read from the "isGroup" extra; it chooses between group and single conversation lookup.
     */
    private boolean isGroup;

    private void initView() {
        photoPathList = (List<PictureDataBean>) getIntent().getSerializableExtra("PHOTO_PATH");
        index = getIntent().getIntExtra("index", 0);
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        String targetId = getIntent().getStringExtra("targetId");
        // The conversation lookup happens only for launches that carry a chat target; plain jump
        // calls skip it.
        if (!TextUtils.isEmpty(targetId)) {
            String targetAppKey = getIntent().getStringExtra("targetAppKey");
            int msgId = getIntent().getIntExtra("msgId", 0);
            if (isGroup) {
                // Long.valueOf throws NumberFormatException when a group targetId is not numeric.
                mConv = JMessageClient.getGroupConversation(Long.valueOf(targetId));
            } else {
                mConv = JMessageClient.getSingleConversation(targetId, targetAppKey);
            }
            // msgId defaults to 0 when absent; the message found here is what the adapter
            // downloads originals from.
            mMsg = mConv.getMessage(msgId);
        }
        // The counter is 1-based: starting at index 0 of a 5-picture list shows "1/5".
        selectedTxt.setText(index + 1 + "/" + photoPathList.size());

        browseAdapter = new ImageBrowseAdapter(this, photoPathList, mMsg, new ImageBrowseAdapter.OnClickListener() {
            @Override
            public void onLongClickListener(PictureDataBean info) {
                imgDataBean = info;
                // 弹窗有保存图片
                savePopupWindow = new SavePopupWindow(mContext, rootView, new SavePopupWindow.OnClickListener() {

                    @Override
                    public void saveClick() {
                        // Storage permissions are granted at install time below API 23, so the
                        // check is done only from 23 up.
                        if (Build.VERSION.SDK_INT >= 23) {
                            checkPermissions();
                        } else {
                            saveImage();
                        }
                    }

                    @Override
                    public void shareClick() {

                    }
                }, 1);
                savePopupWindow.show();
            }
        });
        browseViewPager.setAdapter(browseAdapter);
        // setCurrentItem runs after setAdapter so the requested page exists to be shown.
        browseViewPager.setCurrentItem(index);
    }

    private void initListener() {
        browseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Same 1-based format as initView, e.g. the third page of 7 shows "3/7".
                selectedTxt.setText(i + 1 + "/" + photoPathList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Collects the permissions not yet granted; if any remain it requests them, otherwise it saves
     * at once. After a grant, onPermissionsGranted re-enters here, so the save happens once
     * nothing is missing.
     */
    private void checkPermissions() {
        noPermissions = new ArrayList<>();
        for (String per : permissions) {
            if (ActivityCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                noPermissions.add(per);
            }
        }

        if (noPermissions.size() > 0) {
            requsestPermissions();
        } else {
            saveImage();
        }
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        // Nothing has been long-pressed yet, so there is no picture to save.
        if (imgDataBean == null) {
            return;
        }

        String imgPath = "";

        // Same source rule as the adapter: local media uses its file path, anything else uses its
        // key.
        if (imgDataBean.isLocalMedia()) {
            imgPath = imgDataBean.getImgPath();
        } else {
            imgPath = imgDataBean.getKey();
        }

        // Glide downloads the source into a cache file, and submit runs this without a view
        // target. The toasts below go through runOnUiThread so they reach the main thread
        // whichever thread delivers the callback.
        Glide.with(mContext).download(imgPath).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's normal handling; the user sees no
                // message.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                Log.loge(" onResourceReady  下载完成 ");

                // The copy is written only when external storage reports MEDIA_MOUNTED; otherwise
                // only a toast appears.
                if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
                    String path = "";

                    // Only formats 2 and 3 are saved, each with its own extension passed to
                    // ImageUtil; any other value shows an error toast and stops before MediaStore
                    // is touched.
                    if (2 == imgDataBean.getFormat()) {
                        path = ImageUtil.saveGifFileNew(resource.getAbsolutePath(), ".jpg");
                    } else if (3 == imgDataBean.getFormat()) {
                        path = ImageUtil.saveGifFileNew(resource.getAbsolutePath(), ".gif");
                    } else {
                        showToast("文件格式错误");
                        return false;
                    }

                    File filceImage = new File(path);
                    // The MIME type comes from the saved path's extension, e.g. a path ending in
                    // ".gif" yields "image/gif".
                    String extension = MimeTypeMap.getFileExtensionFromUrl(filceImage.getAbsolutePath());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, filceImage.getName());
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, filceImage.getName());
                    values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                    values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
                    values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
                    values.put(MediaStore.Images.Media.ORIENTATION, 0);
                    values.put(MediaStore.Images.Media.DATA, filceImage.getAbsolutePath());
                    // SIZE is the byte length of the copied file on disk.
                    values.put(MediaStore.Images.Media.SIZE, filceImage.length());

                    // Width and height come from the bean, not from decoding the saved file.
                    values.put(MediaStore.Images.Media.WIDTH, imgDataBean.getWidth());
                    values.put(MediaStore.Images.Media.HEIGHT, imgDataBean.getHeight());

                    // Inserting the row registers the copy under the external images collection so
                    // gallery apps can list it.
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.getInstance().showToast(mContext, "图片保存成功");
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.getInstance().showToast(mContext, "SD卡存储空间不可用");
                        }
                    });
                }
                // Returning false lets Glide also deliver the file to its target as usual.
                return false;
            }
        }).submit();
    }

    @Override
    public void finish() {

        super.finish();
    }

    //自定义权限
    @AfterPermissionGranted(5)
    private void requsestPermissions() {
        // The array is sized to noPermissions so toArray fills it directly; EasyPermissions shows
        // the rationale text before asking and reports back with request code 4.
        String[] permissions = new String[noPermissions.size()];
        EasyPermissions.requestPermissions(this, "需要获取您手机的配置信息", 4, noPermissions.toArray(permissions));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // calls on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Re-runs the full check rather than saving directly, so a partial grant leads to another
        // request for what is still missing.
        checkPermissions();
    }

    /**
     * A denial leaves the picture unsaved and shows no message.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

}
