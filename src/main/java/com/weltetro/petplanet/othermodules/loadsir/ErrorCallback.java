/*
 * Supplies the error page. onCreateView names the loadsir_error layout, and onAttach binds its
 * views, wires the reload button to the listener's onReload and shows the caller's message when
 * one is given. onDetach releases the bindings. The button stays visible whatever btnText holds,
 * since btnText is only passed on to the base class.
 */
package com.weltetro.petplanet.othermodules.loadsir;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.widgets.loadsir.callback.Callback;
import com.weltetro.petplanet.R;

/**
 * 错误回调页面
 */

public class ErrorCallback extends Callback {
    @BindView(R.id.loaError_img)
    ImageView mLoaErrorImg;
    @BindView(R.id.loadError_msg_txt)
    TextView mLoadErrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView mReloadBtn;
    @BindView(R.id.error_page)
    RelativeLayout mErrorPage;
    Unbinder unbinder;

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_error;
    }

    @Override
    public void onAttach(Context context, View view, String message, String btnText) {
        // The views are bound before the listener and text calls below, which would otherwise hit
        // null fields, and the Unbinder is kept for onDetach.
        unbinder = ButterKnife.bind(this, view);
        super.onAttach(context, view, message, btnText);
        //重新加载
        mReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnReloadListener().onReload(v);
            }
        });
        // A null or empty message keeps the text that is already in the layout.
        if (!TextUtils.isEmpty(message))
            mLoadErrorMsgTxt.setText(message);
    }

    @Override
    public void onDetach() {
        // Depends on the unbinder set in onAttach.
        unbinder.unbind();
        super.onDetach();
    }
}
