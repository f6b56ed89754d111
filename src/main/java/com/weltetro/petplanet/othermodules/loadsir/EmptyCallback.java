/*
 * Supplies the empty-state page for the loadsir callback framework. onCreateView names the
 * loadsir_empty layout, and onAttach binds its four views through ButterKnife, fills in an
 * optional message and button label, and routes button clicks to the reload listener's onJumpPage.
 * onDetach releases the bindings, so it needs a preceding onAttach to have stored the Unbinder.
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
 * Empty页面回调
 */

public class EmptyCallback extends Callback {
    @BindView(R.id.noDataImg)
    ImageView mNoDataImg;
    @BindView(R.id.noData_msg_txt)
    TextView mNoDataMsgTxt;
    @BindView(R.id.empty_page)
    RelativeLayout mEmptyPage;
    @BindView(R.id.jump_btn)
    TextView mJumpBtn;
    Unbinder unbinder;

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_empty;
    }

    @Override
    public void onAttach(Context context, View view, String message, String btnText) {
        // The views are bound before any field below is touched, and the Unbinder is kept for
        // onDetach.
        unbinder = ButterKnife.bind(this, view);
        super.onAttach(context, view, message, btnText);

        if (!TextUtils.isEmpty(message))
            mNoDataMsgTxt.setText(message);
        // Without a button label the button is hidden, but its click listener is still set below.
        if (!TextUtils.isEmpty(btnText))
            mJumpBtn.setText(btnText);
        else mJumpBtn.setVisibility(View.GONE);
        mJumpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks go to onJumpPage here, unlike ErrorCallback, whose button calls onReload.
                getOnReloadListener().onJumpPage(v);
            }
        });
    }

    @Override
    public void onDetach() {
        // Relies on unbinder having been set by onAttach.
        unbinder.unbind();
        super.onDetach();
    }
}
