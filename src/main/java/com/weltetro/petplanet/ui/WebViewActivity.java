/*
 * Opens a web page from a PushResBean.DataBean. jump packs the bean into the extras; onCreate
 * reads it back, sets the title and loads the url in a WebView with JavaScript and DOM storage on.
 * Back walks the WebView's history before leaving the screen.
 */
package com.weltetro.petplanet.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.utils.PageController;

/**
 * Shows the page of a PushResBean.DataBean (extra DATA_BEAN): its url in the WebView, under its
 * title, or the page's own title when it has none.
 */
public class WebViewActivity extends BaseUIActivity {
    public static final String DATA_BEAN = "DATA_BEAN";

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.title_left_img)
    ImageView mTitleLeftImg;
    @BindView(R.id.title_left_btn)
    Button mTitleLeftBtn;
    @BindView(R.id.left_layout)
    RelativeLayout mLeftLayout;
    @BindView(R.id.title_name_txt)
    TextView mTitleNameTxt;
    @BindView(R.id.title_right_btn)
    TextView mTitleRightBtn;
    @BindView(R.id.title_right_img)
    ImageView mTitleRightImg;
    @BindView(R.id.right_layout)
    RelativeLayout mRightLayout;
    @BindView(R.id.content_layout)
    FrameLayout mContentLayout;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleBarRel;

    public static void jump(Context context, PushResBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_BEAN, dataBean);
        PageController.getInstance().startActivity(context, WebViewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_web_view);
        ButterKnife.bind(this);
        showNormalPage();
        PushResBean.DataBean bean = (PushResBean.DataBean) getIntent().getSerializableExtra(DATA_BEAN);
        // Decided once from the extra: a null or empty title lets each title the page reports
        // replace the text. Beans from UserAgreementDialog carry only a url, so they take this
        // path.
        final boolean pageTitle = TextUtils.isEmpty(bean.getTitle());
        mTitleNameTxt.setText(bean.getTitle());
        // Pages that rely on scripts and localStorage need these two settings to work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView instead of a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (pageTitle) {
                    mTitleNameTxt.setText(title);
                }
            }
        });
        mWebView.loadUrl(bean.getUrl());
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited in the WebView and closes the screen only at
        // its first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
