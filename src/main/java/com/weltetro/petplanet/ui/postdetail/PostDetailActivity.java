/*
 * Shows one post, whose id arrives in the extras as "vid", with its author, text, images, topic
 * and comments. onCreate connects the user, comment and keyboard views to this activity, then
 * getTextImg fetches the post through Retrofit. On success setValues fills the views and the first
 * comment page is requested. Scrolling the outer NestedScrollView to the bottom requests further
 * comment pages. scrollState from the extras decides whether isScrollComment moves the view toward
 * the comments, and second-level comments are shown in a popup that reports new replies back here.
 */
package com.weltetro.petplanet.ui.postdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.loadmore.LoadMoreWrapper;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.getpostdetail.GetPostDetailReqBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.imagebrowser.ImageBrowseActivity;
import com.weltetro.petplanet.ui.comment.SecondCommentPopupWindow;
import com.weltetro.petplanet.ui.cview.CommentView;
import com.weltetro.petplanet.ui.cview.DynamicImageView;
import com.weltetro.petplanet.ui.cview.InputKeyboardView;
import com.weltetro.petplanet.ui.cview.PostFunctionView;
import com.weltetro.petplanet.ui.cview.UserView;
import com.weltetro.petplanet.ui.topicdetail.TopicDetailActivity;
import com.weltetro.petplanet.utils.ExpressionUtils;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.widget.slike.BitmapProviderFactory;
import com.weltetro.petplanet.widget.slike.SuperLikeLayout;

/**
 * 扩栏详情
 */


public class PostDetailActivity extends BaseUIActivity implements UserView.UserViewListener, CommentView.CommentViewListener, InputKeyboardView.InputKeyboardViewListener, SecondCommentPopupWindow.OnClickListener {

