/*
 * Pages through the members of the current community with memberList and fills a three-column grid
 * from one shared dataList. currentPage drives both the request and how each response is merged.
 * Page 1 clears the list and ends a refresh, while later pages append and end a load-more. A
 * refresh resets the page to 1, and a load-more reuses whatever page the last non-empty response
 * left. The title shows the pet count from the most recent non-empty page.
 */
package com.weltetro.petplanet.ui.main.petcard.illustration;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.memberlist.MemberReqBean;
import com.weltetro.petplanet.beans.memberlist.MemberResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 星球图鉴: the pets of the current planet (memberList of AppConfig's community) as a grid of
 * portraits, paged; a tap opens the pet's page. Callers pass no extras.
 */
public class IllustrationActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {
    private XRecyclerView mRecyclerView;
    private List<MemberResBean.MemberBean> dataList = new ArrayList<>();
    private CommonAdapter<MemberResBean.MemberBean> mAdapter;
    /**
     * The next page to request; it moves on only after a non-empty page.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_illustration);
        setTitle("星球图鉴");
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setLoadingListener(this);
        mAdapter = new CommonAdapter<MemberResBean.MemberBean>(mContext, R.layout.item_petcard_function, dataList) {
            @Override
            protected void convert(ViewHolder holder, final MemberResBean.MemberBean bean, int position) {
                holder.setText(R.id.tv_text, bean.getPet_name());
                GlideManager.getInstance().loadImage(mContext, (ImageView) holder.getView(R.id.iv_image), bean.getPet_icon());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PetInfoActivity.jump(mContext, bean.getPet_id());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        getList();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear the old rows instead of appending to them.
        currentPage = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        // No increment here: currentPage already points past the last non-empty page, so a failed
        // load-more retries the same page.
        getList();
    }

    @Override
    public void refreshPage() {
        // Routing through onRefresh makes an outside refresh restart at page 1.
        onRefresh();
    }

    private void getList() {
        MemberReqBean reqBean = new MemberReqBean();
        reqBean.setPage(currentPage);
        reqBean.setPet_id(AppConfig.getPetId());
        reqBean.setCommunity_id(AppConfig.getCommunityId());
        RetrofitManager.getInstance().createService(ServerApi.class)
                .memberList(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<MemberResBean>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<MemberResBean> responseBean) {
                        MemberResBean data = responseBean.getData();
                        // Decided by the page just requested, which is still currentPage because
                        // it only advances further down.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            dataList.clear();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        // Example: after pages 1 and 2 each returned rows, currentPage is 3; an
                        // empty page 3 leaves it at 3 and marks the list as having no more.
                        if (data != null && data.getList() != null && data.getList().size() > 0) {
                            setTitle("星球图鉴(" + data.getPet_count() + ")");
                            currentPage++;
                            dataList.addAll(data.getList());
                        } else {
                            // A null response, a null list and zero rows all count as the end of
                            // the data; on page 1 this also leaves dataList empty, so the empty
                            // page follows.
                            mRecyclerView.setNoMore(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        if (dataList.isEmpty()) {
                            showEmptyPage();
                        } else {
                            showNormalPage();
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // Business failures take the same path as network failures.
                        onFail(code, msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On page 1 the whole screen becomes an error page; on later pages the
                        // loaded rows stay and only a toast shows, with currentPage unchanged.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            showErrorPage(msg);
                        } else {
                            mRecyclerView.loadMoreComplete();
                            showToast(msg);
                        }
                    }
                });
    }
}
