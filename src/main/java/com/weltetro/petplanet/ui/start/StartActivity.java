/*
 * A splash screen that stays up for at least minWaitingTime ms, then opens the home screen or the
 * login screen. onCreate stamps inTime and starts initData. On API 23 to 28, initData first asks
 * for the phone-state permission; otherwise it logs the START_APP event and reads the device ID
 * right away. Both paths end in the version check, whose presenter calls onComplete, and that
 * leads to toNextPage. Intent extras and any query string from the launch URI are gathered into
 * bundle, which is forwarded to the home screen.
 */
package com.weltetro.petplanet.ui.start;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.common.utils.Log;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.othermodules.gdt.GDTUtils;
import com.weltetro.petplanet.ui.login.LoginActivity;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.utils.AndroidIDUtil;
import com.weltetro.petplanet.utils.PageController;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StartActivity extends BaseUIActivity implements CheckVersionView {
  /**
   * Minimum time in milliseconds between inTime and leaving this screen.
   */
  private int minWaitingTime = 1500;
  /**
   * Wall-clock time taken in onCreate; toNextPage measures the elapsed display time against it.
   */
  private long inTime;
  /**
   * Extras for HomeActivity, built from the intent; it may stay null until toNextPage creates an
   * empty one.
   */
  private Bundle bundle;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 如果Activity是被带到前台的，直接结束，避免重复开启Activity的问题
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
      return;
    }
    setContentView(R.layout.activity_start);
    // Taken before initData, so time spent on the permission prompt and the version check counts
    // toward the 1500 ms.
    inTime = System.currentTimeMillis();
    ButterKnife.bind(this);
    showNormalPage();
    initData();
    if (getIntent() != null) {
      if (getIntent().getExtras() != null) {
        bundle = getIntent().getExtras();
      }
      if (getIntent().getData() != null) {
        // getQuery returns only the part after '?', and it is stored whole as one string; for
        // example, a launch URI ending in "?a=1&b=2" stores "a=1&b=2" under "PushResBean".
        String uri = getIntent().getData().getQuery();
        if (!TextUtils.isEmpty(uri)) {
          Log.loge("打开app数据:" + uri);
          if (bundle == null) {
            bundle = new Bundle();
          }
          bundle.putString("PushResBean", uri);
        }
      }
    }

  }

  private void initData() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < 29) {//6.0才用动态权限,Android10之后不用申请权限
      // This branch defers the START_APP log and the ID read to the permission callbacks, so both
      // still happen on every path.
      requestPermissions();
    } else {
      GDTUtils.logAction("START_APP");
      AndroidIDUtil.getAndroidID(mContext);
      versionUpdate();
    }
  }

  public void versionUpdate() {
    checkApkVersion();
  }


  private void showReloadDialog(String message) {
    // The retry button is the right button, so a tap lands in onRightButtonClick and runs the
    // version check again.
    showDialog("", "", getString(R.string.more_try), "", message, "getServerTime");
  }

  @Override
  protected void onRightButtonClick(String eventData, String filterTag) {
    versionUpdate();
  }


  /**
   * 动态申请权限
   */

  private void requestPermissions() {
    RxPermissions rxPermission = new RxPermissions(this);
    // requestEach emits one Permission per name asked for, so onNext runs once here and the
    // version check starts once. Because only READ_PHONE_STATE is requested, the name test passes
    // and the ID is read whether or not the permission was granted.
    rxPermission.requestEach(
        Manifest.permission.READ_PHONE_STATE)
        .subscribe(new Observer<Permission>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Permission value) {
            if (value.name.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
              AndroidIDUtil.getAndroidID(mContext);
            }
            versionUpdate();
          }

          @Override
          public void onError(Throwable e) {
            AndroidIDUtil.getAndroidID(mContext);
            versionUpdate();
          }

          @Override
          public void onComplete() {
            GDTUtils.logAction("START_APP");
          }
        });
  }


  private void checkApkVersion() {
    // Passes this activity as the CheckVersionView, so the presenter's onComplete callback is what
    // moves the app on to the next page.
    new CheckVersionPresenter(mContext, this, true).checkVersion(this);
  }

  @Override
  public void onComplete() {
    toNextPage();
  }

  private void toNextPage() {
    // Uses a strict '>' comparison and re-checks after a wait. For example, if the check finishes
    // 400 ms after inTime, the call is posted again with a delay of 1100 ms, and the second pass
    // navigates.
    if ((System.currentTimeMillis() - inTime) > minWaitingTime) {
      if (AppConfig.isLogin(mContext)) {
        // HomeActivity always receives a non-null bundle; LoginActivity receives none, so the
        // launch data is not passed to it.
        if (bundle == null) {
          bundle = new Bundle();
        }
        PageController.getInstance().startActivity(mContext, HomeActivity.class, bundle);
      } else {
        PageController.getInstance().startActivity(mContext, LoginActivity.class);
      }
      finish();
    } else {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          toNextPage();
        }
      }, minWaitingTime - (System.currentTimeMillis() - inTime));
    }
  }

}
