/*
 * Lets a user apply to delete their account or withdraw a pending application. On creation it asks
 * the server for the application status. A status of 1 shows mErrorPage, whose reload button then
 * offers withdrawal. Any other status fills the notice list and the single-choice reason list and
 * shows the apply layout. The apply button picks one of three dialogs by admin flag and stored
 * phone number, and each dialog ends in cancellation(), which posts type 1 or 2 and closes the
 * screen on success.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.dialog.DialogUtil;
import com.common.widgets.dialog.OnDialogClickListener;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.NoRequestBean;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.cancellation.CancellationReqBean;
import com.weltetro.petplanet.beans.logoutapplystatus.ApplyStatusResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.widget.MyListView;

import java.util.Arrays;

/**
 * 注销账户
 */
public class CancellationAccountActivity extends BaseUIActivity {

    @BindView(R.id.listView)
    MyListView mListView;
    @BindView(R.id.cancellation_txt)
    TextView mCancellationTxt;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.apply_layout)
    LinearLayout mApplyLayout;
    @BindView(R.id.loaError_img)
    ImageView mLoaErrorImg;
    @BindView(R.id.loadError_msg_txt)
    TextView mLoadErrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView mReloadBtn;
    @BindView(R.id.error_page)
    RelativeLayout mErrorPage;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;

    /**
     * Notice lines shown read-only in mListView; the numbering is part of each string, not added
     * by the adapter.
     */
    private String[] logoutItems = {
            "1.账号内宠物信息会被清空，包括动态信息、记录信息、互动信息、聊天消息等",
            "2.账号内宠粮、宠物币会被清空",
            "3.绑定的第三方登陆方式会被解绑",
            "4.绑定的身份信息会被清空",
            "5.账号内订单信息会被清空",
            "6.注销后不可找回"
    };
    /**
     * Selectable reasons for leaving; for a type 1 request the selected entry's text, not its
     * index, is sent as the reason.
     */
    private String[] reasons = {
            "拥有重复的账号",
            "不再继续使用App",
            "担心隐私信息被暴露",
            "不再饲养宠物",
            "在App上遇到了不愉快的体验"
    };

    /**
     * Index into reasons of the selected row. Starting at 0 means the first reason is preselected,
     * so a type 1 request always carries a reason even if the user never taps a row.
     */
    private int lastPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_cancellation_account);

        // Views must be bound before getApplyStatus runs, because its callbacks change the
        // visibility of mApplyLayout and mErrorPage.
        ButterKnife.bind(this);
        setTitle("注销账户");
        // Neither layout is chosen here; the page is decided only when the status reply arrives.
        getApplyStatus();
    }

    /**
     * 初始化注销须知列表和注销原因列表
     */
    private void initDataAndEvent() {
        // Notice rows reuse the item_logout row layout but only have their tv_logout text filled,
        // so the icon keeps whatever the layout defines.
        mListView.setAdapter(new ArrayAdapter<String>(mContext, R.layout.item_logout, R.id.tv_logout, logoutItems));

        mRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Arrays.asList wraps reasons directly, so adapter positions match indexes into reasons
        // used by cancellation().
        mRv.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_logout, Arrays.asList(reasons)) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_logout, s);
                // Every bind compares the row's position with lastPosition. The matching row gets
                // the selected icon and red text with a blue shadow; every other row gets the
                // point icon, blue text and a green shadow.
                if (lastPosition == position) {
                    holder.setImageDrawable(R.id.iv, ContextCompat.getDrawable(mContext, R.drawable.selected_options));
                    holder.setTextColor(R.id.tv_logout, ContextCompat.getColor(mContext, R.color.color_red_f62c));
                    ((TextView) holder.getView(R.id.tv_logout)).setShadowLayer(3, 1, 1, ContextCompat.getColor(mContext, R.color.text_color_blue_shadow));
                } else {
                    holder.setImageDrawable(R.id.iv, ContextCompat.getDrawable(mContext, R.drawable.point));
                    holder.setTextColor(R.id.tv_logout, ContextCompat.getColor(mContext, R.color.text_color_blue_shadow));
                    ((TextView) holder.getView(R.id.tv_logout)).setShadowLayer(3, 1, 1, ContextCompat.getColor(mContext, R.color.color_green_19e7));
                }
                // The listener is reset on each bind so it captures the position of the row now
                // shown in this holder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastPosition = position;
                        // Rebinding all rows is what clears the old highlight; refreshing only the
                        // tapped row would leave two rows marked as selected.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @OnClick({R.id.cancellation_txt, R.id.reload_btn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cancellation_txt) {
            // The admin check comes first, so an admin with no phone number still gets the admin
            // notice instead of the confirmation dialog.
            if (AppConfig.isCommunityAdmin()) {
                showAdimDialog();
            } else if (TextUtils.isEmpty(AppConfig.getPhone())) {
                //该用户没有手机号
                showPromptDialog();
            } else {
                // Users with a phone number must enter a verification code, which is sent as the
                // code of the type 1 request.
                showVerCodeDialog();
            }
        } else if (viewId == R.id.reload_btn) {
            // The reload button opens the withdraw confirmation instead of querying the status
            // again.
            showUndoPromptDialog();
        }
    }

    /**
     * 申请状态查询
     * 已申请：apply_logout=1
     * 未申请：其他
     */
    private void getApplyStatus() {
        RetrofitManager.getInstance().createService(ServerApi.class)
                .applyStatus(new NoRequestBean())
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<ApplyStatusResBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<ApplyStatusResBean> bean) {
                        // Runs for every success reply, before the code picks one of the two
                        // layouts.
                        showNormalPage();
                        if (bean.getData().getApply_logout() == 1) {
                            showApplyedPage();
                        } else {
                            // The lists are filled only on the not-applied path. A later
                            // refreshPage that lands here again installs new adapters, while
                            // lastPosition keeps its old value.
                            initDataAndEvent();
                            showApplyPage();
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // Business and transport failures are handled the same way: the error page
                        // shows the message passed in.
                        showErrorPage(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showErrorPage(msg);
                    }
                });
    }

    /**
     * type=1 账号注销申请
     * type=2 注销申请取消
     *
     * @param type 注销类型，参考说明
     */
    private void cancellation(String code, int type) {
        // A type 2 request leaves the reason and code unset and carries only its type.
        CancellationReqBean bean = new CancellationReqBean();
        if (type == 1) {
            // lastPosition changes only through row taps on the 5-entry list, so it stays within
            // 0..4.
            bean.setReason_str(reasons[lastPosition]);
            // From the no-phone path this is an empty string rather than a verification code.
            bean.setCode(code);
        }
        bean.setType(type);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .cancellation(bean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<NoResponseBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> response) {
                        if (type == 1) {
                            showToast("申请成功");
                        } else {
                            showToast("撤销成功");
                        }
                        // The screen closes after either kind of success. Failures only show a
                        // toast and keep the screen open, so the user can try again.
                        finish();
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * 社区管理员，提示转移后在注销
     */
    private void showAdimDialog() {
        // Only a notice with a single button and no click listener; no request is sent for admins.
        DialogUtil.getInstance().builder(mContext)
                .setTitle("注销账号")
                .setMessage("您是星球执政官，暂时不能注销，请先联系客服转移星球。\nTel：000-00000000")
                .setTextGravity(Gravity.LEFT)
                .setBtnCenterText("我知道了").show();
    }

    /**
     * 验证码提示框
     */
    private void showVerCodeDialog() {
        // A new popup is built on each click; its confirm callback passes the entered code
        // straight into a type 1 request.
        VerifyCodePopupWindow popupWindow = new VerifyCodePopupWindow(mContext, mRootView, new VerifyCodePopupWindow.OnClickListener() {
            @Override
            public void onConfirm(String code) {
                //注销账户申请
                cancellation(code, 1);
            }
        });
        popupWindow.show();
    }

    /**
     * Shown to non-admin users with no stored phone number; confirming applies without a
     * verification code.
     */
    private void showPromptDialog() {
        DialogUtil.getInstance().builder(mContext)
                .setTitle("注销账号")
                .setMessage("确认要注销您的PetPlanet账号吗？")
                .setBtnText("取消", "确认注销")
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String title) {

                    }

                    @Override
                    public void rightButtonClick(String title, String edit) {
                        cancellation("", 1);
                    }
                }).show();
    }

    /**
     * 撤销注销申请
     */
    private void showUndoPromptDialog() {
        DialogUtil.getInstance().builder(mContext)
                .setTitle("撤销注销申请")
                .setMessage("确认要撤销注销账号申请吗？")
                .setBtnText("取消", "确认")
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String title) {

                    }

                    @Override
                    public void rightButtonClick(String title, String edit) {
                        // A withdrawal sends neither a reason nor a code.
                        cancellation("", 2);
                    }
                }).show();
    }

    private void showApplyPage() {
        mApplyLayout.setVisibility(View.VISIBLE);
        mErrorPage.setVisibility(View.GONE);
    }

    /**
     * In the applied state mErrorPage is the visible view, and its reload button is then used to
     * withdraw the application.
     */
    private void showApplyedPage() {
        mApplyLayout.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshPage() {
        // Re-runs the status query, and the reply then decides again which layout is visible.
        getApplyStatus();
    }
}
