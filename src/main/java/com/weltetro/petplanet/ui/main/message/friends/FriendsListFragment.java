/*
 * Shows the current pet's friends in an XRecyclerView, loaded from the server in pages of 20. A
 * refresh resets currentPage to 1, and load-more requests currentPage. The success callback
 * advances currentPage and appends rows to dataList, which setList hands to one adapter. In type
 * "1" tapping a row sends the host FriendsListActivity's share content to that friend and closes
 * the activity on success. Otherwise a send button opens a chat. Tapping the avatar or the name
 * opens the friend's pet page.
 */
package com.weltetro.petplanet.ui.main.message.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jpush.im.api.BasicCallback;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.toast.MyToast;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.getfriendlist.GetFriendListReqBean;
import com.weltetro.petplanet.beans.getfriendlist.GetFriendListResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.jiguangmsg.JMessageUtils;
import com.weltetro.petplanet.othermodules.jiguangmsg.utils.gif.utils.LogUtils;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表
 */
public class FriendsListFragment extends BaseUIFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    private CommonAdapter mAdapter;
    private String mType;

    /**
     * Rows gathered across pages. It is cleared only when a first-page response arrives, and the
     * adapter is built on this same list.
     */
    private List<GetFriendListResBean> dataList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and moves forward only after a non-empty page succeeds.
     */
    private int currentPage = 1;
    private final int PAGE_LIMIT = 20;

    public static FriendsListFragment newInstance(String type) {
        FriendsListFragment fragment = new FriendsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list reloads from page 1.
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_friend;
    }

    @Override
    public boolean isShowBg() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setLoadingListener(this);
        // The first load runs here, after mRecyclerView has been bound and given its layout
        // manager and listener.
        getList();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        // No increment is needed here, because currentPage already points one past the last loaded
        // page.
        getList();
    }

    @Override
    public void refreshPage() {
        onRefresh();
    }

    private void setList() {
        // The adapter is created once. Later calls hand dataList back to the existing adapter.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<GetFriendListResBean>(getContext(), R.layout.item_fragment_message_friends, dataList) {

                @Override
                protected void convert(ViewHolder holder, GetFriendListResBean item, int position1) {
                    HeaderView mHeadView = holder.getView(R.id.header_view);
                    mHeadView.setValues(item.getIcon() + "");
                    holder.setImageResource(R.id.sex_img, item.getSex() == 1 ? R.drawable.man_s : R.drawable.woman_s);
                    holder.setText(R.id.user_name_txt, item.getPet_name() + "");
                    holder.setText(R.id.pet_varieties_txt, item.getBreed() + "");
                    // With year 2 and month 3 this shows "2年3个月". With year 0 and month 5 it shows
                    // "5个月".
                    holder.setText(R.id.age_txt, (item.getYear() > 0 ? item.getYear() + "年" + item.getMonth() + "个月" : item.getMonth() + "个月") + "");//判断年龄大于一年返回个月年龄
                    holder.setText(R.id.tv_shit_officer, item.getNick_name());
                    // Type "1" hides the send button and makes the whole row send the shared
                    // content to this friend.
                    if ("1".equals(mType)) {
                        holder.setVisible(R.id.send_btn, false);
                        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (getActivity() != null) {
                                    // This cast assumes the host is FriendsListActivity, which is
                                    // the activity that creates this fragment with type "1".
                                    FriendsListActivity activity = (FriendsListActivity) getActivity();
                                    JMessageUtils.sendMessage(activity.getLinkEntity(), item.getPet_id(), activity.getFilePath(), activity.getShareType(), new BasicCallback() {
                                        @Override
                                        public void gotResult(int status, String s) {
                                            // Status 0 counts as success: a toast is shown and the
                                            // activity finishes, returning to the screen that
                                            // started the share. Any other status only shows a
                                            // failure toast.
                                            if (status == 0) {
                                                LogUtils.d("消息发送成功");
                                                MyToast.getInstance().showToast(MyApplication.getInstance(), "消息发送成功");
                                                activity.finish();
                                            } else {
                                                LogUtils.d("消息发送失败");
                                                MyToast.getInstance().showToast(MyApplication.getInstance(), "消息发送失败");
                                            }
                                        }                                    });
                                }
                            }
                        });
                    } else {
                        holder.setVisible(R.id.send_btn, true);

                        //聊天
                        holder.setOnClickListener(R.id.send_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JMessageUtils.chat(getContext(), item.getPet_id());
                            }
                        });
                    }

                    holder.setOnClickListener(R.id.header_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toUserPage(item.getPet_id());
                        }
                    });
                    holder.setOnClickListener(R.id.user_name_txt, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toUserPage(item.getPet_id());
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(dataList);
        }
    }

    private void toUserPage(String petId) {
        PetInfoActivity.jump(getContext(), petId);
    }

    private void getList() {
        GetFriendListReqBean getFriendListReqBean = new GetFriendListReqBean();
        getFriendListReqBean.setPet_id(AppConfig.getPetId());
        getFriendListReqBean.setPage(currentPage);
        getFriendListReqBean.setLimit(PAGE_LIMIT);
        // The requested page is captured so the callback knows which page this response belongs
        // to, even if currentPage changes before it arrives.
        final int page = currentPage;

        RetrofitManager.getInstance().createService(ServerApi.class).getFriendList(getFriendListReqBean).compose(DeafaultTransformer.create()).subscribe(new DefaultObserver<List<GetFriendListResBean>>() {
            @Override
            public void onSuccess(ResponseBean<List<GetFriendListResBean>> data) {
                List<GetFriendListResBean> dataList = data.getData();
                // A first-page response stops the refresh spinner and drops the old rows before
                // new ones are appended. A later page stops the load-more spinner instead.
                if (page == 1) {
                    mRecyclerView.refreshComplete();
                    if (FriendsListFragment.this.dataList.size() > 0) FriendsListFragment.this.dataList.clear();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                if (dataList != null && dataList.size() > 0) {
                    showNormalPage();
                    // A page shorter than PAGE_LIMIT is the last one. For example, 20 rows leave
                    // load-more enabled, while 13 rows turn it off.
                    if (dataList.size() < PAGE_LIMIT)
                        mRecyclerView.setNoMore(true);
                    else
                        mRecyclerView.setNoMore(false);

                    // After page 1 returns 20 rows, currentPage becomes 2, so the next onLoadMore
                    // asks for page 2.
                    currentPage = page + 1;
                    FriendsListFragment.this.dataList.addAll(dataList);
                    setList();
                } else {
                    // An empty or null response ends paging. On the first page it shows the empty
                    // page; on later pages it shows a toast.
                    mRecyclerView.setNoMore(true);
                    if (page == 1) {// 第一页
                        showEmptyPage();
                    } else {
                        showToast("无更多数据");
                    }
                }
            }

            @Override
            public void onBusFail(int code, String msg) {
                // On the first page the error page is shown with the server message. Otherwise the
                // message appears as a toast and the list stays as it was. Either way the matching
                // spinner stops.
                if (currentPage == 1) {// 第一页
                    showErrorPage(msg);
                    mRecyclerView.refreshComplete();
                } else {
                    showToast(msg);
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // This callback always shows a toast and adds the error page when on the first
                // page.
                showToast(msg);
                if (currentPage == 1) {// 第一页
                    showErrorPage(msg);
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }
}
