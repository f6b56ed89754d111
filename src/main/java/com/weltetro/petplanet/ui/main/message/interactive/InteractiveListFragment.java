/*
 * Shows a paged list of interactions with the current pet (comments, replies, tips, feedings,
 * forwards, friend adds), fetched ten at a time. Becoming visible, pulling down or refreshPage
 * resets currentPage to 1, and scrolling to the end asks for the page currentPage names. getList's
 * success callback reads currentPage to tell a refresh from a load-more: on page 1 it clears
 * dataList, then it appends the new items, advances currentPage and calls setList. setList builds
 * one adapter over dataList and hands it the list again on later calls. Each row's text and cover
 * depend on the item's type, and taps open the post, the video or the pet's page.
 */
package com.weltetro.petplanet.ui.main.message.interactive;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.common.utils.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.getfriendlist.GetFriendListReqBean;
import com.weltetro.petplanet.beans.getinteractivelist.GetInteractiveListResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.ui.postdetail.PostDetailActivity;
import com.weltetro.petplanet.ui.videodetail.VideoDetailActivity;
import com.weltetro.petplanet.utils.FormatCurrentData;
import com.weltetro.petplanet.utils.PageController;

import java.util.ArrayList;
import java.util.List;

public class InteractiveListFragment extends BaseUIFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    private CommonAdapter mAdapter;
    private List<GetInteractiveListResBean> dataList = new ArrayList<>();
    /**
     * Next page to request. It moves forward only after a non-empty page arrives, so a failed or
     * empty request leaves it unchanged and the same page is asked for again.
     */
    private int currentPage = 1;
    /**
     * A page shorter than this tells the list there is no more data.
     */
    private final int PAGE_LIMIT = 10;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Pull-down now calls onRefresh and reaching the bottom calls onLoadMore on this fragment.
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list is reloaded from the first page.
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Must be reset before the request, because the success callback clears the old rows only
        // when currentPage is 1.
        currentPage = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page currentPage names, so it follows the last successful page.
        getList();
    }

    /**
     * On the first call the adapter is created with dataList as its backing list and attached. On
     * later calls the same dataList is passed back to the adapter.
     */
    private void setList() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<GetInteractiveListResBean>(getContext(), R.layout.item_fragment_message_interactive, dataList) {
                @Override
                protected void convert(ViewHolder holder, GetInteractiveListResBean getInteractiveListResBean, int position) {
                    ((HeaderView) holder.getView(R.id.header_view)).setValues("" + getInteractiveListResBean.getPet_icon());

                    TextView userNameTxt = (TextView) holder.getView(R.id.user_name_txt);
                    userNameTxt.setText("" + getInteractiveListResBean.getPet_name());
                    // Only member_type 2 gets the official badge, drawn at the right end of the
                    // name; any other value clears it.
                    userNameTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, getInteractiveListResBean.getMember_type() == 2 ? getContext().getResources().getDrawable(R.drawable.official_icon) : null, null);
                    userNameTxt.setCompoundDrawablePadding(DensityUtils.Dp2px(getContext(), 4.0F));

                    String actionNameTxt = "";
                    String contentTxt = "";
                    boolean isShowCoverImg = false;
                    // Picks the action label, the content line and whether a cover shows. Type 6
                    // leaves the content empty and shows no cover, and an unknown type leaves both
                    // texts empty and the cover hidden.
                    switch (getInteractiveListResBean.getType()){
                        case 1:
                            isShowCoverImg = true;
                            actionNameTxt = "评论了你的动态";
                            contentTxt = getInteractiveListResBean.getComment_content();
                            break;
                        case 2:
                            isShowCoverImg = true;
                            actionNameTxt = "回复了你的评论";
                            contentTxt = getInteractiveListResBean.getComment_content();
                            break;
                        case 3:
                            isShowCoverImg = true;
                            actionNameTxt = "打赏了你的动态";
                            // The goods count goes into the amount text, so a goods_num of 50
                            // shows as "+50g" after the label.
                            contentTxt = "宠粮存量+"+getInteractiveListResBean.getGoods_num()+"g";
                            break;
                        case 4:
                            actionNameTxt = "在宠卡页面进行了投喂";
                            contentTxt = "宠粮存量+"+getInteractiveListResBean.getGoods_num()+"g";
                            break;
                        case 5:
                            actionNameTxt = "转发了你的动态";
                            contentTxt = "转发了你的动态";
                            isShowCoverImg = true;
                            break;
                        case 6:
                            actionNameTxt = "添加你为好友";
                            break;
                    }

                    holder.setText(R.id.action_name_txt, actionNameTxt);

                    holder.setText(R.id.content_txt, contentTxt);

                    // created_at is a count of seconds and is formatted with the FORMAT_TYPE9
                    // pattern.
                    holder.setText(R.id.time_txt, ""+ FormatCurrentData.getDateFromSeconds(getInteractiveListResBean.getCreated_at(), FormatCurrentData.FORMAT_TYPE9));

                    // The cover shows for types 1, 2, 3 and 5. Module 1 loads the picture key and
                    // module 2 the video data; module 1 with no picture data hides the view.
                    holder.setVisible(R.id.cover_img, isShowCoverImg);
                    if (isShowCoverImg){
                        if (getInteractiveListResBean.getModule() == 1){
                            if (getInteractiveListResBean.getPicture_data() != null){
                                GlideManager.getInstance().loadImage(getContext(), (ImageView) holder.getView(R.id.cover_img), ""+getInteractiveListResBean.getPicture_data().getKey(), R.drawable.icon_bitmap, R.drawable.icon_bitmap);
                            } else {
                                holder.setVisible(R.id.cover_img, false);
                            }
                        }else if (getInteractiveListResBean.getModule() == 2){
                            // For module 2 the video data value itself is passed to the loader as
                            // the image source.
                            GlideManager.getInstance().loadImage(getContext(), (ImageView) holder.getView(R.id.cover_img), ""+getInteractiveListResBean.getVideo_data(), R.drawable.icon_bitmap, R.drawable.icon_bitmap);
                        }
                    }

                    // Module 1 opens the photo post detail and module 2 the video detail, both
                    // given go_id under the "vid" key. Any other module ignores the tap.
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Class aClass = null;
                            if (getInteractiveListResBean.getModule() == 1){
                                //照片动态
                                aClass = PostDetailActivity.class;
                            }else if (getInteractiveListResBean.getModule() == 2){
                                //视频动态
                                aClass = VideoDetailActivity.class;
                            }
                            if (aClass != null){
                                Bundle bundle = new Bundle();
                                bundle.putString("vid", ""+getInteractiveListResBean.getGo_id());
                                PageController.getInstance().startActivity(getContext(), aClass, bundle);
                            }
                        }
                    });
                    // The avatar and the name (below) both open the pet's page for pet_id.
                    holder.setOnClickListener(R.id.header_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toUserPage(getInteractiveListResBean.getPet_id());
                        }
                    });
                    holder.setOnClickListener(R.id.user_name_txt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toUserPage(getInteractiveListResBean.getPet_id());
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

    /**
     * Sends the current pet id, currentPage and PAGE_LIMIT. The reply is a plain list of
     * interaction items.
     */
    private void getList() {
        GetFriendListReqBean reqBean = new GetFriendListReqBean();
        reqBean.setPet_id(AppConfig.getPetId());
        reqBean.setPage(currentPage);
        reqBean.setLimit(PAGE_LIMIT);

        RetrofitManager.getInstance().createService(ServerApi.class)
                .getInteractiveList(reqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<GetInteractiveListResBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<List<GetInteractiveListResBean>> responseBean) {
                        List<GetInteractiveListResBean> data = responseBean.getData();
                        // Page 1 ends the pull-down animation and drops the old rows, and any
                        // other page ends the load-more footer.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            if (dataList.size() > 0) {
                                dataList.clear();
                            }
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        if (data != null && data.size() > 0) {
                            showNormalPage();
                            // With a limit of 10, a reply of 7 items turns on the no-more footer,
                            // while a full page of 10 keeps loading enabled.
                            if (data.size() < PAGE_LIMIT) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                mRecyclerView.setNoMore(false);
                            }
                            // After a full first page currentPage becomes 2, so the next scroll to
                            // the end fetches items 11 to 20.
                            currentPage++;
                            dataList.addAll(data);
                            showNormalPage();
                            setList();
                        } else {
                            // An empty reply on page 1 shows the empty page. On a later page it
                            // keeps the rows and shows a "no more data" toast.
                            mRecyclerView.setNoMore(true);
                            if (currentPage == 1) {
                                showEmptyPage();
                            } else {
                                showToast("无更多数据");
                            }
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // A business failure and a network failure are handled the same way: the
                        // matching animation stops and the error page shows. currentPage stays
                        // put.
                        if (currentPage == 1) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                        showErrorPage(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (currentPage == 1) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                        showErrorPage(msg);
                    }
                });
    }

    @Override
    public void refreshPage() {
        // Resets to the first page, the same as a pull-down.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_interactive;
    }

    @Override
    public boolean isShowBg() {
        return true;
    }
}
