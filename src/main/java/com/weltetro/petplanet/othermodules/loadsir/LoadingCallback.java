/*
 * Supplies the loading page. onCreateView names the loadsir_loading layout, and onAttach binds the
 * progress bar, message text and page container, then replaces the text when a non-empty message
 * is given. onDetach releases the bindings. btnText is only passed on to the base class.
 */
package com.weltetro.petplanet.othermodules.loadsir;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.widgets.loadsir.callback.Callback;
import com.weltetro.petplanet.R;

/**
 * 加载页
 */

public class LoadingCallback extends Callback {
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.progressbar_msg_txt)
    TextView mProgressbarMsgTxt;
    @BindView(R.id.loading_page)
    RelativeLayout mLoadingPage;
    private Unbinder unbinder;

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_loading;
    }

    @Override
    public void onAttach(Context context, View view, String message, String btnText) {
        unbinder = ButterKnife.bind(this, view);
        super.onAttach(context, view, message, btnText);
        // A null or empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(message))
            mProgressbarMsgTxt.setText(message);
    }

    @Override
    public void onDetach() {
        // Works only after onAttach, which sets unbinder.
        unbinder.unbind();
        super.onDetach();
    }
}
