/*
 * Shows an about panel as a popup at the bottom of the anchor's window. The constructor inflates
 * the layout and binds its views and click handler, and show builds and displays the popup. Every
 * tap goes through onViewClicked. Tapping the close icon only dismisses the popup, while tapping
 * any of the three text links dismisses it and then opens WebViewActivity with a fixed page
 * address. The popup is kept in a field so dismiss can reach the one last shown.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.widgets.popupwindow.CustomPopWindow;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.ui.WebViewActivity;

/**
 * 关于
 */
public class AboutPopupWindow {

    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.user_agreement_txt)
    TextView mUserAgreementTxt;
    @BindView(R.id.privacy_policy_txt)
    TextView mPrivacyPolicyTxt;
    @BindView(R.id.community_convention_txt)
    TextView mCommunityConventionTxt;
    private Context context;
    private View anchor;
    private CustomPopWindow customPopWindow;
    private View contentView;
    private OnClickListener listener;
    Unbinder unbinder;

    public AboutPopupWindow(Context context, View anchor, OnClickListener listener) {
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        // Inflated with no parent, so the root's size comes from the size set in show rather than
        // from a container.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_about, null);
        handleView(contentView);
    }

    public void show() {
        // Each call builds a new popup over the same content view and replaces the stored one. The
        // screen behind it is dimmed with alpha 0.7 while it is showing.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableOutsideTouchableDissmiss(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .create()
                .showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // This does nothing if show was never called or the popup is already closed, which lets
        // every click path call dismiss without checking first.
        if (customPopWindow != null && customPopWindow.isShowing()) {
            customPopWindow.dissmiss();
        }
    }

    private void handleView(View view) {
        // Binding fills the four view fields and routes their clicks to onViewClicked. The
        // returned Unbinder is kept in a field.
        unbinder = ButterKnife.bind(this, view);
    }


    @OnClick({R.id.close_img, R.id.user_agreement_txt,
            R.id.privacy_policy_txt, R.id.community_convention_txt})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.close_img: {
                dismiss();
            }
            break;
            case R.id.user_agreement_txt: {
                // The popup is closed before the web page opens. The bean carries only the URL,
                // which is the only value set on it here.
                dismiss();
                PushResBean.DataBean dataBean = new PushResBean.DataBean();
                dataBean.setUrl("https://www.app-portal.example/agree.html");
                WebViewActivity.jump(context, dataBean);
            }
            break;
            case R.id.privacy_policy_txt: {
                dismiss();
                PushResBean.DataBean dataBean = new PushResBean.DataBean();
                dataBean.setUrl("https://www.app-portal.example/personal.html");
                WebViewActivity.jump(context, dataBean);
            }
            break;
            case R.id.community_convention_txt: {
                dismiss();
                PushResBean.DataBean dataBean = new PushResBean.DataBean();
                dataBean.setUrl("https://www.app-portal.example/convention.html");
                WebViewActivity.jump(context, dataBean);
            }
            break;
            default:
                break;
        }
    }

    public interface OnClickListener {
        void onResult(int i);
    }
}
