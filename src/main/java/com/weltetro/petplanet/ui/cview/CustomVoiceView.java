/*
 * Plays a voice clip through the shared VoicePlayer and broadcasts play state on the event bus as
 * a VideoStatusEvent. The three- and four-argument setData calls store the path and a tag built
 * from the id, and hide the view when the duration is not positive. The one-argument form prepares
 * the clip at once with tag "-100". That tag makes onPrepared report the duration to
 * OnMPlayerPreparedListener instead of starting playback. Playback stops when the window loses
 * focus or the view is detached.
 */
package com.weltetro.petplanet.ui.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.DateUtils;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.eventbus.VideoStatusEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.widget.AnimImageView;
import com.weltetro.petplanet.widget.VoicePlayer;

/**
 * 播放音频
 */
public class CustomVoiceView extends LinearLayout {
    @BindView(R.id.play_img)
    AnimImageView mPlayImg;
    @BindView(R.id.receive_duration_txt)
    TextView mReceiveDurationTxt;
    @BindView(R.id.send_duration_txt)
    TextView mSendDurationTxt;
    @BindView(R.id.root_view)
    LinearLayout mRootView;

    /**
     * 语音路径
     */
    private String voicePath;

    private OnMPlayerPreparedListener listener;

    /**
     * 唯一标识，用于播放语音时判断是否是同一个播放器界面，同一个语音
     */
    private String tagId;

    /**
     * The same event object is sent every time, with its status overwritten before each send.
     */
    private VideoStatusEvent videoStatusEvent;

    private int[] animPosArr = new int[]{5, 10, 15};

    public CustomVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_voice, this, true);
        ButterKnife.bind(this, this);
        videoStatusEvent = new VideoStatusEvent();
    }

    /**
     * @param voicePath {String} 语音路径
     * @param voiceTime {int} 语音时长
     * @param id        {int} 唯一标识
     * @param position  {int} 1：列表专用、不需要点击
     */
    public void setData(String voicePath, int voiceTime, int id, int position) {
        if (voiceTime > 0) {
            // A position of 1 removes the root view's background; any other value leaves the
            // background unchanged.
            if (position == 1) {
                animPosArr = new int[]{20, 40, 60};
                // 列表专用、不需要点击
                mRootView.setBackground(null);
            }
            setVisibility(VISIBLE);
            this.voicePath = voicePath;
            // The id becomes the string tag passed to VoicePlayer.prepare with this path.
            tagId = "" + id;
            initData(voiceTime);
        } else {
            setVisibility(GONE);
        }
    }

    public void setData(String voicePath, int voiceTime, int id) {
        if (voiceTime > 0) {
            setVisibility(VISIBLE);
            this.voicePath = voicePath;
            tagId = "" + id;
            initData(voiceTime);
        } else {
            setVisibility(GONE);
        }
    }

    public void setData(String voicePath) {
        setVisibility(VISIBLE);
        this.voicePath = voicePath;
        tagId = "-100";
        // Preparation starts right away, without a tap, so the duration can be learned from the
        // player.
        onViewClicked();
    }

    private void initData(int time) {
        setDuration(time);
    }

    /**
     * 点击播放语音
     */
    @OnClick(R.id.root_view)
    public void onViewClicked() {
        VoicePlayer.getInstance().prepare(voicePath, tagId, new VoicePlayer.MediaPlayerListener() {
            @Override
            public void onPrepared(int i) {
                // The callback reads tagId when it fires. After the "-100" preparation the tag
                // becomes "-1", so the next tap prepares with "-1" and reaches the start branch,
                // which plays the clip.
                if (tagId.equals("-100")) {
                    // 准备完毕
                    initData(DateUtils.ms2s(i));
                    if (listener != null) {
                        listener.onPrepared(i);
                    }
                    tagId = "-1";
                } else {
                    VoicePlayer.getInstance().start();
                }
            }

            @Override
            public void onStart() {
                // Status 1 is sent when playback starts, and 0 on pause, stop or completion.
                sendMsg(1);
                startVoicePlayAnimation();
            }

            @Override
            public void onPause() {
                sendMsg(0);
                stopVoicePlayAnimation();
            }

            @Override
            public void onStop() {
                sendMsg(0);
                stopVoicePlayAnimation();
            }

            @Override
            public void onCompletion() {
                sendMsg(0);
                stopVoicePlayAnimation();
            }
        });
    }

    private void sendMsg(int status) {
        videoStatusEvent.setStatus(status);
        EventBusUtils.sendEvent(videoStatusEvent);
    }

    public void setDuration(int t) {
    }

    public void startVoicePlayAnimation() {
    }

    private void stopVoicePlayAnimation() {
    }

    public void setOnMplayerPreparedListener(OnMPlayerPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus stops the shared player before the superclass handles the change.
        if (!hasWindowFocus) {
            VoicePlayer.getInstance().stop();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is stopped before the view leaves the window.
        VoicePlayer.getInstance().stop();
        super.onDetachedFromWindow();
    }

    public interface OnMPlayerPreparedListener {
        void onPrepared(int duration);
    }
}
