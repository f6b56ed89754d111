/*
 * Shows a pet's sign-in reward and daily task list for the pet id in AppConfig. getTaskData
 * fetches both, fills the header through TaskViewHolder and refills taskList for the list adapter.
 * The header's draw button calls signTask and a row's status button calls tastReceive. Each
 * successful claim updates the screen locally, opens a reward popup and sets isRefreshHomeData,
 * which onDestroy turns into one ReleasePostEvent. Tapping the sign-reward row calls taskProgress,
 * whose popup can in turn call signTask.
 */
package com.weltetro.petplanet.ui.main.petcard.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.feedpet.FeedPetReqBean;
import com.weltetro.petplanet.beans.receivetask.ReceiveTaskReqBean;
import com.weltetro.petplanet.beans.task.PetCardTaskResBean;
import com.weltetro.petplanet.beans.task.PetCardTaskResBean.SignDataBean.TodayBean;
import com.weltetro.petplanet.beans.task.PetCardTaskResBean.SignDataBean.TomorrowBean;
import com.weltetro.petplanet.beans.task.PetCardTaskResBean.TodayTaskBean;
import com.weltetro.petplanet.beans.taskprogress.TaskProgressResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.eventbus.utils.ReleasePostEvent;
import com.weltetro.petplanet.message.MessageUtils;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.utils.DefaultDataUtil;

import java.util.ArrayList;

