/*
 * Shows a video's comments in a RecyclerView wrapped by a LoadMoreWrapper, or a no-data message
 * when there is nothing to show. getCommentList fetches page currentPage in blocks of PAGE_LIMIT
 * and appends the results to commentList. setList then pushes that list and the video to the
 * adapter. commitCommentTxt inserts a newly sent comment at the top, and onSecondCommentSuccess
 * adds a reply to an existing comment. Item taps go through childOnClickListener to the
 * CommentViewListener or the InputKeyboardView. Both must be set before taps or list results
 * arrive.
 */
package com.weltetro.petplanet.ui.cview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.loadmore.LoadMoreWrapper;
import com.common.widgets.progress.MyProgressBar;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.getcomment.GetCommentReqBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.presenter.CommentPresenter;
import com.weltetro.petplanet.presenter.ZanCommentPresenter;
import com.weltetro.petplanet.ui.cview.adapter.CommentRecyclerViewAdapter;
import com.weltetro.petplanet.ui.comment.inputdialog.InputDialog;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于展示评论列表的 LinearLayout
 */
public class CommentView extends LinearLayout {
    // 子评论强制限制条数
    public static final int CHILD_LIMIT = 2;
    // 请求数据的条数
    private final int PAGE_LIMIT = 20;
    // RecyclerView的适配器，用于展示评论式图 item
    private CommentRecyclerViewAdapter adapter;
    // 当前请求的评论列表页数
    private int currentPage = 1;
    // 用户展示的评论列表数据
    private List<GetCommentListResBean> commentList = new ArrayList<>();
    @BindView(R.id.comment_list_view)
    RecyclerView commentListView;
    @BindView(R.id.comment_list_layout)
    RelativeLayout commentListLayout;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;
    @BindView(R.id.nodata_msg_layout)
    RelativeLayout nodataMsgLayout;
    // 顶层加载更多的Adapter
    private LoadMoreWrapper loadMoreWrapper;
    // 当前的详情视频数据
    private VideoInfoBean videoItem;
    // 评论发送请求的类
    private CommentPresenter commentPresenter;
    // 点赞的请求类
    private ZanCommentPresenter zanCommentPresenter;

    /**
     * Opens the comment input and is told when a send succeeds. It must be set before an item tap,
     * a failed send or a successful send reaches it.
     */
    private InputKeyboardView inputKeyboardView;

    private CommentViewListener listener;

    // 是否正在提交评论
    private boolean isCommentRequesting = false;

    // 是否正在请求评论列表的数据
    private boolean isRequestCommentList = false;

    // 发送评论时，输入框的提示语
    private String hintText = "说点什么吧";

