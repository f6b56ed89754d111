/*
 * Runs the sign-in screen, where a user logs in by phone number and code or through a third-party
 * account obtained with JShareInterface. Both paths end in LoginPresenter.login with a type code,
 * and the presenter answers through onLoginSuccess, onLoginFailed or onHttpfaild. On success, the
 * returned LoginResBean decides the next screen. Accounts not yet fully registered go to
 * BindPhoneActivity or RegisterActivity; finished ones log into JMessageClient, are saved with
 * AppConfig and open HomeActivity. onCreate also builds a clickable agreement line and may show a
 * user agreement dialog and a re-login dialog.
 */
package com.weltetro.petplanet.ui.login;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.weibo.SinaWeibo;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.common.utils.Log;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.ui.WebViewActivity;
import com.weltetro.petplanet.ui.cview.MobileNumLoginView;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.utils.FastClickUtils;
import com.weltetro.petplanet.utils.MySharedPreferences;
import com.weltetro.petplanet.utils.PageController;

public class LoginActivity extends BaseUIActivity implements MobileNumLoginView.onTextWatcherListener, MobileNumLoginView.OnKeyLoginListener, LoginView {

    @BindView(R.id.login_img)
    ImageView mLoginImg;
    @BindView(R.id.slogan_txt)
    TextView mSloganTxt;
    @BindView(R.id.mobile_num_login_view)
    MobileNumLoginView mMobileNumLoginView;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.loginWeiXinImg)
    ImageView mLoginWeiXinImg;
    @BindView(R.id.loginQQImg)
    ImageView mLoginQQImg;
    @BindView(R.id.loginWeiBoImg)
    ImageView mLoginWeiBoImg;
    @BindView(R.id.threeLoginIconLayout)
    LinearLayout mThreeLoginIconLayout;
    @BindView(R.id.tv_pet_planet)
    TextView mTvPetPlanet;
    @BindView(R.id.tv_login_protocol)
    TextView mTvLoginProtocol;
    @BindView(R.id.ll_phone_login_layout)
    LinearLayout mLlPhoneLoginLayout;

    private LoginPresenter mLoginPresenter;

    /**
     * True when the launching intent's "Authorization" extra asks for the re-login dialog; message
     * holds the text passed on to that dialog.
     */
    private boolean mTokenExpired;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_login);
        ButterKnife.bind(this);
        showNormalPage();
        initDataAndEvent();

        SharedPreferences preferences = MySharedPreferences.getMobileParameters(mContext);
        String agree = preferences.getString("is_show_user_agreement_dialog", "");
        // The dialog appears on every launch until the stored value equals "13". A missing key
        // falls back to the default, so the dialog also shows in that case.
        if (!agree.equals("13")) {
            new UserAgreementDialog(mContext).show();
        }
    }

    private void initDataAndEvent() {

        if (getIntent() != null) {
            // Both extras fall back to false and null when absent, so a plain launch skips the
            // dialog.
            mTokenExpired = getIntent().getBooleanExtra("Authorization", false);
            message = getIntent().getStringExtra("message");

            if (mTokenExpired) {
                showReLoginDialog();
            }
        }

        // Hides the icon of each platform whose client app JShareInterface reports as not valid.
        setThreeLoginIconVisible();
        mMobileNumLoginView.setBaseImpl(this);
        mMobileNumLoginView.setOnTextWatcherListener(this);
        mMobileNumLoginView.setOnKeyLoginListener(this);

        setLoginProtocolSpan();

        mLoginPresenter = new LoginPresenter(this, this);
        mBtnLogin.setAlpha(0.5f);
    }

    /**
     * Builds the agreement line by appending four bold segments to mTvLoginProtocol in order. The
     * second and fourth segments use the title color and a MyClickableSpan of type 1 and type 2.
     * The other two use the content color. Each span covers its whole segment, from 0 to that
     * segment's length.
     */
    private void setLoginProtocolSpan() {
        String login = "登录即代表您同意";
        SpannableString spannableLogin = new SpannableString(login);
        StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
        int start1 = 0;
        int end1 = login.length();
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_content));

        spannableLogin.setSpan(foregroundColorSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableLogin.setSpan(styleSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvLoginProtocol.append(spannableLogin);

        String protocol = "《用户注册协议》";
        SpannableString spannableProtocol = new SpannableString(protocol);
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        int start2 = 0;
        int end2 = protocol.length();
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_title));

        spannableProtocol.setSpan(foregroundColorSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableProtocol.setSpan(styleSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Type 1 makes this segment open the first of the two pages chosen in MyClickableSpan.
        spannableProtocol.setSpan(new MyClickableSpan(1), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvLoginProtocol.append(spannableProtocol);


        String privacy1 = "以及";
        SpannableString spannablePrivacy1 = new SpannableString(privacy1);
        StyleSpan styleSpan4 = new StyleSpan(Typeface.BOLD);
        int start4 = 0;
        int end4 = privacy1.length();
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_content));

        spannablePrivacy1.setSpan(styleSpan4, start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePrivacy1.setSpan(foregroundColorSpan4, start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvLoginProtocol.append(spannablePrivacy1);


        String privacy2 = "《隐私条款》";
        SpannableString spannablePrivacy2 = new SpannableString(privacy2);
        StyleSpan styleSpan3 = new StyleSpan(Typeface.BOLD);
        int start3 = 0;
        int end3 = privacy2.length();
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_title));

        spannablePrivacy2.setSpan(styleSpan3, start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePrivacy2.setSpan(foregroundColorSpan3, start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePrivacy2.setSpan(new MyClickableSpan(2), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvLoginProtocol.append(spannablePrivacy2);
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpans, and the
        // transparent highlight hides the tap background.
        mTvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLoginProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 登录失效时提示重新登录
     */
    private void showReLoginDialog() {
        // message is the value read from the intent extra in initDataAndEvent, and it may be null.
        showDialog("", "", "" + getString(R.string.dialog_borrow_right_text), "", message, "");
    }

    @Override
    protected boolean hasTitleLayout() {
        return false;
    }


    @OnClick({R.id.btn_login, R.id.loginWeiXinImg, R.id.loginQQImg, R.id.loginWeiBoImg})
    public void onViewClicked(View view) {
        // The phone button calls login() directly. Each social icon ignores the tap when
        // FastClickUtils reports a fast click; otherwise JShareInterface fetches that platform's
        // user info and reports to authListener.
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.loginWeiXinImg:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                JShareInterface.getUserInfo("Wechat", authListener);
                break;
            case R.id.loginQQImg:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                JShareInterface.getUserInfo("QQ", authListener);
                break;
            case R.id.loginWeiBoImg:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                JShareInterface.getUserInfo("SinaWeibo", authListener);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextWatcher() {
        setLoginBtnEnable();
    }

    @Override
    public void keyLoginClick() {
        login();
    }

    private void login() {

        if (!mMobileNumLoginView.checkLogin()) {
            return;
        }

        // Phone login sends type "1", the phone number and code, "86" and no UserInfo. The social
        // paths in authListener send empty strings and a UserInfo instead.
        mLoginPresenter.login("1",
                mMobileNumLoginView.getPhoneNum(), mMobileNumLoginView.getVerCode(),
                "86", null);
    }

    private void setLoginBtnEnable() {
        if (mMobileNumLoginView.canLogin()) {
            mBtnLogin.setAlpha(1f);
        } else {
            mBtnLogin.setAlpha(0.5f);
        }
    }

    public void setThreeLoginIconVisible() {
        if (JShareInterface.isClientValid(QQ.Name)) {
            mLoginQQImg.setVisibility(View.VISIBLE);
        } else {
            mLoginQQImg.setVisibility(View.GONE);
        }
        if (JShareInterface.isClientValid(Wechat.Name)) {
            mLoginWeiXinImg.setVisibility(View.VISIBLE);
        } else {
            mLoginWeiXinImg.setVisibility(View.GONE);
        }
        if (JShareInterface.isClientValid(SinaWeibo.Name)) {
            mLoginWeiBoImg.setVisibility(View.VISIBLE);
        } else {
            mLoginWeiBoImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginSuccess(LoginResBean loginResBean, String userRegisterType) {
        dismissProgress();

        // Routing example: when is_complete_register is "1", the user goes home. Otherwise a
        // userRegisterType such as "3" opens BindPhoneActivity, while "1", null or empty opens
        // RegisterActivity. Both registration screens receive the LoginResBean.
        if (TextUtils.isEmpty(loginResBean.getIs_complete_register()) || !"1".equals(loginResBean.getIs_complete_register())) {
            if (!TextUtils.isEmpty(userRegisterType) && !"1".equals(userRegisterType)) {
                PageController.getInstance().startActivity(mContext, BindPhoneActivity.class, loginResBean);
            } else {
                PageController.getInstance().startActivity(this, RegisterActivity.class, loginResBean);
            }
        } else {
            // The JMessageClient login starts first, but its result is only logged, so a failure
            // there does not stop the save or the navigation.
            loginJG(loginResBean);
            AppConfig.saveUserInfo(mContext, loginResBean);
            PageController.getInstance().startActivity(mContext, HomeActivity.class);
        }

        // Runs on every branch, so this screen closes whichever page opens.
        finish();
    }

    @Override
    public void onLoginFailed(int errorCode, String errorMsg) {
        dismissProgress();
        showToast("登录失败:" + errorMsg);
    }

    @Override
    public void onHttpfaild() {
        dismissProgress();
        showToast("登录失败，请检查网络设置");
    }

    private void loginJG(LoginResBean bean) {
        //登录极光
        JMessageClient.login("PET_" + bean.getPet_id(), ("PET_" + bean.getPet_id()), new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.loge("JMessageClient return code = " + i + "   message:" + s);
            }
        });
    }

    /**
     * Clickable part of the agreement line. Type 1 and type 2 pick which page URL WebViewActivity
     * opens, and any other type leaves the URL unset.
     */
    class MyClickableSpan extends ClickableSpan {
        private int type;

        public MyClickableSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            PushResBean.DataBean bean = new PushResBean.DataBean();
            if (type == 1) {
                bean.setUrl("https://www.app.example/agree.html");
            } else if (type == 2) {
                bean.setUrl("https://www.app.example/personal.html");
            }

            WebViewActivity.jump(mContext, bean);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Replaces the default link style, so the text keeps the title color and shows no
            // underline.
            ds.setColor(ContextCompat.getColor(mContext, R.color.text_color_title));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Receives the result of JShareInterface.getUserInfo for all three social icons.
     */
    AuthListener authListener = new AuthListener() {
        @Override
        public void onComplete(final Platform platform, int i, BaseResponseInfo baseResponseInfo) {
            Log.loge("onComplete:" + platform + ",action:" + i + ",data:" + baseResponseInfo);

            Log.loge("onComplete:" + platform + ",action:" + i + ",data:" + baseResponseInfo);

            // Cast to UserInfo, the type the presenter takes for social login.
            final UserInfo userInfo = (UserInfo) baseResponseInfo;

            // Posts the presenter call to the main thread, whatever thread delivered this
            // callback.
            LoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Platform names map to type codes: "Wechat" to "3", "QQ" to "2" and
                    // "SinaWeibo" to "4". Any other name is ignored.
                    switch (platform.getName()) {
                        case "Wechat":
                            mLoginPresenter.login("3", "", "", "", userInfo);
                            break;
                        case "QQ":
                            mLoginPresenter.login("2", "", "", "", userInfo);
                            break;
                        case "SinaWeibo":
                            mLoginPresenter.login("4", "", "", "", userInfo);
                            break;
                        default:
                            break;
                    }
                }
            });

        }

        @Override
        public void onError(Platform platform, int action, int code, Throwable error) {
            // Errors and cancellation are only logged; no toast appears and no progress state
            // changes.
            Log.loge(code + "");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Log.loge("onCancel");
        }
    };
}
