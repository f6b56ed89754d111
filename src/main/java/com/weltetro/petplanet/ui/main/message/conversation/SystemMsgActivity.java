/*
 * Loads one unpaged list of announcements when the screen opens, on pull-to-refresh and on
 * refreshPage, and shows it in an XRecyclerView. The request, the adapter and the empty or error
 * page all work off the single dataList. The adapter holds that list by reference, so it is
 * cleared and refilled in place rather than replaced, then the adapter is notified.
 */
package com.weltetro.petplanet.ui.main.message.conversation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListReqBean;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知: the app-wide announcements (getDynamicData with tab "2", whose header hides them), each
 * opening its push_data page like the planet header's notices.
 */
public class SystemMsgActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.rv)
    XRecyclerView mRv;
    private List<DynamicListResBean.AnnouncementBean> dataList = new ArrayList<>();
    private CommonAdapter<DynamicListResBean.AnnouncementBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_system_msg);
        ButterKnife.bind(this);
        setTitle("系统通知");
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more is off because the request carries no page number, which is why onLoadMore is
        // empty.
        mRv.setLoadingMoreEnabled(false);
        mRv.setLoadingListener(this);
        mAdapter = new CommonAdapter<DynamicListResBean.AnnouncementBean>(mContext, R.layout.item_menu_notice_layout, dataList) {
            @Override
            protected void convert(ViewHolder holder, final DynamicListResBean.AnnouncementBean bean, int position) {
                // Type 1 is labelled 置顶 (pinned); every other type, 0 included, shows 公告.
                holder.setText(R.id.tv_icon, bean.getType() == 1 ? "置顶" : "公告");
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row whose push_data is null does nothing when tapped.
                        if (bean.getPush_data() != null) {
                            WebViewActivity.jump(mContext, bean.getPush_data().getData());
                        }
                    }
                });
            }
        };
        mRv.setAdapter(mAdapter);
        getList();
    }

    @Override
    public void onRefresh() {
        getList();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void refreshPage() {
        getList();
    }

    /**
     * Each call rebuilds the request from the current pet id, so a changed pet shows up on the
     * next refresh; the tab value is fixed at "2".
     */
    private void getList() {
        DynamicListReqBean reqBean = new DynamicListReqBean();
        reqBean.setPet_id(AppConfig.getPetId());
        reqBean.setTab("2");
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getDynamicData(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<DynamicListResBean>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<DynamicListResBean> responseBean) {
                        // The pull-to-refresh spinner is stopped in the success callback and in
                        // both failure callbacks.
                        mRv.refreshComplete();
                        // Clearing before the null check means a response without data or without
                        // announcements empties the list and leads to the empty page.
                        dataList.clear();
                        if (responseBean.getData() != null && responseBean.getData().getAnnouncement() != null) {
                            dataList.addAll(responseBean.getData().getAnnouncement());
                        }
                        mAdapter.notifyDataSetChanged();
                        if (dataList.isEmpty()) {
                            showEmptyPage();
                        } else {
                            showNormalPage();
                        }
                    }

                    // Both failure kinds are handled alike: rows from an earlier load stay in
                    // dataList while showErrorPage shows the message.
                    @Override
                    public void onBusFail(int code, String msg) {
                        mRv.refreshComplete();
                        showErrorPage(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mRv.refreshComplete();
                        showErrorPage(msg);
                    }
                });
    }
}
