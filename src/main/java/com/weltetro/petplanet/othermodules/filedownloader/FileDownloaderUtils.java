/*
 * Downloads a versioned APK into the disk cache directory through the FileDownloader library, one
 * task at a time, from a process-wide singleton. Callers configure it with build, then optionally
 * setOnDownloadListener and setNotificationEnable, and then call startDownload; pause, delete and
 * destory stop or discard the work. Library callbacks arrive at the inner NotificationListener,
 * which lets its base class handle the status-bar item and then relays each event to the caller's
 * OnDownloadListener. The listener reads the outer notificationEnable and version fields when each
 * callback runs, so changing them mid-download affects later notifications.
 */
package com.weltetro.petplanet.othermodules.filedownloader;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.common.utils.Log;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.utils.FileUtils;
import com.weltetro.petplanet.utils.SystemUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.File;

public class FileDownloaderUtils {
    private static FileDownloaderUtils mInstance;
    /**
     * Id returned by the running task's start(); 0 means no task is tracked, which is what pause
     * and destory check before pausing.
     */
    private int downloadId = 0;
    /**
     * Current library task; startDownload creates a new one only while this is null, so build,
     * pause and delete clear it to allow a fresh start.
     */
    private BaseDownloadTask baseDownloadTask;


    // 通知栏部分
    private final FileDownloadNotificationHelper<NotificationItem> notificationHelper = new FileDownloadNotificationHelper<>();
    /**
     * Read by NotificationListener on each callback to decide whether the status bar is updated.
     */
    private boolean notificationEnable = false;
    private NotificationListener listener;

    // 下载监听
    private OnDownloadListener onDownloadListener;

    // 下载链接
    private String url;
    // 保存地址
    private String savePath;
    /**
     * Used both in the saved file name and in the notification title.
     */
    private String version;

    /**
     * Caller-side mirror of the library callbacks; each method is invoked from
     * NotificationListener after the notification handling, with the task argument dropped and
     * completed given the saved file path.
     */
    public interface OnDownloadListener {
        void pending();

        void progress(int soFarBytes, int totalBytes);

        void error(Throwable e);

        void connected(String etag, boolean isResumable, int soFarBytes, int totalBytes);

        void paused(int soFarBytes, int totalBytes);

        void completed(String path);

        void warn();
    }

    private FileDownloaderUtils() {
    }

    public static FileDownloaderUtils getInstance() {
        // Lazy creation; the second null check inside the lock stops two threads that both saw
        // null from each creating an instance.
        if (mInstance == null) {
            synchronized (FileDownloaderUtils.class) {
                if (mInstance == null) {
                    mInstance = new FileDownloaderUtils();
                }
            }
        }
        return mInstance;
    }

    public FileDownloaderUtils build(String url, String version) {
        this.url = url;
        this.version = version;
        // Example: version "2.1.0" saves to the cache directory as PetSociety_2.1.0.apk, so each
        // distinct version string gets its own file.
        this.savePath = FileUtils.getDiskCacheDir() + File.separator + "PetSociety_" + version + ".apk";
        baseDownloadTask = null;
        // Each build replaces the listener and forgets any current task, so the next startDownload
        // begins a new task with these settings; the notification helper stays shared across
        // builds.
        listener = new NotificationListener(notificationHelper);
        return mInstance;
    }

