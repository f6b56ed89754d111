/*
 * Shows a paged list of the current community's members fetched from the server, with row actions
 * to follow, chat, open a pet page or remove the member. getList requests page currentPage with
 * the stored pet and community ids. Its callback either replaces (page 1) or appends to dataList
 * and advances the page, then setList builds the adapter on first use or hands it the list
 * afterwards. Refresh resets currentPage to 1 and load-more reuses it, so currentPage, dataList
 * and memberResBean are state that every response path reads or updates. A removal calls the
 * server and, on success, drops the row locally and lowers the count in the title.
 */
package com.weltetro.petplanet.ui.main.dynamic.manager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.progress.MyProgressBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.memberlist.MemberReqBean;
import com.weltetro.petplanet.beans.memberlist.MemberResBean;
import com.weltetro.petplanet.beans.removemember.RemoveMemberReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.jiguangmsg.JMessageUtils;
import com.weltetro.petplanet.presenter.FollowPresenter;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.widget.NumTextView;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView       mRecyclerView;

    private CommonAdapter mAdapter;

    /**
     * Next page to request; it starts at 1 and grows only after a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * Rows from every loaded page, in order; the adapter shows this list and removeMember indexes
     * into it.
     */
    private List<MemberResBean.MemberBean> dataList = new ArrayList<>();
    /**
     * Latest successful response, kept so its member count can be shown in the title and lowered
     * after a removal.
     */
    private MemberResBean memberResBean;

    private FollowPresenter followPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_member_list);
        // Binding runs after the layout is set, so the recycler view exists and mRecyclerView is
        // non-null before it is configured below.
        ButterKnife.bind(this);
        setTitle("星球居民");

        followPresenter = new FollowPresenter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        mRecyclerView.setLoadingListener(this);

        getList();
    }


    @Override
    public void onRefresh() {
        // Going back to page 1 makes the response handler clear the old rows instead of appending
        // to them.
        this.currentPage = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        getList();
    }

    @Override
    public void refreshPage() {
        // Reloading the page is the same as a pull-to-refresh: it starts again from the first
        // page.
        onRefresh();
    }

    private void setList() {
        if (mAdapter == null) {
            // Created once, on the first non-empty page. convert binds each row, and the listeners
            // below capture that row's bean o and its position.
            mAdapter = new CommonAdapter<MemberResBean.MemberBean>(mContext,R.layout.item_member_list,dataList) {
                @Override
                protected void convert(ViewHolder holder, MemberResBean.MemberBean o, int position) {
                    HeaderView headerView = (HeaderView) holder.getView(R.id.header_view);
                    headerView.setValues(""+o.getPet_icon());
                    // Sex 1 shows the male icon; any other value shows the female one.
                    holder.setImageResource(R.id.sex_img,o.getSex() == 1 ? R.drawable.man_s : R.drawable.woman_s);
                    holder.setText(R.id.user_name_txt,""+o.getPet_name());
                    holder.setText(R.id.pet_varieties_txt,""+o.getBreed());
                    // Example: year 2 and month 3 give "2年3个月"; year 0 and month 3 give only
                    // "3个月".
                    holder.setText(R.id.age_txt,""+( o.getAge().getYear() > 0 ? o.getAge().getYear()+"年"+o.getAge().getMonth()+"个月" : o.getAge().getMonth() + "个月" ));
                    holder.setText(R.id.tv_shit_officer,o.getNick_name());

                    NumTextView numTextView = (NumTextView) holder.getView(R.id.send_btn);
                    // When the button's own follow call succeeds, the new friend flag is stored on
                    // the bean and every row is rebound, so the label below updates.
                    numTextView.setOnFollowUserListener(o.getPet_id(), new NumTextView.OnFollowUserListener() {
                        @Override
                        public void onSuccess(int isFriend) {
                            o.setIs_friend(isFriend);
                            notifyDataSetChanged();
                        }
                    });

                    // An is_friend of 1 labels the button for adding a friend; any other value
                    // labels it for sending a message.
                    numTextView.setText(""+ ( o.getIs_friend() == 1 ? "加好友" : "发消息" ));
                    numTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click follows the flag that the label was built from: 1 sends a
                            // follow request, and any other value opens a chat with the pet id.
                            if(o.getIs_friend()==1)
                            follow(o);
                            else
                                JMessageUtils.chat(MemberListActivity.this.mContext, o.getPet_id());
                        }
                    });


                    holder.setOnClickListener(R.id.header_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toUserPage(o.getPet_id());
                        }
                    });

                    holder.setOnClickListener(R.id.user_name_txt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toUserPage(o.getPet_id());
                        }
                    });
                    holder.setOnClickListener(R.id.remove_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // the list's refresh header shifts item positions by one
                            removeMember(position-1,o.getPet_id());
                        }
                    });

                }

            };

            mRecyclerView.setAdapter(mAdapter);
        } else {
            // Later pages reuse the existing adapter and pass it the same accumulated list.
            mAdapter.setList(dataList);
        }

    }

    private void toUserPage(String pet_id) {
        PetInfoActivity.jump(mContext,pet_id);
    }


    private void getList() {

        MemberReqBean memberReqBean = new MemberReqBean();
        // The page number is read when the request is built, so onRefresh must reset it before
        // calling here.
        memberReqBean.setPage(currentPage);
        memberReqBean.setPet_id(AppConfig.getPetId());
        memberReqBean.setCommunity_id(AppConfig.getCommunityId());

        RetrofitManager.getInstance()
                .createService(ServerApi.class)
                .memberList(memberReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<MemberResBean>() {
                    @Override
                    public void onSuccess(ResponseBean<MemberResBean> response) {
                        MemberResBean data = response.getData();
                        if(data == null){
                            // With no data, only the spinner that is running is stopped, and the
                            // list and page stay unchanged.
                            if(currentPage == 1) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                            return;
                        }
                        memberResBean = data;
                        if(memberResBean != null){
                            // The title shows the total member count from the server, not the
                            // number of loaded rows.
                            setTitle("星球居民("+memberResBean.getPet_count()+")");
                            List<MemberResBean.MemberBean> resultList = memberResBean.getList();
                            if(currentPage == 1){
                                mRecyclerView.refreshComplete();
                                // Rows are cleared only once the first page's response arrives, so
                                // the old rows stay visible while the refresh is loading.
                                if(dataList.size() > 0) dataList.clear();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }

                            if(resultList != null && resultList.size() > 0){
                                showNormalPage();
                                // Example: page 1 returns rows, so currentPage becomes 2 and the
                                // next load-more asks for page 2. An empty page leaves it where it
                                // is.
                                currentPage++;
                                dataList.addAll(resultList);
                                setList();
                            } else {
                                // An empty page ends load-more. On page 1 it shows the empty view,
                                // and on later pages it shows a toast that there is no more data.
                                mRecyclerView.setNoMore(true);
                                if(currentPage == 1){
                                    showEmptyPage();
                                } else {
                                    showToast("无更多数据");
                                }
                            }
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // The branch depends on currentPage, which is still 1 only if no page has
                        // loaded since the last refresh. In that case the whole page shows the
                        // error; otherwise a toast does.
                        if(currentPage == 1){
                            showErrorPage(msg);
                            mRecyclerView.refreshComplete();
                        } else {
                            showToast(msg);
                            mRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Transport failures are handled the same way as business failures above.
                        if(currentPage == 1){
                            showErrorPage(msg);
                            mRecyclerView.refreshComplete();
                        } else {
                            showToast(msg);
                            mRecyclerView.loadMoreComplete();
                        }
                    }

                });
    }

    private void follow(MemberResBean.MemberBean followUserBean) {
        // The pet id is sent as a string through FollowPresenter. The follow button's own listener
        // updates the row, not these callbacks.
        followPresenter.follow(""+followUserBean.getPet_id(), new FollowPresenter.OnFollowResult() {
            @Override
            public void faild(int requstCode, String message) {

            }

            @Override
            public void success(ResponseBean responseBean) {

            }

            @Override
            public void httpfaild() {

            }
        });
    }

    /**
     * position is an index into dataList, already shifted to skip the list's header. The progress
     * dialog opened here is closed in each of the three callbacks.
     */
    private void removeMember(final int position, String petId){
        MyProgressBar.getInstance().showProgress(mContext);
        RemoveMemberReqBean removeMemberReqBean = new RemoveMemberReqBean();
        removeMemberReqBean.setAim_pet_id(""+petId);


        RetrofitManager.getInstance()
                .createService(ServerApi.class)
                .removeMember(removeMemberReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<NoResponseBean>(MemberListActivity.this,false) {
                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> response) {
                        // If the list has shrunk since the click (for example after a refresh), no
                        // row is removed and the count is left alone, but success is still shown.
                        if(dataList.size() > position) {
                            dataList.remove(position);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            // The title count is lowered locally to match the removed row, without
                            // fetching the list again.
                            memberResBean.setPet_count(memberResBean.getPet_count() - 1);
                            setTitle("星球居民(" + memberResBean.getPet_count() + ")");
                        }
                        MyProgressBar.getInstance().dismissProgressDialog();
                        showToast("移出成功");
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        MyProgressBar.getInstance().dismissProgressDialog();
                        showToast(""+msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        MyProgressBar.getInstance().dismissProgressDialog();
                        showToast(""+msg);
                    }

                });
    }


}
