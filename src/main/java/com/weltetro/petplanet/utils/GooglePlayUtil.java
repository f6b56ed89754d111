/*
 * Opens the Google Play store page for a package and then exits the app, and checks whether a
 * package name is among the installed packages.
 */
package com.weltetro.petplanet.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayUtil {

    public static final String GOOGLE_PLAY = "com.android.vending";

    /***
     * 打开Google Play应用详情页，然后退出应用
     *
     * @param context
     * @param appPkg  包名
     */
    public static void launchAppDetail(Context context, String appPkg) {

        try {
            // An empty package name returns from the method here, before exitApp is reached, so
            // the app keeps running.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to the Play Store package makes the launch fail when that
            // store is absent, and the failure is caught below.
            intent.setPackage(GOOGLE_PLAY);
            // NEW_TASK lets a context that is not an activity start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            MyToast.getInstance().showToast(MyApplication.getInstance(), e.getMessage());
        }
        // Runs after both a successful launch and a caught failure, so the app exits either way.
        MyApplication.getInstance().exitApp();
    }


    /***
     * 是否已安装指定包名的应用
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean isAccessible(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                pName.add(packageInfoList.get(i).packageName);
            }
        }
        // Collects every installed package name and checks for pkgName with a linear search.
        return pName.contains(pkgName);
    }


}
