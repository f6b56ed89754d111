/*
 * Binds the views of a WebViewActivity's layout to its fields and clears them again. The
 * constructor looks up ten views by id under a root view and assigns each to the matching field of
 * the target. unbind() nulls the same ten fields and releases the target. An instance can be
 * unbound only once: a second call finds the target already cleared and throws.
 */
package com.weltetro.petplanet.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * Uses the window's decor view as the root, so any view in the activity's window can be found.
     */
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, and the quoted
        // field name appears in that error.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mTitleLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'mTitleLeftImg'", ImageView.class);
        target.mTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.title_left_btn, "field 'mTitleLeftBtn'", Button.class);
        target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'mLeftLayout'", RelativeLayout.class);
        target.mTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'mTitleNameTxt'", TextView.class);
        // mTitleRightBtn is looked up as a TextView, so its view in the layout need not be a
        // Button.
        target.mTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'mTitleRightBtn'", TextView.class);
        target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
        target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'mRightLayout'", RelativeLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
        // mTitleBarRel is bound from R.id.title_layout, not from an id that matches its name.
        target.mTitleBarRel = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleBarRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mTitleLeftImg = null;
        target.mTitleLeftBtn = null;
        target.mLeftLayout = null;
        target.mTitleNameTxt = null;
        target.mTitleRightBtn = null;
        target.mTitleRightImg = null;
        target.mRightLayout = null;
        target.mContentLayout = null;
        target.mTitleBarRel = null;
    }
}
