/*
 * Static Android helpers that each work alone, with no shared state: finding the Activity behind a
 * possibly wrapped Context, hiding the soft keyboard, checking whether the app still has tasks,
 * and building an intent that opens an APK file for installation.
 */
package com.weltetro.petplanet.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 系统相关工具
 */
public class SystemUtils {

    /**
     * 从Context（可能是包装过的）找到所在的Activity
     */
    public static Activity findActivity(Context context) {
        // Unwraps one ContextWrapper layer per pass; a chain that ends without reaching an
        // Activity returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 应用是否还有任务（界面）在运行
     */
    public static boolean isAppAlive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's own tasks, so an empty list means none of its tasks
        // remain.
        return am != null && !am.getAppTasks().isEmpty();
    }

    /**
     * 安装apk的Intent，7.0以上通过FileProvider（authority：包名.fileprovider）
     */
    public static Intent getInstallIntent(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a file URI cannot be passed to another app, so a content URI is
            // built under the authority package name + ".fileprovider", which must match a
            // provider declared in the manifest; the read grant lets the installer open it.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
