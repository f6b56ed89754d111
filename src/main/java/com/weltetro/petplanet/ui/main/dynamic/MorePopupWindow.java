/*
 * Shows a bottom popup of actions for one post described by a VideoInfoBean, and carries out the
 * action chosen. The constructor inflates and binds the content view at once, choosing the visible
 * rows by whether AppConfig.isSelf accepts the post's pet id. show then wraps that view in a
 * CustomPopWindow placed at the bottom of anchor. Taps go through onViewClicked to delete, to the
 * block-list dialogs and request, or to ReportActivity with the bean. Network errors appear as
 * toasts; a successful delete notifies the listener and posts a ReleasePostEvent.
 */
package com.weltetro.petplanet.ui.main.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.widgets.dialog.DialogUtil;
import com.common.widgets.dialog.OnDialogClickListener;
import com.common.widgets.popupwindow.CustomPopWindow;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.blacklist.AddBlackListReqBean;
import com.weltetro.petplanet.beans.blacklist.AddBlackListResBean;
import com.weltetro.petplanet.beans.deletedynamic.DeleteDynamicReqBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.eventbus.utils.ReleasePostEvent;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.ui.main.dynamic.report.ReportActivity;
import com.weltetro.petplanet.utils.PageController;

public class MorePopupWindow {
    @BindView(R.id.black_list_txt)
    TextView mBlackListTxt;
    @BindView(R.id.delete_txt)
    TextView mDeleteTxt;
    @BindView(R.id.report_txt)
    TextView mReportTxt;
    private Context context;
    private View contentView;
    private View anchor;
    /**
     * Null until show runs, which is why dismiss checks it first.
     */
    private CustomPopWindow customPopWindow;
    private OnClickListener listener;
    private VideoInfoBean videoInfoBean;
    Unbinder unbinder;

    /**
     * videoInfoBean must have non-null pet info, because handleView reads its pet id during
     * construction; the bound views are ready once the constructor returns.
     */
    public MorePopupWindow(Context context, View anchor, VideoInfoBean videoInfoBean, MorePopupWindow.OnClickListener listener) {
        this.context = context;
        this.anchor = anchor;
        this.videoInfoBean = videoInfoBean;
        this.listener = listener;
        // Inflated with no parent because the popup, not a layout, will host it; show later hands
        // this same view to the popup.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_more, null);
        handleView(contentView);
    }

    public void show() {
        // Each call builds a new popup and overwrites customPopWindow, so dismiss acts only on the
        // most recent one.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableOutsideTouchableDissmiss(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .create()
                .showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // Covers both a popup that was never shown and one that is already closed.
        if (customPopWindow != null && customPopWindow.isShowing()) {
            customPopWindow.dissmiss();
        }
    }

    private void handleView(View view) {
        // ButterKnife fills the three @BindView fields and wires the @OnClick method, and the
        // visibility choices below depend on those fields already being set.
        unbinder = ButterKnife.bind(this, view);
        // When the post is the user's own, only delete is offered. For any other post, block-list
        // and report are offered, and the block-list label is chosen by is_friend.
        if (AppConfig.isSelf(videoInfoBean.getPet_info().getPet_id())) {
            mDeleteTxt.setVisibility(View.VISIBLE);
            mBlackListTxt.setVisibility(View.GONE);
            mReportTxt.setVisibility(View.GONE);
        } else {
            mDeleteTxt.setVisibility(View.GONE);
            mBlackListTxt.setVisibility(View.VISIBLE);
            // is_friend of 3 selects the same label here and the same branch in addBlackList, so
            // the row text and the dialog that opens agree.
            mBlackListTxt.setText(videoInfoBean.getIs_friend() == 3 ? "移出黑名单" : "加入黑名单");
            mReportTxt.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.delete_txt, R.id.black_list_txt, R.id.report_txt})
    public void onViewClicked(View view) {
        // Block-list and report dismiss first. Delete leaves the popup open until the server
        // confirms, and its success callback then dismisses it.
        switch (view.getId()) {
            case R.id.black_list_txt:
                dismiss();
                addBlackList(videoInfoBean);
                break;
            case R.id.delete_txt:
                delete(videoInfoBean.getTrend_id());
                break;
            case R.id.report_txt:
                dismiss();
                Bundle bundle = new Bundle();
                // The bean travels as a Serializable under the key VideoData, so ReportActivity
                // must read it under that same key.
                bundle.putSerializable("VideoData", videoInfoBean);
                PageController.getInstance().startActivity(context, ReportActivity.class, bundle);
                break;
        }
    }