    // 评论列表item的点击事件监听
    private CommentRecyclerViewAdapter.OnClickListener childOnClickListener = new CommentRecyclerViewAdapter.OnClickListener() {
        @Override
        public void toUserPage(String pet_id) {
            userPage(pet_id);
        }

        @Override
        public void onFabulous(boolean isSub, int id, int fabulous, int parentPosition, int childPosition) {
            // Only the comment id and like count are passed on to fabulous.
            fabulous(id, fabulous);
        }

        @Override
        public void showSecondComment(int position, GetCommentListResBean bean) {
            listener.showSecondComment(position, bean);

        }

        @Override
        public void onItemClick(int position) {
            // The input opens only when the owning screen's canSpeak allows it.
            if (listener.canSpeak()) {
                inputKeyboardView.showCommentEdt(false, hintText, InputDialog.TYPE_COMMENT);
            }
        }
    };

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_comment, this, true);
        ButterKnife.bind(this, this);
        // init has to run after binding, because it configures commentListView.
        init();
    }

    public void setInputKeyboardView(InputKeyboardView inputKeyboardView) {
        this.inputKeyboardView = inputKeyboardView;
    }

    public void setVideoItem(VideoInfoBean videoItem) {
        this.videoItem = videoItem;
    }

    /**
     * 返回评论列表布局在屏幕上的位置
     */
    @Override
    public void getLocationOnScreen(int[] upLayoutPoint) {
        // The position reported is that of commentListLayout, not of this whole view.
        commentListLayout.getLocationOnScreen(upLayoutPoint);
    }

    public LoadMoreWrapper getLoadMoreWrapper() {
        return loadMoreWrapper;
    }

    public boolean isCommentRequesting() {
        return isCommentRequesting;
    }

    public boolean isRequestCommentList() {
        return isRequestCommentList;
    }

    /**
     * 初始化控件
     */
    private void init() {
        commentPresenter = new CommentPresenter(getContext());
        zanCommentPresenter = new ZanCommentPresenter(getContext());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(false);
        manager.setOrientation(RecyclerView.VERTICAL);
        commentListView.setLayoutManager(manager);
        commentListView.setHasFixedSize(false);

        // Nested scrolling is off and the list does not take focus, so an enclosing scroll
        // container drives scrolling.
        commentListView.setNestedScrollingEnabled(false);
        commentListView.setFocusable(false);
        setList();
    }

    /**
     * 初始化数据和适配器
     */
    private void setList() {
        // The first call comes from the constructor, before setVideoItem can have run, so the
        // adapter starts with a null video. Later calls update the adapter with the current video
        // and list.
        if (adapter == null) {
            adapter = new CommentRecyclerViewAdapter(getContext(), videoItem, commentList, childOnClickListener);
            loadMoreWrapper = new LoadMoreWrapper(adapter, ContextCompat.getColor(getContext(), R.color.text_color_title));
            commentListView.setAdapter(loadMoreWrapper);
        } else {
            adapter.setVideoItem(videoItem);
            adapter.setList(commentList);
            // The wrapper is notified rather than the inner adapter, because the wrapper is what
            // is attached to the RecyclerView.
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 跳转到宠物个人详情
     */
    private void userPage(String petId) {
        // 显示宠物详情
        PetInfoActivity.jump(getContext(), petId);
    }

    /**
     * 获取评论列表
     */
    public void getCommentList() {
        if (videoItem == null) {
            return;
        }
        // Stays true until a success, business failure or network failure callback clears it; an
        // early return for a null video never sets it.
        isRequestCommentList = true;
        GetCommentReqBean bean = new GetCommentReqBean();
        bean.setPet_id(AppConfig.getPetId());
        bean.setTrend_id(videoItem.getTrend_id());
        // currentPage advances only when a non-empty page arrives, so a failed or empty request
        // asks for the same page again. For example, page 1 returns 20 items and the next request
        // is page 2. Page 2 returns 7, which is fewer than PAGE_LIMIT, so load state 4 is set and
        // currentPage becomes 3.
        bean.setPage(currentPage);
        bean.setLimit(PAGE_LIMIT);

        RetrofitManager.getInstance()
                .createService(ServerApi.class)
                .getCommentList(bean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<GetCommentListResBean>>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<List<GetCommentListResBean>> responseBean) {
                        // Load state 2 is set first and replaced by 4 when the page is short or
                        // empty.
                        loadMoreWrapper.setLoadState(2);
                        List<GetCommentListResBean> list = responseBean.getData();
                        if (list != null && list.size() > 0) {
                            currentPage++;
                            commentList.addAll(list);
                            if (list.size() < PAGE_LIMIT) {
                                loadMoreWrapper.setLoadState(4);
                            }
                            setList();
                            showCommentPage();
                        } else {
                            loadMoreWrapper.setLoadState(4);
                            // An empty first page switches to the no-data message. An empty later
                            // page only stops further loading.
                            if (currentPage == 1) {
                                showCommentLoadError("暂无评论");
                            }
                        }
                        isRequestCommentList = false;
                        // The owning screen is notified only on this success path, not on the two
                        // failure paths.
                        listener.isScrollComment();
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        loadMoreWrapper.setLoadState(4);
                        // A failure on the first page shows the no-data message instead of the
                        // list. A failure on a later page keeps the list visible and shows a
                        // toast.
                        if (currentPage == 1) {
                            showCommentLoadError("暂无评论");
                        } else {
                            showToast("加载失败");
                        }
                        isRequestCommentList = false;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        loadMoreWrapper.setLoadState(4);
                        if (currentPage == 1) {
                            showCommentLoadError("暂无评论");
                        } else {
                            showToast("加载失败");
                        }
                        isRequestCommentList = false;
                    }
                });
    }

    /**
     * 点赞
     *
     * @param commentId {int} 评论id
     */
    public void fabulous(int commentId, int extraInt1) {
        // The comment id is sent as a string. A success result is ignored, and only the failures
        // surface, as toasts.
        zanCommentPresenter.zan(commentId + "", extraInt1, new ZanCommentPresenter.OnCommentZanResult() {
            @Override
            public void success(ResponseBean bean) {

            }

            @Override
            public void faild(int code, String msg) {
                showToast("" + msg);
            }

            @Override
            public void httpfaild() {
                showToast("点赞失败");
            }
        });
    }

    /**
     * 显示评论列表
     */
    public void showCommentPage() {
        commentListLayout.setVisibility(VISIBLE);
        nodataMsgLayout.setVisibility(GONE);
    }

    /**
     * 显示无评论消息
     */
    public void showCommentLoadError(String errorMsg) {
        commentListLayout.setVisibility(GONE);
        nodataMsgLayout.setVisibility(VISIBLE);
        // A null or empty message falls back to the default no-comments text.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "暂无评论";
        }
        loadErrorTxt.setText(errorMsg);
    }

    /**
     * 二次评论成功后
     */
    public void onSecondCommentSuccess(int position, GetCommentListResBean.SubComment bean) {
        // A position outside the list is ignored. The reply goes to the front of the comment's
        // existing replies, or starts a new reply list when there are none.
        if (commentList != null && commentList.size() > position) {
            List<GetCommentListResBean.SubComment> secondCommentList = commentList.get(position).getSub_comment();
            if (secondCommentList == null) {
                secondCommentList = new ArrayList<>();
                secondCommentList.add(bean);
                commentList.get(position).setSub_comment(secondCommentList);
            } else {
                secondCommentList.add(0, bean);
            }
            setList();
        }
    }

    /**
     * 显示Toast消息
     */
    protected void showToast(String msg) {
        MyToast.getInstance().showToast(getContext(), msg);
    }

    public void setViewListener(CommentViewListener listener) {
        this.listener = listener;
    }

    /**
     * 显示输入框
     */
    private void showCommentEdt() {
        inputKeyboardView.showCommentEdt(false, hintText, InputDialog.TYPE_COMMENT);
    }

    /**
     * 提交评论
     *
     * @param contents {String} 评论的内容
     */
    public void commitComment(String contents) {
        // Same as commitCommentTxt; it exists only as a second entry point.
        commitCommentTxt(contents);
    }

    /**
     * 下面的输入框提交评论
     */
    public void commitCommentTxt(String contents) {
        if (videoItem == null) {
            return;
        }

        MyProgressBar.getInstance().showProgress(getContext(), false);
        isCommentRequesting = true;
        if (commentPresenter == null) {
            commentPresenter = new CommentPresenter(getContext());
        }
        commentPresenter.comment("" + videoItem.getTrend_id(), "0", contents, new CommentPresenter.OnCommentResult() {
            @Override
            public void success(GetCommentListResBean bean) {
                MyProgressBar.getInstance().dismissProgressDialog();
                // The new comment goes to index 0, and the list page is shown in case the no-data
                // message was showing.
                commentList.add(0, bean);
                setList();
                showCommentPage();
                isCommentRequesting = false;
                inputKeyboardView.onCommentSuccess();
                showToast("评论成功");
                // The scroll is posted to the list's message queue, so it runs after the list
                // update now in progress has been handled.
                commentListView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.setScrollComment();
                    }
                });
            }

            @Override
            public void faild(int code, String message) {
                MyProgressBar.getInstance().dismissProgressDialog();
                isCommentRequesting = false;
                showToast(message);
                // After either failure the input is reopened with the current hint, so the user
                // can retry.
                showCommentEdt();
            }

            @Override
            public void httpfaild() {
                MyProgressBar.getInstance().dismissProgressDialog();
                isCommentRequesting = false;
                showToast("评论失败");
                showCommentEdt();
            }
        });
    }

    public interface CommentViewListener {
        void isScrollComment();

        void setScrollComment();

        void showSecondComment(int position, GetCommentListResBean bean);

        // 判断是否可以发评论
        boolean canSpeak();
    }
}
