/*
 * Binds one video post into a feed list row and drives the row's inline player. bindViewData
 * stores the item and its position, then loads the cover and sizes the video frame from the
 * video's width and height. It also wires the user, action, comment-edit and comment-list views so
 * their events go back to the adapter listener with this holder and the bound position. init
 * configures the texture view once per holder, and the start, continue, pause and stop methods
 * then act on that player. getPos and isVideoAllVisibleOnScreen let the caller decide which row's
 * video should play.
 */
package com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.utils.DensityUtils;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.qiniu.QiNiuUtils;
import com.weltetro.petplanet.othermodules.qiniu.views.MyVideoTextureView;
import com.weltetro.petplanet.othermodules.qiniu.views.VideoController;
import com.weltetro.petplanet.ui.cview.CommentEditView;
import com.weltetro.petplanet.ui.cview.ListCommentView;
import com.weltetro.petplanet.ui.cview.PostFunctionView;
import com.weltetro.petplanet.ui.cview.UserView;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.MultiRecyclerAdapter;
import com.weltetro.petplanet.ui.topicdetail.TopicDetailActivity;
import com.weltetro.petplanet.utils.OnDoubleClickListener;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.Utils;
import com.weltetro.petplanet.widget.CornerImageView;
import com.weltetro.petplanet.widget.FolderTextView;
import com.pili.pldroid.player.PlayerState;

import java.util.List;