    /**
     * Sends the current pet id together with the given trend id. Only a success response changes
     * UI state; a failure shows the server's error text as a toast.
     */
    public void delete(String trend_id) {
        DeleteDynamicReqBean deleteDynamicReqBean = new DeleteDynamicReqBean();
        deleteDynamicReqBean.setPet_id(AppConfig.getPetId());
        deleteDynamicReqBean.setTrend_id(trend_id);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .deleteDynamic(deleteDynamicReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<NoResponseBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> responseBean) {
                        // Dismissal, the listener callback and the ReleasePostEvent broadcast all
                        // happen only when a listener was supplied.
                        if (listener != null) {
                            dismiss();
                            listener.onDeleteSuccess();
                            EventBusUtils.sendEvent(new ReleasePostEvent());
                        }
                    }

                    @Override
                    public void onBusFail(int errCode, String errStr) {
                        MyToast.getInstance().showToast(context, errStr);
                    }

                    @Override
                    public void onFail(int errCode, String errStr) {
                        MyToast.getInstance().showToast(context, errStr);
                    }
                });
    }

    /**
     * Chooses the confirmation dialog from is_friend: 3 opens the removal dialog and sends status
     * 2, and any other value opens the add dialog and sends status 0. No request is sent unless
     * the right-hand button is pressed.
     */
    public void addBlackList(VideoInfoBean videoInfoBean) {
        if (videoInfoBean.getIs_friend() == 3) {
            DialogUtil.getInstance().builder(context)
                    .setTitle("移出黑名单")
                    .setMessage("确定将对方移出黑名单？")
                    .setBtnText("取消", "确定")
                    .setOnDialogClickListener(new OnDialogClickListener() {
                        @Override
                        public void leftButtonClick(String msg) {

                        }

                        @Override
                        public void rightButtonClick(String msg, String extraInput) {
                            String status = "2";
                            blackList(videoInfoBean, status);
                        }
                    }).show();
        } else {
            DialogUtil.getInstance().builder(context)
                    .setTitle("确定加入黑名单？")
                    .setMessage("加入黑名单后，将不接收对方消息且无法添加好友和互动")
                    .setBtnText("取消", "确认拉黑")
                    .setOnDialogClickListener(new OnDialogClickListener() {
                        @Override
                        public void leftButtonClick(String msg) {

                        }

                        @Override
                        public void rightButtonClick(String msg, String extraInput) {
                            String status = "0";
                            blackList(videoInfoBean, status);
                        }
                    }).show();
        }
    }


    /**
     * Builds a block request from the current pet to the post's pet, with type 1 and the given
     * status; addBlackList passes only "0" or "2".
     */
    public void blackList(VideoInfoBean videoInfoBean, String status) {
        AddBlackListReqBean reqBean = new AddBlackListReqBean();
        reqBean.setPet_id(AppConfig.getPetId());
        reqBean.setAim_pet_id(videoInfoBean.getPet_info().getPet_id());
        reqBean.setType("1");
        reqBean.setStatus("" + status);
        RetrofitManager.getInstance().createService(ServerApi.class).block(reqBean).compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<AddBlackListResBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<AddBlackListResBean> res) {
                        // Copies the server's new is_friend into the shared bean, so a popup later
                        // built from the same bean shows the matching label and dialog.
                        videoInfoBean.setIs_friend(res.getData().getIs_friend());
                        dismiss();
                        // Any status other than "0", such as the "2" sent for removal, selects the
                        // second message.
                        String string = status.equals("0") ? "拉黑成功" : "移出成功";
                        MyToast.getInstance().showToast(context, "" + string);
                    }

                    @Override
                    public void onBusFail(int errCode, String errStr) {
                        MyToast.getInstance().showToast(context, errStr);
                    }

                    @Override
                    public void onFail(int errCode, String errStr) {
                        MyToast.getInstance().showToast(context, errStr);
                    }
                });
    }


    /**
     * Implemented by the caller to react once the server has confirmed a delete.
     */
    public interface OnClickListener {
        void onDeleteSuccess();
    }
}