    @BindView(R.id.user_view)
    UserView mUserView;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    @BindView(R.id.dynamic_image_view)
    DynamicImageView mDynamicImageView;
    @BindView(R.id.topic_name_txt)
    TextView mTopicNameTxt;
    @BindView(R.id.comment_view)
    CommentView mCommentView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.input_keyboard_view)
    InputKeyboardView mInputKeyboardView;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.post_function_view)
    PostFunctionView mPostFunctionView;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout mSuperLikeLayout;
    //视频宿主
    private VideoInfoBean videoItem;
    /**
     * A new popup is built for each showSecondComment call, so only the latest one is kept here.
     */
    private SecondCommentPopupWindow commentPopupWindow;
    /**
     * 扩栏id
     */
    private String vid = "";
    /**
     * 0 means no scroll and 2 means scroll to the comment view. For 1, location stays {0, 0}, so
     * the scroll amount is the negative of the scroll view's screen y. The value is reset to 0
     * after one scroll.
     */
    private int scrollState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_post_detail);
        ButterKnife.bind(this);
        // The window is not resized or panned when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        MyApplication.getInstance().addActivity(this);
        mSuperLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        mUserView.setViewListener(this);
        mCommentView.setViewListener(this);
        mInputKeyboardView.setViewListener(this);
        vid = getIntent().getExtras().getString("vid", "");
        scrollState = getIntent().getExtras().getInt("scrollState", 0);
        init();
        getTextImg(vid);
        UMengUtils.onEvent(mContext, "content_details_page");
    }

    /**
     * 按 scrollState 滚动到评论区
     */
    @Override
    public void isScrollComment() {
        if (scrollState > 0) {
            // Posted so screen positions are read after layout.
            mNestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    int[] nestedScrollView_location = new int[2];
                    if (scrollState == 1) {
                    } else if (scrollState == 2) {
                        mCommentView.getLocationOnScreen(location);
                    }

                    mNestedScrollView.getLocationOnScreen(nestedScrollView_location);
                    // This is the comment view's distance below the scroll view's top. With the
                    // comment view at y 1500 and the scroll view at y 200, the view scrolls by
                    // 1300.
                    int _y = location[1] - nestedScrollView_location[1];
                    mNestedScrollView.fling(_y);
                    mNestedScrollView.smoothScrollBy(0, _y);
                    scrollState = 0;
                }
            });
        }
    }

    @Override
    public void setScrollComment() {
        // Forces the comment-view target regardless of the value passed in the extras.
        scrollState = 2;
        isScrollComment();
    }

    /**
     * 初始化 设置嵌套的评论列表的滚动事件
     */
    private void init() {
        // Nested scrolling is turned off on the outer scroll view. Its change listener below
        // drives comment paging.
        mNestedScrollView.setNestedScrollingEnabled(false);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View contentView = v.getChildAt(0);
            //到达底部
            //判断加载状态 并且下拉拉到底部时加载下一页数据
            LoadMoreWrapper wrapper = mCommentView.getLoadMoreWrapper();
            // Load states 1 and 4 are skipped. Setting state 1 before requesting means repeated
            // scroll events at the bottom do not start a second request.
            if (wrapper.getLoadState() != 1 && wrapper.getLoadState() != 4) {
                // Bottom is reached when scrollY equals the child's height minus the viewport
                // height; content of 3000 in a viewport of 1800 reaches it at 1200.
                if (scrollY == (contentView.getMeasuredHeight() - v.getMeasuredHeight())) {
                   wrapper.setLoadState(1);
                    mCommentView.getCommentList();

                }
            }
        });
    }

    /**
     * 显示关联二级评论页面
     *
     * @param position 一级评论位置
     * @param getCommentListRes 二级评论
     */
    @Override
    public void showSecondComment(int position, GetCommentListResBean getCommentListRes) {
        commentPopupWindow = new SecondCommentPopupWindow(this, position, videoItem, mRootView, getCommentListRes, this);
        commentPopupWindow.show();
    }

    private void setValues() {
        // Does nothing until a post has loaded.
        if (videoItem == null) {
            return;
        }
        mPostFunctionView.setData(videoItem);
        mPostFunctionView.setCallBack(new PostFunctionView.CallBack() {
            @Override
            public void onCommentClick() {
                //滚动到评论区
                setScrollComment();
            }

            @Override
            public void doFeedAnim(View view, int[] location) {

                int[] _location = new int[2];
                mSuperLikeLayout.getLocationOnScreen(_location);
                //点赞的位置
                int x = location[0] + view.getWidth() / 2;
                int y = location[1] - _location[1] + view.getHeight() / 2;
                mSuperLikeLayout.launch(x, y);
            };
        });

        mUserView.setValues(videoItem);
        mInputKeyboardView.setValues(videoItem);
        mCommentView.setVideoItem(videoItem);
        mCommentView.setInputKeyboardView(mInputKeyboardView);
        // The topic line, prefixed with "#", appears only when the post has topic info. This also
        // makes the click handler below reachable only then.
        if (videoItem.getTopic_info() != null) {
            mTopicNameTxt.setVisibility(View.VISIBLE);
            mTopicNameTxt.setText("#" + videoItem.getTopic_info().getTitle());
        } else {
            mTopicNameTxt.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(videoItem.getTitle())) {
            mContentTxt.setVisibility(View.VISIBLE);
            ExpressionUtils.setContent(mContentTxt, videoItem.getTitle() + "");
        } else {
            mContentTxt.setVisibility(View.GONE);
        }
        mDynamicImageView.setImgList(videoItem.getPicture_data());
        mDynamicImageView.setOnItemClickListener(new DynamicImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImageBrowseActivity.jump(PostDetailActivity.this, videoItem.getPicture_data(), position);
            }
        });

    }

    /**
     * 获取扩栏详情
     *
     * @param vid
     */
    private void getTextImg(String vid) {
        GetPostDetailReqBean request = new GetPostDetailReqBean();
        request.setPet_id(AppConfig.getPetId());
        request.setTrend_id(vid);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getPostDetail(request)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<VideoInfoBean>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<VideoInfoBean> bean) {
                        // A successful response without data still shows the normal page, but the
                        // views stay unfilled and no comments are requested.
                        videoItem = bean.getData();
                        if (videoItem != null) {
                            showNormalPage();
                            setValues();
                            // Comments are requested after setValues so that CommentView already
                            // holds the post.
                            mCommentView.getCommentList();
                        } else {
                            showNormalPage();
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // Concatenating with "" turns a null message into the text "null".
                        showErrorPage("" + msg);
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        showErrorPage("" + (errorMsg));
                    }
                });
    }

    /**
     * 判断是否评论中
     */
    @Override
    public boolean isCommentRequesting() {
        return mCommentView.isCommentRequesting();
    }

    /**
     * 发表评论
     *
     */
    @Override
    public void commitComment(String content) {
        // Empty or null input is ignored.
        if(!TextUtils.isEmpty(content)){
            mCommentView.commitComment(content);

        }
    }

    @Override
    public FragmentManager getMyFragmentManager() {

        return getSupportFragmentManager();
    }

    /**
     * 监听关联二级评论发布成功
     *
     * @param parentCommentPosition 父评论位置
     * @param subComment            关联二级评论显示的评论
     */
    @Override
    public void onSecondCommentSuccess(int parentCommentPosition, GetCommentListResBean.SubComment subComment) {
        mCommentView.onSecondCommentSuccess(parentCommentPosition, subComment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDeleteSuccess() {
        // -1 is Activity.RESULT_OK, so the caller is told the post was deleted before this screen
        // closes.
        setResult(-1);
        finish();
    }


    /**
     * 话题列表
     */
    @OnClick(R.id.topic_name_txt)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // Reads topic info, which is present whenever this text view is visible.
        bundle.putString("topic_id", videoItem.getTopic_info().getTopic_id());
        PageController.getInstance().startActivity(mContext, TopicDetailActivity.class, bundle);
    }

    @Override
    public void refreshPage() {
        // Refetches the same post; setValues then runs again on success.
        getTextImg(vid);
    }

    @Override
    public boolean canSpeak() {
        // Always true here.
        return true;
    }
}
