/*
 * Drives playback and item clicks for a vertical XRecyclerView feed that mixes video items and
 * post items. Construction sets a vertical LinearLayoutManager, a scroll listener and a slower
 * item animator; setList builds the MultiRecyclerAdapter on its first call and only hands over new
 * data after that. When a scroll comes to rest, autoPlayVideo picks the first item whose media is
 * fully on screen, makes it the current holder and queues a delayed message that reveals that
 * item's comment box. curViewHolder is the one shared playback slot that the start, pause, stop,
 * refresh and back-press methods act on. clickPosition remembers the item last opened or deleted,
 * so deletePost can remove it later.
 */
package com.weltetro.petplanet.ui.main.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.beans.videoinfo.UserBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.othermodules.imagebrowser.ImageBrowseActivity;
import com.weltetro.petplanet.ui.cview.CommentEditView;
import com.weltetro.petplanet.ui.main.VideoPlayerManager;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.MultiRecyclerAdapter;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.DynamicViewHolder;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderPost;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderVideo;
import com.weltetro.petplanet.ui.postdetail.PostDetailActivity;
import com.weltetro.petplanet.ui.videodetail.VideoDetailActivity;
import com.weltetro.petplanet.utils.FastClickUtils;
import com.weltetro.petplanet.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView内的视频播放
 */
public class VideoRecyclerViewHelper {
    private XRecyclerView recyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holder whose video counts as the current one, or null when nothing is current; autoplay,
     * play-button clicks and refreshPage replace or clear it.
     */
    private ViewHolderVideo curViewHolder;
    /**
     * Last video holder opened through toVideoDetail; it is compared with curViewHolder to decide
     * whether playback has to switch before the detail screen opens.
     */
    private ViewHolderVideo clickedViewHolder;
    private boolean isChanging;
    /**
     * Activity resolved from the RecyclerView's context; it builds the layout manager and adapter,
     * creates intents and supplies the orientation read in onBackPressed.
     */
    private Activity context;
    private OnPageListener listener;
    /**
     * Stays -1 until an item is opened or reports a deletion; deletePost passes whatever value it
     * holds to the adapter.
     */
    private int clickPosition = -1;
    private MultiRecyclerAdapter multiRecyclerAdapter;

    //从详情返回的时候传过去的参数
    public static final int DELETE_POST_REQUEST_CODE = 200;

    public VideoRecyclerViewHelper(XRecyclerView recyclerView, OnPageListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        // The Activity must be resolved before init runs, because init builds the
        // LinearLayoutManager from it.
        context = SystemUtils.findActivity(recyclerView.getContext());
        init();
    }

    /**
     * Forwarded to the MultiRecyclerAdapter constructor; with the two-argument constructor it
     * keeps its default of 0.
     */
    private int pageType;

    public VideoRecyclerViewHelper(XRecyclerView recyclerView, OnPageListener listener, int pageType) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.pageType = pageType;