public class TaskActivity extends BaseUIActivity {

    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    private CommonAdapter<TodayTaskBean> mCommonAdapter;
    /**
     * Holds the header's views; it is created once in initDataAndEvent and is used by every
     * response handler after that.
     */
    private TaskViewHolder mHolder;
    /**
     * Backing list for the adapter; it is cleared and refilled in place and is never reassigned.
     */
    ArrayList<TodayTaskBean> taskList = new ArrayList<>();
    /**
     * Set after any successful sign-in or task claim and never reset, so onDestroy sends the
     * refresh event at most once per activity.
     */
    private boolean isRefreshHomeData;
    private TaskSignPopupWindow taskSignPopupWindow;
    GetRewardPopupWindow getRewardPopupWindow;
    /**
     * Today's sign-in entry from the latest getTaskData response; signTask reads its reward for
     * the popup and skips the popup while it is still null.
     */
    TodayBean today;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind(this), because that call searches
        // the window's decor view for rv and root_view.
        setContentViewItem(R.layout.activity_task);
        ButterKnife.bind(this);
        setTitle("\u4efb\u52a1");
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        // The header is inflated without a parent and added to the recycler view as a header, so
        // it scrolls above the task rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.task_head_view, null);
        mHolder = new TaskViewHolder(view);
        mRv.addHeaderView(view);
        // With pull refresh and load more both off, the list changes only when getTaskData or a
        // claim updates it.
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingMoreEnabled(false);
        getTaskData();
    }

    public void getTaskData() {
        FeedPetReqBean feedPetReqBean = new FeedPetReqBean();
        feedPetReqBean.setPet_id(AppConfig.getPetId());
        RetrofitManager.getInstance().createService(ServerApi.class).getTaskData(feedPetReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<PetCardTaskResBean>() {
                    @Override
                    public void onSuccess(ResponseBean<PetCardTaskResBean> response) {
                        // A response without data shows the empty page. A response with data but
                        // no sign_data leaves the header text from the previous load in place.
                        if (response.getData() != null){
                            showNormalPage();
                            //签到奖励
                            if (response.getData().getSign_data()!=null){
                                if (response.getData().getSign_data().getToday() != null){
                                    today = response.getData().getSign_data().getToday();
                                    // The day label is looked up in DefaultDataUtil's table using
                                    // the pointer value the server sends.
                                    mHolder.mTvToday.setText(DefaultDataUtil.getDayPointer().get(today.getPointer()));//签到天数
                                    // A reward of "10" is shown as "X10 ", with a trailing space.
                                    mHolder.mTvTodayReward.setText(String.format("X%s",today.getReward())+" ");//奖励内容
                                    GlideManager.getInstance().loadImage(mContext, mHolder.mIvToday,
                                            today.getIcon(), R.drawable.icon_bitmap, R.drawable.icon_bitmap);//icon
                                    // Only reward_type 1 picks the first label; any other value,
                                    // including unknown ones, shows the second.
                                    if (today.getReward_type() == 1){//币
                                        mHolder.mDaysRewardTypeTxt.setText("\u5ba0\u7269\u5e01");
                                    }else{//宠粮
                                        mHolder.mDaysRewardTypeTxt.setText("\u5ba0\u7cae");
                                    }
                                    // This runs after the binding has set the click listener, and
                                    // setting a listener makes a view clickable again, so the
                                    // order keeps a claimed button blocked.
                                    setBtnDrawEnable(today.getStatus());//按钮状态  0 未签到   1 已签到
                                }
                                if (response.getData().getSign_data().getTomorrow() != null){
                                    TomorrowBean tomorrow = response.getData().getSign_data().getTomorrow();
                                    mHolder.mTvTomorrow.setText("\u660e\u65e5\u5956\u52b1");
                                    mHolder.mTvTomorrowReward.setText(String.format("X%s",tomorrow.getTomorrow_reward())+" ");//奖励内容
                                    GlideManager.getInstance().loadImage(mContext, mHolder.mIvTomorrow, tomorrow.getIcon());//icon
                                    if (tomorrow.getTomorrow_reward_type() == 1){//type
                                        mHolder.mTomorrowRewardTypeTxt.setText("\u5ba0\u7269\u5e01");
                                    }else{
                                        mHolder.mTomorrowRewardTypeTxt.setText("\u5ba0\u7cae");
                                    }
                                }
                            }
                            //每日任务
                            if (response.getData().getToday_task() != null && response.getData().getToday_task().size()>0){
                                // A non-empty task list replaces taskList wholesale, so rows that
                                // were marked claimed locally take the server's status again.
                                mHolder.mLlDayTask.setVisibility(View.VISIBLE);
                                taskList.clear();
                                taskList.addAll(response.getData().getToday_task());
                                setDayTaskList();
                            }else{
                                // With no tasks the section is hidden and taskList is emptied, so
                                // the adapter drops its previous rows.
                                taskList.clear();
                                setDayTaskList();
                                mHolder.mLlDayTask.setVisibility(View.GONE);
                            }
                        }else{
                            showEmptyPage();
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // Business failures and transport failures both replace the page with the
                        // error page showing the message.
                        showErrorPage(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showErrorPage(msg);
                    }
                });
    }

    private void setBtnDrawEnable(int status) {
        // Status 0 gives full opacity and a clickable button; any other value dims the button to
        // half opacity and blocks clicks.
        mHolder.mTvDraw.setText(status == 0 ? "\u9886\u53d6" : "\u5df2\u9886\u53d6");
        mHolder.mTvDraw.setAlpha(status==0?1f:0.5f);
        mHolder.mTvDraw.setClickable(status==0);
    }

    private void setDayTaskList() {
        // A new layout manager is set on every call, but the adapter is built only on the first
        // call; later calls just notify it that taskList changed.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(manager);
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<TodayTaskBean>(mContext, R.layout.item_day_task, taskList) {
                @Override
                protected void convert(ViewHolder holder, TodayTaskBean bean, int position) {
                    // A task titled "Walk" with 2 of 5 done reads "Walk (2/5)".
                    holder.setText(R.id.tv_title,bean.getTitle() + " (" + bean.getCurrent_times() + "/" + bean.getLimit_times() + ")");//构造item数据
                    holder.setText(R.id.tv_reward, String.format("X%s",bean.getReward())+" ");//奖励内容
                    // The status text is looked up in DefaultDataUtil's table by the status value.
                    holder.setText(R.id.tv_status, DefaultDataUtil.getDayTaskStatus().get(bean.getStatus()));//按钮状态  0 前往   1 领取  2 已领取
                    holder.setAlpha(R.id.tv_status,bean.getStatus()==2?0.5f:1f);//按钮状态  0 前往   1 领取  2 已领取
                    holder.setClickable(R.id.tv_status,!(bean.getStatus()==2));//按钮状态  0 前往   1 领取  2 已领取
                    if (bean.getReward_type() == 1){//币
                        holder.setText(R.id.reward_type_txt,"\u5ba0\u7269\u5e01");
                    }else{//宠粮
                        holder.setText(R.id.reward_type_txt,"\u5ba0\u7cae");
                    }
                    // Status 0 gets the blue button with white text, and 1 and 2 share the red
                    // button with the title colour. Any other status keeps whatever styling the
                    // recycled row already had.
                    if (bean.getStatus() == 0) {//按钮状态  0 前往   1 领取  2 已领取
                        holder.setTextViewBackground(R.id.tv_status, ContextCompat.getDrawable(TaskActivity.this.mContext, R.drawable.blue_button));
                        holder.setTextColor(R.id.tv_status, ContextCompat.getColor(TaskActivity.this.mContext, R.color.text_white));
                    }else if(1==bean.getStatus()||2==bean.getStatus()){
                        holder.setTextViewBackground(R.id.tv_status, ContextCompat.getDrawable(TaskActivity.this.mContext, R.drawable.dialog_red_button));
                        holder.setTextColor(R.id.tv_status, ContextCompat.getColor(TaskActivity.this.mContext, R.color.text_color_title));
                    }
                    // The listener reads the bean's status at click time, and only statuses 0 and
                    // 1 act, so a row marked 2 after a claim does nothing when tapped.
                    holder.setOnClickListener(R.id.tv_status, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean.getStatus() == 0) {//按钮状态  0 前往   1 领取  2 已领取
                                Intent intent;
                                // For status 0, both the target page and its extras come from the
                                // task's push_data, and extras are added only when a bundle is
                                // found.
                                intent = MessageUtils.getInstance().getPageIntent(TaskActivity.this.mContext,bean.getPush_data());
                                //查找相应的bundle
                                Bundle bundle = MessageUtils.getInstance().getBundle(bean.getPush_data());
                                if (bundle != null) {
                                    intent.putExtras(bundle);
                                }
                                startActivity(intent);
                            }else if(bean.getStatus() == 1){
                                tastReceive(bean);
                            }
                        }
                    });
                }
            };
            mRv.setAdapter(mCommonAdapter);
        }else{
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 任务进度
     */
    public void taskProgress() {
        ReceiveTaskReqBean taskReq = new ReceiveTaskReqBean();
        taskReq.setPet_id(AppConfig.getPetId());
        RetrofitManager.getInstance().createService(ServerApi.class)
                .taskProgress(taskReq)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<TaskProgressResBean>(this,false) {
                    @Override
                    public void onSuccess(ResponseBean<TaskProgressResBean> response) {
                        // Nothing is shown when the response has no data or an empty list; the
                        // sign popup opens only when there is at least one progress entry.
                        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size()>0){//success
                            TaskProgressResBean data = response.getData();

                            // The popup's signin callback goes through signTask, which reports
                            // success back to the popup through onSigninSuccess while the popup is
                            // still showing.
                            taskSignPopupWindow = new TaskSignPopupWindow(mContext, mRootView, new TaskSignPopupWindow.OnClickListener() {
                                @Override
                                public void signin() {
                                    signTask();
                                }
                            },data);
                            taskSignPopupWindow.show();
                        }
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

    public void showGetRewardPopupWindow(int reward_type,String reward) {
        // Any reward popup still showing is dismissed first, so only one is on screen at a time.
        if (getRewardPopupWindow !=null&&getRewardPopupWindow.isShowing()){
            getRewardPopupWindow.dismiss();
        }
        getRewardPopupWindow = new GetRewardPopupWindow(mContext, mRootView,null,reward_type ,reward);
        getRewardPopupWindow.show();
    }

    /**
     * 签到
     */
    public void signTask() {//领取签到奖励
        FeedPetReqBean feedPetReqBean = new FeedPetReqBean();
        feedPetReqBean.setPet_id(AppConfig.getPetId());
        RetrofitManager.getInstance().createService(ServerApi.class).signTask(feedPetReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<NoResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> response) {
                        // On success the header is updated locally instead of refetched: the draw
                        // button is switched to the claimed state, as if status were 1.
                        isRefreshHomeData = true;
                        setBtnDrawEnable(1);
                        if (today != null) {
                            showGetRewardPopupWindow(today.getReward_type(),today.getReward());//奖励弹窗
                        }
                        if (taskSignPopupWindow != null && taskSignPopupWindow.isShowing()) {
                            taskSignPopupWindow.onSigninSuccess();
                        }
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

    private void tastReceive(TodayTaskBean bean) {//领取任务奖励
        final ReceiveTaskReqBean reqBean = new ReceiveTaskReqBean();
        reqBean.setPet_id(AppConfig.getPetId());
        // Only the pet id and the task id are sent. The reward shown afterwards comes from the
        // row's own bean, not from the response.
        reqBean.setTask_id(bean.getTask_id());
        RetrofitManager.getInstance().createService(ServerApi.class)
                .recieveTask(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<NoResponseBean>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> response) {
                        isRefreshHomeData = true;
                        showGetRewardPopupWindow(bean.getReward_type(),bean.getReward());
                        // Marking the bean as status 2 and notifying the adapter redraws the row
                        // in the claimed style without a new request; the next getTaskData then
                        // replaces it with server data.
                        bean.setStatus(2);//标记为已领取
                        mCommonAdapter.notifyDataSetChanged();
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

    @Override
    public void refreshPage() {
        getTaskData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including after a status-0 button has opened
        // another page. On first start it follows the fetch already begun from onCreate.
        getTaskData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面销毁时，如有领取则发送刷新事件
        if (isRefreshHomeData) {
            // The refresh event is sent only if a claim succeeded while this activity was alive.
            EventBusUtils.sendEvent(new ReleasePostEvent());
        }
    }
    /**
     * A non-static inner class, so its click handler can call the activity's taskProgress and
     * signTask directly. Its fields are filled by the matching view binding when the constructor
     * calls ButterKnife.bind.
     */
    class TaskViewHolder {
        @BindView(R.id.tv_draw)
        TextView mTvDraw;
        @BindView(R.id.iv_today)
        ImageView mIvToday;
        @BindView(R.id.tv_today)
        TextView mTvToday;
        @BindView(R.id.days_reward_type_txt)
        TextView mDaysRewardTypeTxt;
        @BindView(R.id.tv_today_reward)
        TextView mTvTodayReward;
        @BindView(R.id.rl_today)
        RelativeLayout mRlToday;
        @BindView(R.id.iv_dash)
        View mIvDash;
        @BindView(R.id.iv_tomorrow)
        ImageView mIvTomorrow;
        @BindView(R.id.tv_tomorrow)
        TextView mTvTomorrow;
        @BindView(R.id.tomorrow_reward_type_txt)
        TextView mTomorrowRewardTypeTxt;
        @BindView(R.id.tv_tomorrow_reward)
        TextView mTvTomorrowReward;
        @BindView(R.id.rl_tomorrow)
        RelativeLayout mRlTomorrow;
        @BindView(R.id.ll_sign_reward)
        LinearLayout mLlSignReward;
        @BindView(R.id.ll_day_task)
        LinearLayout mLlDayTask;

        TaskViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.ll_sign_reward, R.id.tv_draw})
        public void onViewClicked(View view) {
            // The binding wires both ids to this method; any other id is ignored.
            switch (view.getId()) {
                case R.id.ll_sign_reward:
                    taskProgress();
                    break;
                case R.id.tv_draw:
                    signTask();
                    break;
                default:
                    break;
            }
        }
    }
}
