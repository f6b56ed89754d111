/*
 * Settings screen that shows the cache size and a sound switch kept in the user preferences. Its
 * rows open feedback, the version check, the about popup, account cancellation and the black list,
 * while logout and cache clearing sit behind confirmation dialogs. A single click handler
 * dispatches on the tapped view's id. The sound switch writes its value to the preferences and
 * also passes it to SoundUtil.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.dialog.DialogUtil;
import com.common.widgets.dialog.OnDialogClickListener;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.ui.login.LoginActivity;
import com.weltetro.petplanet.ui.start.CheckVersionPresenter;
import com.weltetro.petplanet.ui.start.CheckVersionView;
import com.weltetro.petplanet.utils.CacheUtils;
import com.weltetro.petplanet.utils.MySharedPreferences;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.SoundUtil;
import com.weltetro.petplanet.utils.UMengUtils;

public class SettingActivity extends BaseUIActivity implements CheckVersionView {
    @BindView(R.id.voice_layout)
    RelativeLayout mVoiceLayout;
    @BindView(R.id.voice_switch)
    Switch mVoiceSwitch;
    @BindView(R.id.check_version_layout)
    RelativeLayout mCheckVersionLayout;
    @BindView(R.id.check_version_arrow_img)
    ImageView mCheckVersionArrowImg;
    @BindView(R.id.feedback_layout)
    RelativeLayout mFeedbackLayout;
    @BindView(R.id.about_layout)
    RelativeLayout mAboutLayout;
    @BindView(R.id.logout_txt)
    TextView mLogoutTxt;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.clear_cache_layout)
    RelativeLayout mClearCacheLayout;
    @BindView(R.id.used_cache_txt)
    TextView mUsedCacheTxt;

    private LogoutPresenter logoutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_setting);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        showNormalPage();
        setTitle("设置");
        calculateCacheCount();
        String hasNewVersion = MySharedPreferences.getUserInfo(mContext).getString("has_new_version", "");
        // The sound preference defaults to on when it has never been saved.
        boolean isPlaySoundOpen = MySharedPreferences.getUserInfo(mContext).getBoolean("is_play_sound_open", true);//播放声音
        // The saved value is set before the listener is attached, so restoring it neither writes
        // it back nor notifies SoundUtil.
        mVoiceSwitch.setChecked(isPlaySoundOpen);
        mVoiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the new value is saved before SoundUtil is told
                // of the change.
                MySharedPreferences.getUserInfo(mContext).edit().putBoolean("is_play_sound_open", isChecked).commit();
                SoundUtil.getInstance().setIsPlayStatusChange(isChecked);
            }
        });
        UMengUtils.onEvent(mContext,"set_up");
    }

    @Override
    public void onComplete() {

    }

    @OnClick({2131231855, R.id.feedback_layout, R.id.check_version_layout, R.id.about_layout, R.id.logout_txt,
            R.id.clear_cache_layout, R.id.cancellation_layout, R.id.black_list_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_layout:
                PageController.getInstance().startActivity(mContext, FeedBackActivity.class);
                break;
            case R.id.check_version_layout:
                // A fresh presenter is created on each tap, with this activity as its
                // CheckVersionView.
                CheckVersionPresenter versionPresenter = new CheckVersionPresenter(mContext, this, false);
                versionPresenter.checkVersion(this);
                break;
            case R.id.about_layout:
                // The about popup is anchored on the root layout.
                new AboutPopupWindow(mContext, mRootView, null).show();
                break;
            case R.id.logout_txt:
                DialogUtil.getInstance().builder(mContext).setBtnText("取消", "确认").setCancelable(true)
                        .setTitle("确定退出登录?")
                        .setOnDialogClickListener(new OnDialogClickListener() {
                            @Override
                            public void leftButtonClick(String text) {
                            }

                            @Override
                            public void rightButtonClick(String text, String editText) {
                                // Runs only on the confirm button: the presenter's logout is
                                // called with no callback, AppConfig.logout is applied to the
                                // context, and the login screen is started.
                                logoutPresenter = new LogoutPresenter(mContext);
                                logoutPresenter.logout(null);
                                AppConfig.logout(mContext);
                                PageController.getInstance().startActivity(mContext, LoginActivity.class);
                            }
                        }).show();
                break;
            case R.id.clear_cache_layout:
                DialogUtil.getInstance().builder(mContext).setBtnText("取消", "确认").setCancelable(true)
                        .setTitle("确定要清空缓存吗?")
                        .setOnDialogClickListener(new OnDialogClickListener() {
                            @Override
                            public void leftButtonClick(String text) {
                            }

                            @Override
                            public void rightButtonClick(String text, String editText) {
                                // Clearing happens only after confirmation; the left-button
                                // handler does nothing.
                                deleteCache();
                            }
                        }).show();
                break;
            case R.id.cancellation_layout:
                PageController.getInstance().startActivity(mContext, CancellationAccountActivity.class);
                break;
            case R.id.black_list_layout:
                // The black list opens only when AppConfig.hadPet reports a pet; otherwise only a
                // toast is shown.
                if (AppConfig.hadPet()) {
                    PageController.getInstance().startActivity(mContext, BlackListActivity.class);
                } else {
                    showToast("请先注册宠物，做有身份的乖乖~");
                }
                break;
        }
    }

    /**
     * Shows the size string from CacheUtils; if it throws, the exception is printed and the label
     * keeps whatever text it had.
     */
    private void calculateCacheCount() {
        try {
            String totalCacheSize = CacheUtils.getTotalCacheSize(mContext);
            mUsedCacheTxt.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is set to a fixed zero value instead of being measured again after clearing.
     */
    private void deleteCache() {
        CacheUtils.clearAllCache(mContext);
        mUsedCacheTxt.setText("0MB");
        showToast("清空缓存成功");
    }

}
