/*
 * Shows a dialog that explains feeding rules: each rule is a title with a nested list of
 * explanation lines. show() inflates the layout, binds mRv, fills the outer list, then creates an
 * AlertDialog with a transparent background and puts the view in its window. The outer adapter
 * sets each rule's title and calls setChildList to build that rule's inner list. dismiss closes
 * the dialog only if one was shown and is still showing.
 */
package com.weltetro.petplanet.ui.main.petcard;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.CustomLinerLayoutManager;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;

import java.util.ArrayList;
import java.util.List;

public class FeedExplainDialog {
    private Context context;
    private List<PetCardHomeResBean.GetCoinRuleBean> dataList = new ArrayList<>();
    private CommonAdapter<PetCardHomeResBean.GetCoinRuleBean> mAdapter;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private AlertDialog alertDialog;

    public FeedExplainDialog(Context context, List<PetCardHomeResBean.GetCoinRuleBean> dataList) {
        this.context = context;
        // The caller's list replaces the empty default and becomes the outer adapter's backing
        // list.
        this.dataList = dataList;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_feed_explain, null);
        // Must come before setList, because mRv stays null until the freshly inflated view is
        // bound.
        ButterKnife.bind(this,view);
        setList();
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // The inflated view is set as the window's content after show() has run.
        alertDialog.getWindow().setContentView(view);
    }
    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    private void setList() {
        mRv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // The adapter is built on the first show. Later shows only notify it of changes and attach
        // it to the new list view below.
        if(mAdapter==null){
            mAdapter = new CommonAdapter<PetCardHomeResBean.GetCoinRuleBean>(context,R.layout.item_feed_explain,dataList) {

                @Override
                protected void convert(ViewHolder holder, PetCardHomeResBean.GetCoinRuleBean o, int position) {
                    holder.setText(R.id.tv_title,o.getTitle());
                    RecyclerView rvChild = holder.getView(R.id.rv_child);
                    List<String> list = o.getList();
                    setChildList(rvChild,list);
                }
            };
        }else{
            mAdapter.notifyDataSetChanged();
        }
        // Each show() inflates a new list, which gets the one adapter.
        mRv.setAdapter(mAdapter);

    }

    /**
     * Builds a fresh adapter for each outer row it binds. Scrolling is turned off on the inner
     * list's layout manager, so the lines scroll with the outer list.
     */
    public void setChildList(RecyclerView view,List<String> list){
        CustomLinerLayoutManager customLinerLayoutManager = new CustomLinerLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        customLinerLayoutManager.setScrollEnabled(false);
        view.setLayoutManager(customLinerLayoutManager);
        view.setAdapter(new CommonAdapter<String>(context,R.layout.item_feed_explain_child,list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_explain_txt,s);
            }
        });
    }
}
