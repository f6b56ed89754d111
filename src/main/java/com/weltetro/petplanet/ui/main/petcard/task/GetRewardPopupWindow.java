/*
 * Shows a centered, dimmed popup announcing a reward of gold or pet food, with a confirm text that
 * closes it and calls back. The constructor inflates the layout, binds views, plays the reward
 * sound, fills the image and text, and posts a PetFoodChangedEvent, all before show is called.
 * show builds a new CustomPopWindow on each call. dismiss and isShowing check that window for
 * null, so they do nothing before show.
 */
package com.weltetro.petplanet.ui.main.petcard.task;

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

import com.common.widgets.popupwindow.CustomPopWindow;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.eventbus.PetFoodChangedEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.utils.SoundUtil;

public class GetRewardPopupWindow {

    private View contentView;
    private CustomPopWindow customPopWindow;

    private Context context;
    private OnClickListener listener;
    private View anchor;

    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * 1 means gold and 2 means pet food; any other value leaves the layout's own image and text
     * unchanged.
     */
    private int rewardType;
    private String rewardNum;

    public GetRewardPopupWindow(Context context, View anchor, OnClickListener listener, int rewardType, String rewardNum) {
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        this.rewardType = rewardType;
        this.rewardNum = rewardNum;
        // Inflated without a parent; the popup's size comes from the builder in show instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_get_reward, null);
        handleView(contentView);

        // The event is sent as soon as the object is built, even if show is never called.
        EventBusUtils.sendEvent(new PetFoodChangedEvent());
    }

    public void show() {
        // Placed at the center with zero offsets; the anchor only supplies the window it is shown
        // over.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableOutsideTouchableDissmiss(true)//设置是否允许外部点击事件
                .setOutsideTouchable(false)//设置外部是否可点击
                .enableBackgroundDark(true)//设置是否允许背景昏暗
                .setBgDarkAlpha(0.5f)//设置背景昏暗度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .create()//创建PopupWindow
                .showAtLocation(anchor, Gravity.CENTER, 0, 0);//显示PopupWindow
    }

    public void dismiss() {
        if (customPopWindow != null && customPopWindow.isShowing()) {
            customPopWindow.dissmiss();
        }
    }

    public boolean isShowing() {
        return customPopWindow != null && customPopWindow.isShowing();
    }

    private void handleView(View contentView) {
        ButterKnife.bind(this, contentView);

        SoundUtil.getInstance().playReceiveRewardsSound();
        // Example: rewardType 1 with rewardNum "50" shows the gold image and the text "金币X50".
        if (rewardType == 1) {
            mImg.setImageResource(R.drawable.signin_gold);
            mTvConfirm.setText("金币X" + rewardNum);
        } else if (rewardType == 2) {
            mImg.setImageResource(R.drawable.signin_feed);
            mTvConfirm.setText("宠粮X" + rewardNum);

        }
    }

    /**
     * The popup is dismissed before the listener runs; a null listener just closes the popup.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public interface OnClickListener {
        void onConfirm();
    }
}
