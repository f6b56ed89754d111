/*
 * Shows a centered popup that lists sign-in task items from a TaskProgressResBean, with a claim
 * button below. The constructor inflates the layout, binds the list and button, fills the list and
 * sets the button's state from the bean's is_click value; show() must be called afterwards to
 * build and display the window. Tapping the enabled button dismisses the popup and then calls the
 * listener's signin(), and onSigninSuccess() switches the button to its claimed, disabled state.
 */
package com.weltetro.petplanet.ui.main.petcard.task;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.MultiItemTypeAdapter;
import com.common.widgets.popupwindow.CustomPopWindow;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.taskprogress.TaskProgressResBean;

import java.util.ArrayList;

/**
 * 任务提示对话框
 */

public class TaskSignPopupWindow {
    private Context context;
    /**
     * Stays null until show() runs, which is why dismiss() and isShowing() both check for null
     * before use.
     */
    private CustomPopWindow customPopWindow;
    private View anchor;
    private View contentView;

    private OnClickListener listener;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private MultiItemTypeAdapter<TaskProgressResBean.ListBean> mAdapter;
    /**
     * Starts as an empty list but is replaced in initData() by the list from the response bean.
     */
    ArrayList<TaskProgressResBean.ListBean> rewardList = new ArrayList<>();
    private CommonAdapter<TaskProgressResBean.ListBean> mCommonAdapter;
    @BindView(R.id.tv_draw)
    TextView mTvDraw;

    private TaskProgressResBean mResBean;

    public TaskSignPopupWindow(Context context, View anchor, OnClickListener listener,
                               TaskProgressResBean resBean) {

        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        mResBean = resBean;
        // Inflated without a parent, so the popup's width and height come from the size set in
        // show().
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.popup_window_task_sign, null);
        // Binding has to run before initData(), because initData() uses mRv and mTvDraw, which are
        // only set by binding.
        ButterKnife.bind(this, contentView);
        initData();

    }


    private void initData() {
        rewardList = mResBean.getList();
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (mAdapter == null) {
            mAdapter = new MultiItemTypeAdapter<>(context, rewardList);
            mAdapter.addItemViewDelegate(new SignTaskLeftItemDelegate(context));
            mAdapter.addItemViewDelegate(new SignTaskRightItemDelegate(context));
            // The adapter holds the bean's list, and both item delegates are added before it is
            // attached to the RecyclerView.
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // An is_click value of 1 means the reward can still be claimed.
        setBtnDrawEnable(mResBean.getIs_click());
    }

    /**
     * Only a type of 1 gives the "领取" label, full opacity and a clickable button; any other value,
     * such as 0 or 2, gives "已领取", half opacity and no clicks.
     */
    private void setBtnDrawEnable(int type) {
        mTvDraw.setText(type == 1 ? "领取" : "已领取");
        mTvDraw.setAlpha(type == 1 ? 1 : 0.5F);
        mTvDraw.setClickable(type == 1);
    }

    /**
     * Each call builds a new window and overwrites customPopWindow, so dismiss() and isShowing()
     * only see the most recent one.
     */
    public void show() {

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableOutsideTouchableDissmiss(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)//相当于原生的 android:windowSoftInputMode="adjustResize"
                .create()
                .showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (customPopWindow != null && customPopWindow.isShowing()) {
            customPopWindow.dissmiss();
        }
    }

    public boolean isShowing() {
        return customPopWindow != null && customPopWindow.isShowing();
    }


    /**
     * Reuses the claimed-state branch of setBtnDrawEnable so the button cannot be tapped again.
     */
    public void onSigninSuccess() {
        setBtnDrawEnable(0);
    }

    public interface OnClickListener {
        public void signin();
    }

    @OnClick(R.id.tv_draw)
    public void onViewClicked() {
        // The popup is closed before signin() runs; the listener passed to the constructor must
        // not be null.
        dismiss();
        listener.signin();
    }

}
