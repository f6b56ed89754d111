/*
 * Shows one video post: it fetches the post by the "vid" extra and then fills in the player,
 * author, topic, caption, action bar and comment list from the result. Data flows from onCreate to
 * getTextImg. On success the response becomes videoItem, and setValues, setVideoView and
 * setLoacalValues read it before the first comment page is requested. Most UI paths and the
 * scroll, player and comment callbacks read videoItem, so they expect a successful load first. The
 * lifecycle methods drive the player: onPause pauses it, onResume calls start, and onDestroy stops
 * playback and restores the cover overlays. A pending scrollState from the intent, or from a
 * comment tap, is consumed once to scroll the page toward the comments.
 */
package com.weltetro.petplanet.ui.videodetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.DensityUtils;
import com.common.widgets.loadmore.LoadMoreWrapper;
import com.weltetro.petplanet.R;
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
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.qiniu.QiNiuUtils;
import com.weltetro.petplanet.othermodules.qiniu.views.MyVideoTextureView;
import com.weltetro.petplanet.othermodules.qiniu.views.VideoController;
import com.weltetro.petplanet.presenter.FeedPresenter;
import com.weltetro.petplanet.ui.comment.SecondCommentPopupWindow;
import com.weltetro.petplanet.ui.cview.CommentView;
import com.weltetro.petplanet.ui.cview.InputKeyboardView;
import com.weltetro.petplanet.ui.cview.PostFunctionView;
import com.weltetro.petplanet.ui.cview.UserView;
import com.weltetro.petplanet.ui.topicdetail.TopicDetailActivity;
import com.weltetro.petplanet.utils.ExpressionUtils;
import com.weltetro.petplanet.utils.OnDoubleClickListener;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.utils.Utils;
import com.weltetro.petplanet.widget.CornerImageView;
import com.weltetro.petplanet.widget.slike.BitmapProviderFactory;
import com.weltetro.petplanet.widget.slike.SuperLikeLayout;
import com.pili.pldroid.player.PlayerState;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseUIActivity implements UserView.UserViewListener, CommentView.CommentViewListener,
        InputKeyboardView.InputKeyboardViewListener, SecondCommentPopupWindow.OnClickListener {

    /**
     * A new popup is built on every showSecondComment call; this only keeps the latest one.
     */
    private SecondCommentPopupWindow commentPopupWindow;
    /**
     * 0 means no pending scroll; isScrollComment consumes any positive value once and resets it to
     * 0.
     */
    private int scrollState;
    //播放器相关
    private FrameLayout videoFrameLayout;
    @BindView(R.id.cover_image)
    CornerImageView mCoverImage;
    @BindView(R.id.play_pause_img)
    ImageView mPlayPauseImg;
    @BindView(R.id.duration_txt)
    TextView mDurationTxt;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    //user_view
    @BindView(R.id.user_view)
    UserView mUserView;
    @BindView(R.id.controller_current_time)
    TextView mControllerCurrentTime;
    @BindView(R.id.controller_progress_bar)
    SeekBar mControllerProgressBar;
    @BindView(R.id.controller_end_time)
    TextView mControllerEndTime;
    @BindView(R.id.all_screen_img)
    ImageButton mAllScreenImg;
    @BindView(R.id.controller_stop_play)
    ImageButton mControllerStopPlay;
    @BindView(R.id.media_controller)
    VideoController mMediaController;
    @BindView(R.id.loading_view)
    LinearLayout mLoadingView;
    @BindView(R.id.video_texture_view)
    MyVideoTextureView mVideoTextureView;
    @BindView(R.id.video_layout)
    FrameLayout mVideoLayout;
    @BindView(R.id.bg_img)
    ImageView mBgImg;
    @BindView(R.id.video_title_layout)
    LinearLayout mVideoTitleLayout;
    @BindView(R.id.top_layout)
    FrameLayout mTopLayout;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.full_screen_layut)
    FrameLayout mFullScreenLayut;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.topic_name_txt)
    TextView mTopicNameTxt;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout mSuperLikeLayout;
    @BindView(R.id.post_function_view)
    PostFunctionView mPostFunctionView;
    @BindView(R.id.full_screen_group)
    FrameLayout mFullScreenGroup;
    @BindView(R.id.vp_title_txt)
    TextView mVpTitleTxt;
    @BindView(R.id.page_layout)
    RelativeLayout mPageLayout;

    @BindView(R.id.comment_view)
    CommentView mCommentView;
    @BindView(R.id.input_keyboard_view)
    InputKeyboardView mInputKeyboardView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;

    private FeedPresenter mFeedPresenter;
    /**
     * Null until the detail request succeeds; refreshPage replaces it with a fresh response.
     */
    private VideoInfoBean videoItem;
    /**
     * Kept so refreshPage can repeat the same detail request.
     */
    private String mVid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_video_detail);
        // Must follow setting the layout, since binding looks up the ids in it, and must precede
        // any use of the bound fields.
        ButterKnife.bind(this);
        mSuperLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        // Expects the intent to carry extras; scrollState falls back to 0 when that key is absent.
        Bundle mApplyBundle = getIntent().getExtras();
        scrollState = mApplyBundle.getInt("scrollState", 0);
        init();
        mVid = getIntent().getExtras().getString("vid");
        // Concatenating with an empty string turns a missing "vid" into the text "null".
        getTextImg("" + mVid);
        UMengUtils.onEvent(mContext, "content_details_page");
    }

    private void init() {
        mFeedPresenter = new FeedPresenter(mContext);
        mUserView.setViewListener(this);
        mCommentView.setViewListener(this);
        mInputKeyboardView.setViewListener(this);
        // With nested scrolling off, this scroll view's movement is not passed up to parent
        // scrolling views.
        mNestedScrollView.setNestedScrollingEnabled(false);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            LoadMoreWrapper loadMoreWrapper = mCommentView.getLoadMoreWrapper();
            // Load state 1 is set just below before a request, so this check keeps one page
            // request at a time; state 4 also suppresses loading.
            if (loadMoreWrapper.getLoadState() != 1
                    && loadMoreWrapper.getLoadState() != 4) {
                // 到底自动加载更多
                if (scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
                    // Marked loading before the request so further scroll events at the bottom do
                    // not request the same page again.
                    loadMoreWrapper.setLoadState(1);
                    mCommentView.getCommentList();
                }
            }
        });
    }

    private void setVideoView() {
        videoFrameLayout = mVideoLayout;
        setVideoSize(videoItem);
        // The cover uses the same placeholder while loading and on error.
        GlideManager.getInstance().loadImage(mContext, mCoverImage, videoItem.getCover(), R.drawable.dynamic_placeholder, R.drawable.dynamic_placeholder);
        mVideoTextureView.setAVOptions(QiNiuUtils.createAVOptions());
        mVideoTextureView.setMediaController(mMediaController);//设置控制层
        mVideoTextureView.setDisplayAspectRatio(1); //设置画面的显示模式
        mVideoTextureView.setBufferingIndicator(mLoadingView);
        mVideoTextureView.setLooping(true);
        mVideoTextureView.setKeepScreenOn(true);
        mVideoTextureView.setCoverView(mCoverImage);
        mMediaController.setMediaControllerVisible(true);
        // OnDoubleClickListener separates single taps from double taps on the video area.
        mVideoLayout.setOnClickListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // 双击切换播放/暂停
                if (mVideoTextureView.isPlaying()) {
                    mVideoTextureView.pause();
                } else {
                    mVideoTextureView.start();
                }
            }

            @Override
            public void onSingleClick() {
                // 视频播放时, 单击进入全屏
                if (mVideoTextureView.isPlaying()) {
                    if (mMediaController.isPortraitVideoAllScreen()) {
                        mMediaController.showPop();
                    } else {
                        mMediaController.portraitVideoRequestOrientation();
                    }
                } else {
                    startCurVideoView();
                }
            }
        }));
        // post defers the first start until the message queue reaches it, after the settings above
        // have been applied.
        mVideoTextureView.post(new Runnable() {
            @Override
            public void run() {
                startCurVideoView();
            }
        });
    }

    private void setLoacalValues() {
        mUserView.setValues(videoItem);
        // An empty or null title hides the caption instead of leaving blank space.
        if (!TextUtils.isEmpty(videoItem.getTitle())) {
            mContentTxt.setVisibility(View.VISIBLE);
            ExpressionUtils.setContent(mContentTxt, "" + videoItem.getTitle());
        } else {
            mContentTxt.setVisibility(View.GONE);
        }
    }

    private void setVideoSize(VideoInfoBean item) {
        try {
            // Any exception here, such as a missing video_data, is printed and leaves the layout
            // size unchanged.
            float videoWidth = item.getVideo_data().getWidth();//视频宽
            float videoHeight = item.getVideo_data().getHeight();//视频高
            int screenWidth = Utils.getDisplayWidth(mContext);//屏幕宽
            //根据视频尺寸设置播放器的尺寸
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mTopLayout.getLayoutParams(); //取控件当前的布局参数
            if (videoWidth > videoHeight) {
                //宽视频
                linearParams.height = (int) ((screenWidth - DensityUtils.Dp2px(mContext, 30.0F)) * (videoHeight / videoWidth));
                // RelativeLayout's MATCH_PARENT is the shared ViewGroup constant, so it is valid
                // on these LinearLayout params.
                linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                mTopLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
            } else {
                //长视频
                linearParams.height = screenWidth;
                linearParams.width = (int) ((videoWidth / videoHeight) * screenWidth);
                mTopLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        if (videoItem == null) return;
        if (videoItem.getTopic_info() != null) {
            mTopicNameTxt.setVisibility(View.VISIBLE);
            // Shown only when the post has a topic, so onViewClicked can read topic_info.
            mTopicNameTxt.setText("#" + videoItem.getTopic_info().getTitle());
        } else {
            mTopicNameTxt.setVisibility(View.GONE);
        }
        mPostFunctionView.setData(videoItem);
        mPostFunctionView.setCallBack(new PostFunctionView.CallBack() {
            @Override
            public void onCommentClick() {
                setScrollComment();
            }

            @Override
            public void doFeedAnim(View view, int[] location) {
                int[] locationAnime = new int[2];
                mSuperLikeLayout.getLocationOnScreen(locationAnime);
                // y is made relative to the like layout's top on screen while x stays in screen
                // coordinates. For example, a button at (100, 900) sized 80×80 with the layout top
                // at 200 gives launch(140, 740).
                int x = location[0] + view.getWidth() / 2;
                int y = location[1] - locationAnime[1] + view.getHeight() / 2;
                mSuperLikeLayout.launch(x, y);
            }
        });
        // Runs after the topic and function views are set up; it needs videoItem for size, cover
        // and the video key.
        setVideoView();
        setLoacalValues();
        mInputKeyboardView.setValues(videoItem);
        mCommentView.setVideoItem(videoItem);
        mCommentView.setInputKeyboardView(mInputKeyboardView);
    }

    private void getTextImg(String trend_id) {
        GetPostDetailReqBean sub = new GetPostDetailReqBean();
        sub.setPet_id(AppConfig.getPetId());
        sub.setTrend_id(trend_id);
        RetrofitManager.getInstance().createService(ServerApi.class).getPostDetail(sub).compose(DeafaultTransformer.create()).subscribe(new DefaultObserver<VideoInfoBean>(this,false) {
            @Override
            public void onSuccess(ResponseBean<VideoInfoBean> response) {
                // A null payload shows the empty page; otherwise the page is shown and bound
                // before the first comment page is requested.
                videoItem = response.getData();
                if (videoItem != null) {
                    showNormalPage();
                    setValues();
                    mCommentView.getCommentList();
                } else
                    showEmptyPage();
            }

            @Override
            public void onBusFail(int status, String msg) {
                // Business and transport failures both show the error page; a null message becomes
                // "null".
                showErrorPage("" + msg);
            }

            @Override
            public void onFail(int status, String msg) {
                showErrorPage("" + msg);
            }
        });
    }

    @Override
    public void commitComment(String content) {
        // Empty or null input is ignored, so no blank comment is submitted.
        if (!TextUtils.isEmpty(content))
            mCommentView.commitComment(content);
    }

    @Override
    public boolean isCommentRequesting() {
        return mCommentView.isCommentRequesting();
    }

    @Override
    public boolean canSpeak() {
        return true;
    }

    @Override
    public void isScrollComment() {
        if (scrollState > 0) {
            mNestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    int[] location_1 = new int[2];
                    // State 1 leaves location at {0, 0}, so disY becomes minus the scroll view's
                    // screen top and the page scrolls up.
                    if (scrollState == 1) {
                    } else if (scrollState == 2) {
                        mCommentView.getLocationOnScreen(location);
                    }
                    mNestedScrollView.getLocationOnScreen(location_1);
                    // For example, with the comment view at screen y 1500 and the scroll view top
                    // at 300, disY is 1200.
                    int disY = location[1] - location_1[1];
                    // disY is used both as the fling velocity and as the smooth-scroll distance.
                    mNestedScrollView.fling(disY);
                    mNestedScrollView.smoothScrollBy(0, disY);
                    // Reset so later callbacks do not repeat the scroll.
                    scrollState = 0;
                }
            });
        }
    }

    @Override
    public void setScrollComment() {
        // Forces the comment-view target, whatever the intent requested.
        scrollState = 2;
        isScrollComment();
    }

    @Override
    public void showSecondComment(int position, GetCommentListResBean item) {
        commentPopupWindow = new SecondCommentPopupWindow(this, position, videoItem, mRootView, item, this);
        commentPopupWindow.show();
    }

    @Override
    public FragmentManager getMyFragmentManager() {
        return this.getSupportFragmentManager();
    }

    @Override
    public void onSecondCommentSuccess(int index, GetCommentListResBean.SubComment subComment) {
        mCommentView.onSecondCommentSuccess(index, subComment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here keeps playback from continuing while the screen is not in the foreground.
        pauseCurVideoView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start is called regardless of the earlier state, so a video the user paused also resumes
        // on return.
        continuePlayVideoView();
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before the base class tears the activity down.
        stopCurVideoView();
        super.onDestroy();
    }

    public void startCurVideoView() {
        if (!mVideoTextureView.isPlaying()) {
            // A paused player keeps its loaded path and position; in any other non-playing state
            // the path is set again from the video key with the service header.
            if (mVideoTextureView.getPlayerState() != PlayerState.PAUSED) {
                mVideoTextureView.setVideoPath(videoItem.getVideo_data().getKey(), QiNiuUtils.getHeader());
            }
            mVideoTextureView.start();
            // The play icon and duration badge are hidden only once playback is started.
            mPlayPauseImg.setVisibility(View.GONE);
            mDurationTxt.setVisibility(View.GONE);
        }
    }

    public void continuePlayVideoView() {
        if (mVideoTextureView != null) {
            mVideoTextureView.start();
        }
    }

    public void pauseCurVideoView() {
        if (mVideoTextureView != null) {
            mVideoTextureView.pause();
        }
    }

    public void stopCurVideoView() {
        if (mVideoTextureView != null) {
            mVideoTextureView.stopPlayback();
            // Restores the overlays that startCurVideoView hid.
            mCoverImage.setVisibility(View.VISIBLE);
            mPlayPauseImg.setVisibility(View.VISIBLE);
            mDurationTxt.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.topic_name_txt)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The topic text is only visible when topic_info exists, and a GONE view receives no
        // clicks.
        bundle.putString("topic_id", videoItem.getTopic_info().getTopic_id());
        PageController.getInstance().startActivity(mContext, TopicDetailActivity.class, bundle);
    }

    @Override
    public void onDeleteSuccess() {
        // RESULT_OK tells the caller the post was deleted so it can update its list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves portrait full screen and only closes the screen when not in it.
        if (mMediaController.isPortraitVideoAllScreen()) {
            mMediaController.portraitVideoRequestOrientation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void refreshPage() {
        getTextImg("" + mVid);
    }
}