    public FileDownloaderUtils setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return mInstance;
    }

    public FileDownloaderUtils setNotificationEnable(boolean isEnable) {
        this.notificationEnable = isEnable;
        // Only affects a task that already exists; before startDownload the flag is just stored
        // and read later by the listener.
        if (baseDownloadTask != null && listener != null) {
            if (notificationEnable) {
                // Registers the running task so its notification item is created and shown from
                // now on.
                listener.addNotificationItem(baseDownloadTask);
            } else {
                listener.disableNotification(baseDownloadTask);
            }
        }
        return mInstance;
    }

    /**
     * Status-bar entry for one download, keyed by the task id, which doubles as the notification
     * id and, on Android O and later, as the channel id.
     */
    public class NotificationItem extends BaseNotificationItem {
        NotificationCompat.Builder builder;
        PendingIntent pendingIntent;

        private NotificationItem(int id, String title, String desc, boolean showInstall, String path) {
            super(id, title, desc);

            NotificationChannel channel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) FileDownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels are required from Android O; low importance keeps the progress updates
                // from making sound.
                channel = new NotificationChannel(id + "", title, NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), id + "");
            } else {
                builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());
            }
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setContentTitle(getTitle())
                    .setContentText(desc)
                    .setSmallIcon(R.mipmap.app_logo);
            // Only the completion item built in completed passes true here; tapping it fires the
            // install intent for the saved APK.
            if (showInstall) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channel.setImportance(NotificationManager.IMPORTANCE_LOW);
                }
                Intent install = SystemUtils.getInstallIntent(FileDownloadHelper.getAppContext(), path);
                // Request code 0 with FLAG_UPDATE_CURRENT means a later install item reuses the
                // same PendingIntent, with its extras replaced by the newest ones.
                pendingIntent = PendingIntent.getActivity(FileDownloadHelper.getAppContext(), 0, install, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
            }
        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            // The item's own description is the prefix, so items made by create, whose description
            // is empty, show just the status phrase; statuses not listed add nothing.
            String desc = getDesc();
            switch (status) {
                case FileDownloadStatus.started:
                    desc += "开始下载...";
                    break;
                case FileDownloadStatus.progress:
                    desc += "正在下载...";
                    break;
                case FileDownloadStatus.completed:
                    desc += "下载完成";
                    break;
                case FileDownloadStatus.retry:
                    desc += "正在重试...";
                    break;
                case FileDownloadStatus.pending:
                    desc += "正在连接...";
                    break;
                case FileDownloadStatus.paused:
                    desc += "暂停下载";
                    break;
                case FileDownloadStatus.error:
                    desc += "下载出错！";
                    break;
                case FileDownloadStatus.warn:
                    desc += " warn";
                    break;
            }
            builder.setContentTitle(getTitle())
                    .setContentText(desc);
            // Ticker text is set only when the status changes, not on every progress tick.
            if (statusChanged) {
                builder.setTicker(desc);
            }
            // With isShowProgress false the bar is indeterminate; otherwise it shows sofar out of
            // total.
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);
            getManager().notify(getId(), builder.build());

            // On error every notification of the app is cancelled, including the one just posted.
            if (status == FileDownloadStatus.error) {
                NotificationManager manager = (NotificationManager) FileDownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
            }
        }
    }

    private class NotificationListener extends FileDownloadNotificationListener {
        public NotificationListener(FileDownloadNotificationHelper helper) {
            super(helper);
        }

        /**
         * Returning true tells the base listener not to cancel this item's notification when the
         * task ends.
         */
        @Override
        protected boolean interceptCancel(BaseDownloadTask task, BaseNotificationItem n) {
            return true;
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            // Empty description and no install action; the title carries the version set by build,
            // e.g. "PetPlanet_v2.1.0" for version 2.1.0.
            return new NotificationItem(task.getId(), "PetPlanet_v" + version, "", false, "");
        }

        @Override
        public void addNotificationItem(BaseDownloadTask task) {
            super.addNotificationItem(task);
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
        }

        /**
         * Queried by the base listener before it touches notifications, so the current
         * notificationEnable value decides each time.
         */
        @Override
        protected boolean disableNotification(BaseDownloadTask task) {
            return !notificationEnable;
        }

        /**
         * Each callback below first calls super so the base class updates the notification, then
         * forwards to the caller's listener when one is set.
         */
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            Log.loge("DDD pending...soFarBytes/totalBytes=" + soFarBytes + "/" + totalBytes);
            if (onDownloadListener != null) {
                onDownloadListener.pending();
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            Log.loge("DDD progress...soFarBytes/totalBytes=" + soFarBytes + "/" + totalBytes);
            if (onDownloadListener != null) {
                onDownloadListener.progress(soFarBytes, totalBytes);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            Log.loge("DDD error..." + e.getMessage());
            if (onDownloadListener != null) {
                onDownloadListener.error(e);
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (onDownloadListener != null) {
                onDownloadListener.connected(etag, isContinue, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (onDownloadListener != null) {
                onDownloadListener.paused(soFarBytes, totalBytes);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            Log.loge("DDD completed...");
            if (onDownloadListener != null) {
                onDownloadListener.completed(task.getTargetFilePath());
            }
            // Reuses the task id, so the install prompt takes the place of the progress
            // notification that has the same id.
            if (notificationEnable) {
                new NotificationItem(task.getId(), "下载完成", "点击安装", true, task.getTargetFilePath()).show(false);
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
            if (onDownloadListener != null) {
                onDownloadListener.warn();
            }
        }
    }

    public int getDownloadId() {
        return downloadId;
    }

    // 暂停下载
    public void pause() {
        // Does nothing when no task was started; after pausing, clearing the task lets
        // startDownload build a new one for the same url and path.
        if (downloadId != 0) {
            FileDownloader.getImpl().pause(downloadId);
            downloadId = 0;
            baseDownloadTask = null;
        }
    }

    // 删除
    public void delete() {
        // The file is removed whether or not a download is running; build must have been called
        // first, since a null savePath makes the File constructor throw NullPointerException.
        File apkFile = new File(savePath);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        downloadId = 0;
        baseDownloadTask = null;
    }

    public void destory() {
        if (downloadId != 0) {
            // Pauses any running task, then clears the helper's items and cancels every
            // notification the app has posted, not only the download's.
            FileDownloader.getImpl().pause(downloadId);
        }
        baseDownloadTask = null;
        notificationHelper.clear();
        NotificationManager manager = (NotificationManager) FileDownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    //开始下载
    public void startDownload() {
        // A second call while a task exists is ignored; start() hands back the id later used by
        // pause and destory.
        if (baseDownloadTask == null) {
            baseDownloadTask = FileDownloader.getImpl().create(url);
            downloadId = baseDownloadTask.setPath(savePath).setListener(listener).start();
        }
    }
}