        context = SystemUtils.findActivity(recyclerView.getContext());
        init();
    }

    private void init() {
        mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll delta is forwarded, so the listener has to be non-null from
                // construction onward; it is called here without a check.
                listener.onRecyclerViewScrolled(dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                // Any change of scroll state cancels a queued comment-box reveal. The box
                // therefore shows only for an item that stays in focus for the full 3 seconds
                // after scrolling stops.
                mHandler.removeMessages(0);
                switch (scrollState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滚动时
                        autoPlayVideo();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });

        this.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                final RecyclerView.ViewHolder childViewHolder = VideoRecyclerViewHelper.this.recyclerView.getChildViewHolder(view);
                if (childViewHolder instanceof ViewHolderPost) {
                    final ViewHolderPost viewHolderPost = (ViewHolderPost) childViewHolder;
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Add and remove animations run for 500 ms, so the removal started by deletePost animates
        // over half a second.
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        recyclerView.setItemAnimator(animator);
    }

    /**
     * 停止时释放视频
     */
    private void stopPlay() {
        if (curViewHolder != null) {
            Rect rect = new Rect();
            curViewHolder.mVideoTextureView.getLocalVisibleRect(rect);
            if (rect.top != 0 || rect.bottom <= curViewHolder.mVideoTextureView.getHeight()) {
                stopCurVideoView();
                curViewHolder = null;
            }
        }
    }

    /**
     * 滚动停止时自动播放
     * 遍历当前屏幕上可见的Item，找到第一个视频完全显示在屏幕中的View.
     */
    private void autoPlayVideo() {
        // Nothing is picked when there is no adapter, when the adapter is empty or while a
        // pull-to-refresh runs, so playback never starts in the middle of a refresh.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0 || recyclerView.isRefreshing()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Counts both ends of the range: with first 3 and last 5 the loop visits positions 3,
            // 4 and 5.
            int visibleCount = lastVisibleItem - firstVisibleItem + 1;
            for (int i = 0; i < visibleCount; i++) {
                View itemView = linearLayoutManager.findViewByPosition(firstVisibleItem + i);
                if (itemView == null) {
                    continue;
                }
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
                // Only DynamicViewHolder items can be chosen; rows of any other type are passed
                // over.
                if (!(viewHolder instanceof DynamicViewHolder)) {
                    continue;
                }
                DynamicViewHolder dynamicViewHolder = (DynamicViewHolder) viewHolder;
                // The first fully visible item wins and the loop breaks. A partly visible item
                // above it that is still playing is stopped on the way down, while items below the
                // winner are never visited.
                if (dynamicViewHolder.isVideoAllVisibleOnScreen()) {
                    if (viewHolder instanceof ViewHolderVideo) {
                        ViewHolderVideo itemHolder = (ViewHolderVideo) viewHolder;
                        // Playback restarts only when the chosen position differs from the current
                        // holder's. A scroll that ends with the same video in view keeps it
                        // playing and queues no second reveal.
                        if (curViewHolder == null || curViewHolder.position != dynamicViewHolder.getPos()) {
                            stopCurVideoView();
                            curViewHolder = itemHolder;
                            startPlayVideoView();
                            //如果弹出的评论框没有显示就过几秒显示评论框
                            if (!itemHolder.videoItem.isCommentEdtShow()) {
                                // Message code 0 carries the holder to mHandler. It fires after
                                // 3000 ms unless the next scroll-state change removes it first.
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = itemHolder;
                                mHandler.sendMessageDelayed(msg, 3000);
                            }
                        }
                    } else if (viewHolder instanceof ViewHolderPost) {
                        ViewHolderPost itemHolder = (ViewHolderPost) viewHolder;
                        // A fully visible post takes focus: the current video is stopped and the
                        // slot is cleared, so nothing plays while a post is chosen.
                        stopCurVideoView();
                        curViewHolder = null;
                        //如果弹出的评论框没有显示就过几秒显示评论框
                        if (!itemHolder.videoItem.isCommentEdtShow()) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = itemHolder;
                            mHandler.sendMessageDelayed(msg, 3000);
                        }
                    }
                    break;
                } else {
                    if (dynamicViewHolder.isPlaying()) {
                        dynamicViewHolder.stopCurVideoView();
                    }
                }
            }
        }
    }


    /**
     * handler延迟显示评论框
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The bean is marked as shown before the view is revealed, so autoPlayVideo's
            // isCommentEdtShow check stops queuing another reveal when the item comes back into
            // focus.
            if (msg.obj instanceof ViewHolderVideo) {
                ViewHolderVideo itemHolder = (ViewHolderVideo) msg.obj;
                itemHolder.videoItem.setCommentEdtShow(true);
                showCommentEdt(itemHolder.mCommentEditView);
            } else if (msg.obj instanceof ViewHolderPost) {
                ViewHolderPost itemHolder = (ViewHolderPost) msg.obj;
                itemHolder.videoItem.setCommentEdtShow(true);
                showCommentEdt(itemHolder.mCommentEditView);
            }
        }
    };

    /**
     * 显示评论框
     *
     * @param mCommentEditView
     */
    private void showCommentEdt(CommentEditView mCommentEditView) {
        mCommentEditView.setVisibility(View.VISIBLE);
    }

    public void setList(List<VideoInfoBean> list) {
        // The click callbacks and the adapter are created once; later calls only pass the new list
        // to the existing adapter.
        if (multiRecyclerAdapter == null) {
            multiRecyclerAdapter = new MultiRecyclerAdapter(context, list,
                    new MultiRecyclerAdapter.OnClickListener() {

                        @Override
                        public void onDeleteSuccess(int position) {
                            // The position is stored first because deletePost reads it from
                            // clickPosition.
                            clickPosition = position;
                            deletePost();
                        }

                        @Override
                        public void onMoreClickListener(int position) {
                        }

                        @Override
                        public void toVideoDetail(ViewHolderVideo viewhHolder, int followNums, int position) {
                            //判断按钮是否是快速点击
                            if (FastClickUtils.isFastClick()) {
                                return;
                            }

                            clickPosition = position;
                            clickedViewHolder = viewhHolder;
                            // Three cases. With no current holder, the clicked one becomes current
                            // and starts. With the same holder, playback simply continues. With a
                            // different holder, the current one is paused and the clicked one
                            // starts, but curViewHolder keeps pointing at the paused holder.
                            if (curViewHolder == null) {
                                curViewHolder = viewhHolder;
                                startPlayVideoView();

                                // In every case the video layout of the holder now playing is
                                // handed to the VideoPlayerManager singleton before the detail
                                // screen opens.
                                VideoPlayerManager.getInstance().setVideoTextureView(curViewHolder.mVideoLayout);
                            } else {
                                //点击的是否为当前播放的视频
                                if (curViewHolder.equals(clickedViewHolder)) {
                                    VideoPlayerManager.getInstance().setVideoTextureView(curViewHolder.mVideoLayout);
                                } else {
                                    curViewHolder.pauseCurVideoView();
                                    startPlayVideoView(clickedViewHolder);

                                    VideoPlayerManager.getInstance().setVideoTextureView(clickedViewHolder.mVideoLayout);
                                }
                            }

                            Intent intent = new Intent(context, VideoDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // followNums travels under the key "scrollState" and the trend id
                            // under "vid"; the post branch below uses the same keys.
                            bundle.putInt("scrollState", followNums);
                            bundle.putString("vid", viewhHolder.videoItem.getTrend_id());
                            intent.putExtras(bundle);
                            // Launched through the listener with DELETE_POST_REQUEST_CODE, so the
                            // result returns to the host and not to this helper.
                            listener.startActivityForResult(intent, DELETE_POST_REQUEST_CODE);
                        }

                        @Override
                        public void toPostDetail(ViewHolderPost viewhHolder, int followNums, int position) {
                            //判断按钮是否是快速点击
                            if (FastClickUtils.isFastClick()) {
                                return;
                            }
                            // Only the position is recorded for posts; playback state is not
                            // touched before the detail screen opens.
                            clickPosition = position;
                            Intent intent = new Intent(context, PostDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("vid", viewhHolder.videoItem.getTrend_id() + "");
                            bundle.putInt("scrollState", followNums);
                            intent.putExtras(bundle);
                            listener.startActivityForResult(intent, DELETE_POST_REQUEST_CODE);
                        }

                        @Override
                        public void onPlayBtnClick(ViewHolderVideo itemHolder) {
                            // A manual play uses the same stop, assign, start order as autoplay,
                            // so the listener's onVideoStop fires for the replaced holder.
                            stopCurVideoView();
                            curViewHolder = itemHolder;
                            startPlayVideoView();
                        }

                        @Override
                        public void doAnim(View view, int[] position, int fromType) {
                            listener.doAnim(view, position, fromType);
                        }

                        @Override
                        public void onPreviewImg(ArrayList<PictureDataBean> img_urls, int position, View view) {
                            ImageBrowseActivity.jump(context, img_urls, position);
                        }

                        @Override
                        public void onUserClick(UserBean user) {

                        }

                        @Override
                        public FragmentManager getMyFragmentManager() {
                            return listener.getMyFragmentManager();
                        }

                    }, pageType );

            recyclerView.setAdapter(multiRecyclerAdapter);
        } else {
            multiRecyclerAdapter.setList(list);
        }
    }


    /**
     * 开始播放指定viewHolder的视频
     *
     * @param viewHolderVideo
     */
    public void startPlayVideoView(ViewHolderVideo viewHolderVideo) {
        // Starts the given holder without making it current, which is why later stop and pause
        // calls still act on the old curViewHolder.
        if (viewHolderVideo != null)
            viewHolderVideo.startCurVideoView();
    }

    public void startPlayVideoView() {
        if (curViewHolder != null)
            curViewHolder.startCurVideoView();
    }

    public void continuePlayVideoView() {
        if (curViewHolder != null)
            curViewHolder.continuePlayVideoView();
    }

    public void pauseCurVideoView() {
        if (curViewHolder != null)
            curViewHolder.pauseCurVideoView();
    }

    public void stopCurVideoView() {
        if (curViewHolder != null) {
            // The listener is notified while the holder is still set and before it stops; callers
            // that switch videos reassign curViewHolder afterwards.
            if (listener != null)
                listener.onVideoStop(curViewHolder);
            curViewHolder.stopCurVideoView();
        }
    }

    /**
     * 返回键
     *
     * @return true的时候才执行finish();
     */
    public boolean onBackPressed() {
        //横屏的时候切换为竖屏
        if (curViewHolder != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the back press only asks the media controller to change orientation and
            // returns false, so the caller must not finish.
            curViewHolder.mMediaController.requestOrientation();
            return false;
        }

        //竖屏但视频全屏的时候
        if (curViewHolder != null && curViewHolder.mMediaController.isPortraitVideoAllScreen() ) {
            // A portrait video filling the screen is first taken out of that state, and again the
            // back press is consumed.
            curViewHolder.mMediaController.portraitVideoRequestOrientation();
            return false;
        }

        // Returns true only when no current holder is in landscape or in portrait full screen.
        return true;
    }


    /**
     * Callbacks supplied by the host screen: scroll deltas, stop notices, activity launches,
     * animations and the FragmentManager the adapter requests.
     */
    public interface OnPageListener {
        void onRecyclerViewScrolled(int dx, int dy);

        void onVideoStop(ViewHolderVideo viewHolderVideo);

        void startActivityForResult(Intent intent, int requestCode);

        void onPostRead(ViewHolderPost viewhHolder);

        void doAnim(View view, int[] position, int fromType);

        FragmentManager getMyFragmentManager();
    }

    /*刷新界面*/
    public void refreshPage() {
        // Clearing the slot after stopping makes the next autoplay treat any fully visible video
        // as new, so it restarts and queues its reveal.
        stopCurVideoView();
        curViewHolder = null;
    }

    /*删除点击位置的帖子*/
    public void deletePost() {
        if (multiRecyclerAdapter != null) {
            // Removes the item at the stored clickPosition and passes along the XRecyclerView's
            // header count; before the adapter exists nothing happens.
            multiRecyclerAdapter.deletePost(clickPosition, recyclerView.getHeaderSize());
        }
    }
}
