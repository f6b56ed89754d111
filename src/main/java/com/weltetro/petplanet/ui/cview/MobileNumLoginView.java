/*
 * Provides a phone number and SMS code form whose send-code button is enabled only while the
 * trimmed phone number has exactly 11 characters. Each text change in either field reruns that
 * check and then notifies the optional text watcher listener. Tapping the send button with a
 * non-empty number and a finished countdown asks SendSmsCodePresenter to send a code, using the
 * BaseImpl set earlier, and starts the countdown. Pressing done on the code field hides the
 * keyboard and calls the key-login listener when canLogin passes; checkLogin is a stricter check
 * that also shows a toast for the field that fails.
 */
package com.weltetro.petplanet.ui.cview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseImpl;
import com.weltetro.petplanet.ui.login.SendSmsCodePresenter;
import com.weltetro.petplanet.utils.SystemUtil;
import com.weltetro.petplanet.widget.CountDownButton;

public class MobileNumLoginView extends FrameLayout {

    /**
     * Must be set through setBaseImpl before the send button is tapped, because onViewClicked
     * passes it straight to a new SendSmsCodePresenter.
     */
    private BaseImpl mBaseImpl;
    public void setBaseImpl(BaseImpl baseImpl){
        mBaseImpl = baseImpl;
    }

    @BindView(R.id.phoneNumEditText)
    AppCompatEditText mPhoneNumEditText;
    @BindView(R.id.verificationCodeEditText)
    AppCompatEditText mVerificationCodeEditText;
    @BindView(R.id.countDownButton)
    CountDownButton mCountDownButton;//验证码倒计时按钮

    /**
     * Returns an empty string for empty input and otherwise the trimmed text, so callers never get
     * null; a number made only of spaces comes back empty.
     */
    public String getPhoneNum(){
        if(TextUtils.isEmpty(mPhoneNumEditText.getText())){
            return "";
        }
        return mPhoneNumEditText.getText().toString().trim();
    }

    public String getVerCode(){
        if(TextUtils.isEmpty(mVerificationCodeEditText.getText())){
            return "";
        }
        return mVerificationCodeEditText.getText().toString().trim();
    }

    public void setSendBtnEnable(boolean enable) {
        // The disabled state is shown at half opacity and made unclickable, but setEnabled is
        // never called.
        float alpha = enable ? 1.0f : 0.5f;
        mCountDownButton.setAlpha(alpha);
        mCountDownButton.setClickable(enable);
    }

    private Activity mContext;
    public MobileNumLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_mobile_num_login, this,
                true);
        ButterKnife.bind(this, contentView);
        // Starts disabled until a text change finds an 11-character number.
        setSendBtnEnable(false);
        // The cast throws ClassCastException if the view is inflated with a context that is not an
        // Activity.
        mContext = (Activity) context;
        init();
    }

    private void init() {
        //监听输入变化
        mPhoneNumEditText.addTextChangedListener(new MyTextWatcher(
                mPhoneNumEditText.getId()));
        mVerificationCodeEditText.addTextChangedListener(new MyTextWatcher(
                mVerificationCodeEditText.getId()));

        //输入键盘登录
        mVerificationCodeEditText
                .setOnEditorActionListener((v, actionId, event) -> {
                    // Returning true consumes the done action even when login is not allowed, so
                    // the keyboard is still hidden and nothing else handles the action.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        SystemUtil.hideKeyboard(mContext, mVerificationCodeEditText);
                        if (canLogin() && null != mOnLoginListener) {

                            mOnLoginListener.keyLoginClick();
                        }
                        return true;
                    }
                    return false;
                });
    }

    /**
     * 是否能登录
     */
    public boolean canLogin() {
        // Unlike checkLogin, this checks only that the phone number is non-empty, not its length,
        // and requires a 6-character code; for example "123" with "123456" passes here but fails
        // checkLogin.
        if (!TextUtils.isEmpty(getPhoneNum()) && !TextUtils.isEmpty(getVerCode()) && getVerCode().length() == 6) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否能登录
     */
    public boolean checkLogin() {
        // The phone number is checked first, so when both fields are wrong only the phone toast
        // appears; an 11-character number with a 6-character code returns true and shows no toast.
        if (!TextUtils.isEmpty(getPhoneNum()) && getPhoneNum().length() == 11) {
            if (!TextUtils.isEmpty(getVerCode()) && getVerCode().length() == 6) {
                return true;
            } else {
                showToast("验证码不正确");
            }
        } else {
            showToast("请输入正确的手机号码");

        }
        return false;
    }

    protected class MyTextWatcher implements TextWatcher {

        private int id;

        public MyTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs for both fields, so editing the code field also rechecks the phone length; for
            // example 10 digits leave the button at half opacity, and typing the 11th enables it.
            setSendBtnEnable(getPhoneNum().length() == 11);
            if (mOnTextWatcherListener != null) {
                mOnTextWatcherListener.onTextWatcher();
            }
        }
    }

    public interface onTextWatcherListener {
        void onTextWatcher();
    }


    private onTextWatcherListener mOnTextWatcherListener;

    @OnClick(2131230952)
    public void onViewClicked() {
        if (TextUtils.isEmpty(getPhoneNum())) {
            MyToast.getInstance().showToast(mContext, mContext.getString(R.string.fill_phoneNumber));
            return;
        }
        // Taps while the countdown is still running do nothing, so a second code is not requested
        // during it.
        if (mCountDownButton.isFinish()) {
            // A new presenter is created for each send, and the code field then gets focus so the
            // user can type the code they receive.
            new SendSmsCodePresenter(mBaseImpl).sendSmsCode(getPhoneNum());
            mCountDownButton.start();
            mVerificationCodeEditText.requestFocus();
        }
    }

    public void setOnTextWatcherListener(onTextWatcherListener listener) {
        mOnTextWatcherListener = listener;
    }

    protected void showToast(String msg) {
        MyToast.getInstance().showToast(getContext(), msg);
    }

    /**
     * 键盘登录回调接口
     */
    public interface OnKeyLoginListener {

        public void keyLoginClick();
    }

    public void setOnKeyLoginListener(OnKeyLoginListener listener) {
        mOnLoginListener = listener;
    }

    private OnKeyLoginListener mOnLoginListener;

}
