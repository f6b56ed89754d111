/*
 * Shows a list of text lines in a dialog that has a transparent background and closes on an
 * outside touch. Each call to show inflates a fresh layout, binds the recycler view to it, fills
 * it from the list given at construction and then displays a new AlertDialog. dismiss closes the
 * dialog only if it is currently showing.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;

import java.util.ArrayList;
import java.util.List;

public class ExchangeExplainDialog {

    @BindView(R.id.rv)
    RecyclerView mRv;
    private List<String> dataList = new ArrayList<>();
    private Context context;
    private CommonAdapter<String> mAdapter;
    private AlertDialog alertDialog;

    public ExchangeExplainDialog(Context context, List<String> list) {
        this.context = context;
        // The given list itself is stored, so the adapter displays whatever it holds when show
        // runs.
        this.dataList = list;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_exchange_explain, null);
        ButterKnife.bind(this, view);
        setList();

        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // The content is set after show because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        alertDialog.getWindow().setContentView(view);
    }

    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    private void setList() {
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<String>(context, R.layout.item_feed_explain_child, dataList) {
                @Override
                protected void convert(ViewHolder holder, String bean, int position) {
                    holder.setText(R.id.tv_explain_txt, bean);
                }
            };
            mRv.setAdapter(mAdapter);
        } else {
            mRv.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

}
