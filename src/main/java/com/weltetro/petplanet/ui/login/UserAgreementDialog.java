/*
 * Builds a non-cancelable dialog whose text links to the user terms and the privacy policy, each
 * opening WebViewActivity with just that url. The agree button records consent in the mobile
 * parameters preferences and closes the dialog. The refuse button closes it and finishes the host
 * when the host is an Activity.
 */
package com.weltetro.petplanet.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.config.HttpConfig;
import com.weltetro.petplanet.ui.WebViewActivity;
import com.weltetro.petplanet.utils.Constant;
import com.weltetro.petplanet.utils.MySharedPreferences;

/**
 * Asks for consent to the user terms and privacy policy. Agreeing stores "13" under
 * is_show_user_agreement_dialog, which LoginActivity checks; refusing closes the screen.
 */
public class UserAgreementDialog {
    private Context mContext;
    /**
     * Set in show before the dialog is displayed and read by the button listeners, which can only
     * fire after that.
     */
    private AlertDialog alertDialog;

    public UserAgreementDialog(Context context) {
        mContext = context;
    }

    public void show() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_agreement, null);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！请您仔细阅读");
        appendLink(text, "《用户协议》", HttpConfig.USER_TERM);
        text.append("和");
        appendLink(text, "《隐私政策》", HttpConfig.PRIVACY_POLICY);
        text.append("，点击“同意”即表示您已阅读并同意以上条款。");
        TextView content = view.findViewById(R.id.agreement_content_txt);
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes in the background, so the value is in memory at once but may reach
                // disk later.
                MySharedPreferences.getMobileParameters(mContext).edit()
                        .putString(Constant.IS_SHOW_USER_AGREEMENT_DIALOG, "13").apply();
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.refuse_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        // Not cancelable: back and outside taps do nothing, so only the two buttons close it.
        alertDialog = new AlertDialog.Builder(mContext).setView(view).setCancelable(false).create();
        alertDialog.show();
    }

    private void appendLink(SpannableStringBuilder text, String name, final String url) {
        // The span covers just the appended name: the prefix has 11 characters, so 《用户协议》 spans 11
        // to 17, and 《隐私政策》, after 和, spans 18 to 24.
        int start = text.length();
        text.append(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PushResBean.DataBean bean = new PushResBean.DataBean();
                bean.setUrl(url);
                WebViewActivity.jump(mContext, bean);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
