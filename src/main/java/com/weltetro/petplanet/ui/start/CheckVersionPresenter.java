/*
 * checkVersion sends one request and compares the server's version_name with the installed
 * versionName part by part. It saves a "1" or "0" flag and the new name in user preferences before
 * anything is shown. With a newer version, the update dialog decides the next step; otherwise
 * complete shows the message as a toast (except on the start screen) and signals the view. An
 * optional update downloads in the background while the caller goes on. A forced update holds the
 * screen behind a progress dialog and shows the offer again if the download fails.
 */
package com.weltetro.petplanet.ui.start;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.common.widgets.dialog.OnDialogClickListener;
import com.common.widgets.dialog.ScrollDialogUtil;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.base.BaseImpl;
import com.weltetro.petplanet.beans.NoRequestBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.checkversion.CheckVersionResBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.filedownloader.FileDownloaderUtils;
import com.weltetro.petplanet.othermodules.qiniu.views.CustomProgressDialog;
import com.weltetro.petplanet.utils.Constant;
import com.weltetro.petplanet.utils.MySharedPreferences;
import com.weltetro.petplanet.utils.SystemUtils;

/**
 * Asks the server for the newest version, records whether it is newer than this app and offers
 * the update. Every way out that lets the app go on ends in CheckVersionView.onComplete.
 */
public class CheckVersionPresenter {
    private Context mContext;
    private CheckVersionView mCheckVersionView;
    /**
     * True on the start screen: no progress and no toasts, only the update offer when there is one.
     */
    private boolean isStart;

    public CheckVersionPresenter(Context context, CheckVersionView checkVersionView, boolean isStart) {
        mContext = context;
        mCheckVersionView = checkVersionView;
        this.isStart = isStart;
    }

    public void checkVersion(BaseImpl baseImpl) {
        RetrofitManager.getInstance().createService(ServerApi.class)
                .checkVersion(new NoRequestBean())
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<CheckVersionResBean>(baseImpl, !isStart) {
                    @Override
                    public void onSuccess(ResponseBean<CheckVersionResBean> result) {
                        CheckVersionResBean data = result.getData();
                        // hasNew is false when data is null, so a missing payload counts as no
                        // update, and compare runs only when data is present.
                        boolean hasNew = data != null && compare(data.getVersion_name(), getVersionName()) > 0;
                        // Written on every successful check, so a "1" and a name from an earlier
                        // check become "0" and "" once the app is current.
                        MySharedPreferences.getUserInfo(mContext).edit()
                                .putString(Constant.HAS_NEW_VERSION, hasNew ? "1" : "0")
                                .putString(Constant.NEW_VERSION_NAME, hasNew ? data.getVersion_name() : "").apply();
                        if (hasNew) {
                            showUpdateDialog(data);
                        } else {
                            complete("已是最新版本");
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        complete(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        complete(msg);
                    }
                });
    }

    /**
     * Shared end for the up-to-date and failure paths: the toast only shows outside the start
     * screen, while onComplete is always signalled.
     */
    private void complete(String msg) {
        if (!isStart) {
            MyToast.getInstance().showToast(mContext, msg);
        }
        mCheckVersionView.onComplete();
    }

    /**
     * Flag "4" hides the close icon, so a forced update can only be taken.
     */
    private void showUpdateDialog(final CheckVersionResBean data) {
        // Only is_force equal to 1 counts as forced; any other value gives an optional update.
        final boolean force = data.getIs_force() == 1;
        // Neither back nor a touch outside closes the dialog, so it ends only through its buttons.
        ScrollDialogUtil.getInstance().builder(mContext)
                .setTitle("发现新版本 V" + data.getVersion_name())
                .setMessage(new SpannableString(data.getDescription()))
                .setUpdateText("立即更新")
                .setFlag(force ? "4" : "")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String flag) {
                        // Closing the offer lets the caller go on without downloading anything.
                        mCheckVersionView.onComplete();
                    }

                    @Override
                    public void rightButtonClick(String flag, String message) {
                        // The force flag travels with the data, so a failed forced download can
                        // reopen this same offer.
                        download(data, force);
                    }
                }).show();
    }

    /**
     * A forced update keeps the screen behind a progress dialog and offers itself again on error;
     * otherwise the download goes on in the notification bar and the app goes on at once.
     */
    private void download(final CheckVersionResBean data, final boolean force) {
        // The dialog is created on every path so the listener can always update and dismiss it,
        // but it is only shown for a forced update.
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext);
        if (force) {
            dialog.show();
            dialog.setMessage("正在下载新版本");
        }
        FileDownloaderUtils.getInstance().build(data.getDownload_url(), data.getVersion_name())
                .setNotificationEnable(true)
                .setOnDownloadListener(new FileDownloaderUtils.OnDownloadListener() {
                    @Override
                    public void pending() {
                    }

                    @Override
                    public void progress(int soFarBytes, int totalBytes) {
                        // Skips a zero total; the long math avoids int overflow, e.g. 30,000,000
                        // of 60,000,000 bytes gives 3,000,000,000 before dividing, past the int
                        // range, and yields 50.
                        if (totalBytes > 0) {
                            dialog.setProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        dialog.dismiss();
                        MyToast.getInstance().showToast(mContext, "下载失败");
                        // For an optional update onComplete already fired when the download
                        // started, so the toast is its only feedback.
                        if (force) {
                            showUpdateDialog(data);
                        }
                    }

                    @Override
                    public void connected(String etag, boolean isResumable, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    public void paused(int soFarBytes, int totalBytes) {
                    }

                    @Override
                    public void completed(String path) {
                        dialog.dismiss();
                        // The finished file's path goes straight into the install intent.
                        mContext.startActivity(SystemUtils.getInstallIntent(mContext, path));
                    }

                    @Override
                    public void warn() {
                    }
                }).startDownload();
        // This fires right after startDownload, before any listener callback; a forced update
        // never signals onComplete from this method.
        if (!force) {
            mCheckVersionView.onComplete();
        }
    }

    /**
     * Falls back to a fixed string when the lookup throws or gives an empty name, so compare
     * always receives text for the installed side.
     */
    private String getVersionName() {
        try {
            String name = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version the request header sends.
        return "1.3.7";
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.3.10" is newer than "1.3.9".
     */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        // Missing trailing parts count as 0, so "1.3" equals "1.3.0".
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Only the sign matters: "2.0" against "1.9.9" gives 2 - 1 = 1 at the first part and
            // stops there.
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] s, int i) {
        try {
            // A part that is not a number, such as "beta", counts as 0, so "1.3.beta" equals
            // "1.3".
            return i < s.length ? Integer.parseInt(s[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