public class ViewHolderVideo extends BaseViewHolder<VideoInfoBean> implements DynamicViewHolder {
    @BindView(R.id.type_title_name_txt)
    TextView mTypeTitleNameTxt;
    @BindView(R.id.top_layout)
    LinearLayout mTopLayout;
    @BindView(R.id.user_view)
    UserView mUserView;
    @BindView(R.id.title_txt)
    public FolderTextView mTitleTxt;
    @BindView(R.id.bg_img)
    ImageView mBgImg;
    @BindView(R.id.video_texture_view)
    public MyVideoTextureView mVideoTextureView;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.cover_image)
    CornerImageView mCoverImage;
    @BindView(R.id.loading_view)
    LinearLayout mLoadingView;
    @BindView(R.id.play_pause_img)
    ImageView mPlayPauseImg;
    @BindView(R.id.duration_txt)
    TextView mDurationTxt;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.vp_title_txt)
    TextView mVpTitleTxt;
    @BindView(R.id.video_title_layout)
    LinearLayout mVideoTitleLayout;
    @BindView(R.id.controller_stop_play)
    ImageButton mControllerStopPlay;
    @BindView(R.id.controller_current_time)
    TextView mControllerCurrentTime;
    @BindView(R.id.controller_progress_bar)
    SeekBar mControllerProgressBar;
    @BindView(R.id.controller_end_time)
    TextView mControllerEndTime;
    @BindView(R.id.all_screen_img)
    ImageButton mAllScreenImg;
    @BindView(R.id.media_controller)
    public VideoController mMediaController;
    @BindView(R.id.video_layout)
    public FrameLayout mVideoLayout;
    @BindView(R.id.video_frame_layout)
    public FrameLayout mVideoFrameLayout;
    @BindView(R.id.topic_name_txt)
    TextView mTopicNameTxt;
    @BindView(R.id.list_comment_view)
    ListCommentView mListCommentView;
    @BindView(R.id.item_layout)
    LinearLayout mItemLayout;
    @BindView(R.id.root_view)
    public LinearLayout mRootView;
    @BindView(R.id.post_function_view)
    PostFunctionView mPostFunctionView;
    @BindView(R.id.comment_edit_view)
    public CommentEditView mCommentEditView;
    /**
     * Used for cover loading, screen width and dp conversion, and for starting the topic screen.
     */
    private Context context;

    private int pageType = 0;
    private MultiRecyclerAdapter.OnClickListener listener;
    /**
     * The row's layout resource id, exposed for the adapter.
     */
    public static final int TYPE_VIDEO = R.layout.item_community_detail_video;
    /**
     * Set by bindViewData; the play and click handlers read it, so they only work after a bind.
     */
    public VideoInfoBean videoItem;


    /**
     * List index from the latest bind; getPos returns it and the listener callbacks report it.
     */
    public int position = 0;

    /**
     * Views must be bound before init, because init configures the bound player and controller
     * views.
     */
    public ViewHolderVideo(Context context, View itemView, MultiRecyclerAdapter.OnClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        init(context, listener);
    }

    /**
     * Same as the other constructor, but also records pageType.
     */
    public ViewHolderVideo(Context context, View itemView, MultiRecyclerAdapter.OnClickListener listener, int pageType) {
        super(itemView);
        this.pageType = pageType;
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        init(context, listener);
    }


    /**
     * Runs only when nothing is playing. It sets a new path unless the player is PAUSED, so a
     * paused video resumes from where it was instead of reloading. With no video_data it calls
     * start without setting a path. It shows the loading view and hides the play icon and duration
     * label.
     */
    public void startCurVideoView() {
        if (!mVideoTextureView.isPlaying()) {
            if (videoItem.getVideo_data() != null && mVideoTextureView.getPlayerState() != PlayerState.PAUSED) {
                mVideoTextureView.setVideoPath(videoItem.getVideo_data().getKey(), QiNiuUtils.getHeader());
            }
            mLoadingView.setVisibility(View.VISIBLE);
            mVideoTextureView.start();
            mPlayPauseImg.setVisibility(View.GONE);
            mDurationTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes playback without setting a path or touching the overlays, unlike startCurVideoView.
     */
    public void continuePlayVideoView() {
        if (mVideoTextureView != null && !mVideoTextureView.isPlaying()) {
            mVideoTextureView.start();
        }
    }

    /**
     * Leaves the cover, play icon and duration hidden, so the row still looks mid-play.
     */
    public void pauseCurVideoView() {
        if (mVideoTextureView != null) {
            mVideoTextureView.pause();
        }
    }

    /**
     * Restores the cover, play icon and duration so the row looks unplayed again. The null check
     * covers a holder whose bindings were cleared.
     */
    @Override
    public void stopCurVideoView() {
        if (mVideoTextureView != null) {
            mVideoTextureView.stopPlayback();
            mCoverImage.setVisibility(View.VISIBLE);
            mPlayPauseImg.setVisibility(View.VISIBLE);
            mDurationTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false once the bindings are cleared, not only when playback is idle.
     */
    @Override
    public boolean isPlaying() {
        return mVideoTextureView != null && mVideoTextureView.isPlaying();
    }

    /**
     * Sets up the player once per holder. It loops the video, shows mLoadingView while buffering,
     * shows mCoverImage as the cover view, and keeps the screen on during playback.
     */
    private void init(final Context context, final MultiRecyclerAdapter.OnClickListener listener) {
        mVideoTextureView.setAVOptions(QiNiuUtils.createAVOptions());
        mVideoTextureView.setMediaController(mMediaController);
        mVideoTextureView.setDisplayAspectRatio(1);
        mVideoTextureView.setBufferingIndicator(mLoadingView);
        mVideoTextureView.setLooping(true);
        mVideoTextureView.setKeepScreenOn(true);
        mVideoTextureView.setCoverView(mCoverImage);
        mMediaController.setMediaControllerVisible(true);
        // A double tap toggles play and pause. A single tap while playing either requests the
        // controller's portrait full-screen orientation or, if already in that mode, shows its
        // pop. When nothing is playing, the tap asks the adapter to play this holder.
        mVideoLayout.setOnClickListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if (mVideoTextureView.isPlaying()) {
                    mVideoTextureView.pause();
                } else {
                    mVideoTextureView.start();
                }
            }

            @Override
            public void onSingleClick() {
                if (mVideoTextureView.isPlaying()) {
                    if (mMediaController.isPortraitVideoAllScreen() == false) {
                        mMediaController.portraitVideoRequestOrientation();
                    } else {
                        mMediaController.showPop();
                    }
                } else {
                    listener.onPlayBtnClick(ViewHolderVideo.this);
                }

            }
        }));
    }


    /**
     * Reads the item at position from the list. All callbacks below capture this final position,
     * so they report the index this holder had when it was bound.
     */
    @Override
    public void bindViewData(List<VideoInfoBean> mbaseItems, final int position, final boolean isSelect, boolean isVisibility) {

        this.position = position;
        videoItem = mbaseItems.get(position);
        // If the cover load fails, a placeholder goes into both the cover image and the background
        // image.
        GlideManager.getInstance().loadBitmapSync(context, videoItem.getCover() + "", new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                mCoverImage.setImageBitmap(bitmap);
            }


            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                mCoverImage.setImageResource(R.drawable.icon_bitmap);
                mBgImg.setImageResource(R.drawable.icon_bitmap);
                super.onLoadFailed(errorDrawable);
            }
        });


        // The duration label is only updated when video_data exists.
        if (videoItem.getVideo_data() != null) {
            mDurationTxt.setText(Utils.formatTime(videoItem.getVideo_data().getVlength()) + "");
        }
        // Without video_data the frame keeps whatever layout size it had from an earlier bind.
        if (videoItem.getVideo_data() != null) {
            setVideoSize(videoItem);
        }
        mUserView.setValues(videoItem);
        mUserView.setViewListener(new UserView.UserViewListener() {
            @Override
            public void onDeleteSuccess() {
                listener.onDeleteSuccess(position);
            }
        });
        mPostFunctionView.setData(videoItem);
        // Tapping comment opens the detail screen with mode 2, the same mode the comment list
        // uses.
        mPostFunctionView.setCallBack(new PostFunctionView.CallBack() {
            @Override
            public void onCommentClick() {
                listener.toVideoDetail(ViewHolderVideo.this, 2, position);
            }

            @Override
            public void doFeedAnim(View target, int[] startLocation) {
                listener.doAnim(target, startLocation, position);
            }
        });

        if (videoItem.getTopic_info() != null) {
            mTopicNameTxt.setVisibility(View.VISIBLE);
            mTopicNameTxt.setText("#" + videoItem.getTopic_info().getTitle());
        } else {
            mTopicNameTxt.setVisibility(View.GONE);
        }
        // Visibility follows the item's own flag, so a recycled row does not keep another item's
        // state.
        if (videoItem.isCommentEdtShow()) {
            mCommentEditView.setVisibility(View.VISIBLE);
        } else {
            mCommentEditView.setVisibility(View.GONE);
        }
        mCommentEditView.setData(videoItem);
        // A posted comment is appended to this item's comment list, and the list view, which shows
        // the same item, is refreshed.
        mCommentEditView.setOnCommentSuccessListener(new CommentEditView.OnCommentSuccessListener() {
            @Override
            public void onCommentSuccess(GetCommentListResBean response) {
                videoItem.getComment().add(response);
                mListCommentView.refresh();
            }

            @Override
            public FragmentManager getMyFragmentManager() {
                return listener.getMyFragmentManager();
            }
        });
        mListCommentView.setList(videoItem);
        mListCommentView.setOnClickListener(new ListCommentView.OnViewClickListener() {
            @Override
            public void toDetail() {
                listener.toVideoDetail(ViewHolderVideo.this, 2, position);
            }
        });
        // 视频标题
        if (!TextUtils.isEmpty(videoItem.getTitle())) {
            mTitleTxt.setVisibility(View.VISIBLE);
            mTitleTxt.setText("" + videoItem.getTitle());
        } else {
            mTitleTxt.setVisibility(View.GONE);
        }

        // Tags the root view with the bound index.
        mRootView.setTag(position);

    }

    /**
     * Landscape example: w=1280, h=720, display 1080 and 30dp=90px give bl=0.5625 and height
     * (1080-90)*0.5625 = 556 (truncated), with width MATCH_PARENT. Portrait example: w=720, h=1280
     * give height 1080 and width 1080*0.5625 = 607. Square videos take the else branch and become
     * displayWidth by displayWidth. If both sizes are 0, 0/0 is NaN and casts to width 0. A failed
     * cast of the layout params is caught and printed.
     */
    private void setVideoSize(VideoInfoBean video) {
        try {
            float w = video.getVideo_data().getWidth();
            float h = video.getVideo_data().getHeight();
            int displayWidth = Utils.getDisplayWidth(context);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVideoFrameLayout.getLayoutParams();
            if (w > h) {//横屏视频
                float bl = h / w;
                int videoH = (int) ((displayWidth - DensityUtils.Dp2px(context, 30)) * bl);
                layoutParams.height = videoH;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mVideoFrameLayout.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = displayWidth;
                float bl = w / h;
                int videoW = (int) (displayWidth * bl);
                layoutParams.width = videoW;
                mVideoFrameLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item, root and title taps open the detail screen with mode 0. A topic tap starts the topic
     * screen with its id; the topic label is only visible when topic_info is non-null.
     */
    @OnClick({R.id.item_layout, R.id.topic_name_txt, R.id.root_view, R.id.title_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_layout:
            case R.id.root_view:
            case R.id.title_txt:
                listener.toVideoDetail(ViewHolderVideo.this, 0, position);
                break;
            case R.id.topic_name_txt:
                Bundle bundle = new Bundle();
                bundle.putString("topic_id", videoItem.getTopic_info().getTopic_id());
                PageController.getInstance().startActivity(context, TopicDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    public int getPos() {
        return position;
    }

    /**
     * getLocalVisibleRect returns false when the view is fully off-screen. When fully shown, top=0
     * and bottom=height, so the check passes. If clipped at the top (height 600, top 100, bottom
     * 600), 600 != 500 and it fails. If clipped at the bottom (top 0, bottom 400), 400 != 600 and
     * it fails.
     */
    @Override
    public boolean isVideoAllVisibleOnScreen() {
        Rect rect = new Rect();
        int height = mVideoTextureView.getMeasuredHeight();
        if (mVideoTextureView.getLocalVisibleRect(rect) && rect.bottom == height - rect.top) {
            //视频完整显示
            return true;
        } else {
            return false;
        }
    }
}
