/*
 * Shows a popup that asks for a six-character SMS code sent to the phone stored in AppConfig, and
 * passes the entered code to a caller's callback. The constructor inflates the layout and binds
 * its views; show() builds a centred, dimmed window and requests a code at once. The count-down
 * button requests another code only after its previous count has finished. The confirm button's
 * alpha follows the same six-character rule that onViewClicked checks before calling onConfirm.
 * Closing is left to the caller through dismiss.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.popupwindow.CustomPopWindow;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.ui.login.SendSmsCodePresenter;
import com.weltetro.petplanet.widget.CountDownButton;

public class VerifyCodePopupWindow {

    private View contentView;
    private Context context;
    private View        anchor;
    /**
     * May be null, in which case a valid confirm tap does nothing further.
     */
    private OnClickListener     listener;
    /**
     * Null until show() runs, which is why dismiss checks it before use.
     */
    private CustomPopWindow customPopWindow;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.verificationCodeEditText)
    AppCompatEditText mVerificationCodeEditText;
    @BindView(R.id.countDownButton)
    CountDownButton mCountDownButton;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    private SendSmsCodePresenter mPresenter;

    public interface OnClickListener {
        void onConfirm(String verCode);
    }

    public VerifyCodePopupWindow(Context context, View anchor, OnClickListener listener) {
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        // Inflated with a null root, so the layout's own root size is not applied; show() sets
        // width and height instead.
        this.contentView = LayoutInflater.from(context)
                .inflate(R.layout.popup_window_verify_code, null);
        handleView(contentView);
    }

    public void show() {
        // Each call builds a new window and replaces this reference, so dismiss reaches only the
        // most recently shown one.
        customPopWindow =
                new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        .enableOutsideTouchableDissmiss(true)
                        .setOutsideTouchable(false)
                        .enableBackgroundDark(true)
                        .setBgDarkAlpha(0.7f)
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        .create()
                        .showAtLocation(anchor, Gravity.CENTER, 0,
                                0);
        // Requests a code as soon as the popup appears; if the count-down from an earlier request
        // is still running, no new SMS is sent.
        sendVerCode();
    }

    public void dismiss() {
        if (customPopWindow != null && customPopWindow.isShowing()) {
            customPopWindow.dissmiss();
        }
    }

    private void handleView(View view) {
        // Must run before the watcher is added, because mVerificationCodeEditText stays null until
        // binding fills it.
        ButterKnife.bind(this, view);
        mVerificationCodeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setCancelBtnEnable();
            }
        });
        // Sets the starting look before any typing, e.g. empty input gives alpha 0.5.
        setCancelBtnEnable();
        // Built with null as its argument; this class only calls sendSmsCode on it and has nothing
        // that receives a result.
        mPresenter = new SendSmsCodePresenter(null);
    }


    /**
     * 获取验证码
     */
    public String getVerCode() {
        // Null or empty text yields "" so callers never get null; otherwise the text is trimmed,
        // e.g. " 123456 " gives "123456".
        if (TextUtils.isEmpty(mVerificationCodeEditText.getText())) {
            return "";
        } else {
            return mVerificationCodeEditText.getText().toString().trim();
        }
    }

    /**
     * Changes only the confirm button's alpha, not its enabled state, so taps still reach
     * onViewClicked. Length alone is checked: "12345" gives 0.5, "123456" and "abcdef" both give
     * 1.0.
     */
    private void setCancelBtnEnable() {
        if (TextUtils.isEmpty(getVerCode()) || getVerCode().length() != 6) {
            mBtnConfirm.setAlpha(0.5f);
        } else {
            mBtnConfirm.setAlpha(1.0f);
        }
    }

    @OnClick({R.id.btn_confirm, R.id.countDownButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Repeats the six-character check, because the dimmed button can still be tapped.
                if (TextUtils.isEmpty(getVerCode()) || getVerCode().length() != 6) {
                    MyToast.getInstance().showToast(context, "验证码不正确");
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(getVerCode());
                }
                break;
            case R.id.countDownButton:
                sendVerCode();
                break;
            default:
                break;
        }
    }

    private void sendVerCode() {
        // isFinish guards against resending while counting down; focus moves to the input so the
        // user can type the code straight away.
        if (mCountDownButton.isFinish()) {
            mPresenter.sendSmsCode(AppConfig.getPhone());
            mCountDownButton.start();
            mVerificationCodeEditText.requestFocus();
        }
    }
}
