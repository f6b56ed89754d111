/*
 * A press-and-hold voice recorder panel that records MP3 clips and then hands them to a player
 * view. A touch on the record image starts a delayed start message on the Handler; releasing it
 * posts a stop message, and a countdown timer stops the recording itself when the maximum length
 * is reached. When the recorder reports the finished file, the Handler passes its path to the
 * CustomVoiceView. When that view reports the clip's length, the listener receives it. The
 * Handler's message codes are the shared control path, and mp3Path holds the current clip between
 * them.
 */
package com.weltetro.petplanet.othermodules.keyboard.qq;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.common.utils.DateUtils;
import com.common.utils.Log;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.eventbus.VideoStatusEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.othermodules.lame.Mp3Recorder;
import com.weltetro.petplanet.ui.cview.CustomVoiceView;
import com.weltetro.petplanet.utils.CountDownTimerUtil;
import com.weltetro.petplanet.widget.VoicePlayer;

import java.io.File;
import java.io.IOException;

public class VoiceView extends RelativeLayout {
    @BindView(R.id.record_img)
    ImageView recordImg;
    @BindView(R.id.lottie_animation)
    LottieAnimationView mLottieAnimationView;
    @BindView(R.id.record_txt)
    TextView recordTxt;
    @BindView(R.id.record_layout)
    RelativeLayout recordLayout;
    @BindView(R.id.record_finished_layout)
    LinearLayout recordFinishedLayout;
    @BindView(R.id.rerecord_txt)
    TextView rerecordTxt;
    @BindView(R.id.record_duration)
    TextView recordDuration;
    @BindView(R.id.voice_view)
    CustomVoiceView mVoiceView;


    private Mp3Recorder mp3Recorder;
    /**
     * Field initializers run after super(), so getContext() already works here; the constructor
     * then appends a per-day subfolder to this base.
     */
    private String filePath = getDiskCacheDir().getAbsolutePath() + "/voice/";
    private String fileName;
    private final String suffix = ".mp3";
    private long downTime;
    private OnRecordingListener listener;
    private CountDownTimerUtil countDownTimerUtil;
    //语音最大时长(毫秒)
    private int totalTime = 15 * 1000;
    /**
     * 0 shows the finished-clip layout after recording; any other value resets to the record
     * layout once the clip is prepared.
     */
    private int type = 0;

    /**
     * Type 1 allows 60 seconds, every other value 15 seconds; call it before a recording starts,
     * since startCount reads totalTime when the timer is built.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            totalTime = 60 * 1000;
        } else {
            totalTime = 15 * 1000;
        }
    }

    protected Context context;

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_keyboard_voice, this);
        ButterKnife.bind(this, this);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        // The folder name comes from the yyyyMMdd pattern, so clips from one day share one
        // directory, created here if absent.
        filePath = filePath + DateUtils.getCurrentDate("yyyyMMdd") + "/";
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        init();

        // The player view reports the clip's length in milliseconds once prepared; the listener
        // must already be set or this call fails.
        mVoiceView.setOnMplayerPreparedListener(new CustomVoiceView.OnMPlayerPreparedListener() {
            @Override
            public void onPrepared(int endPosition) {
                // A clip of 1000 ms or less is rejected with a toast, e.g. 800 ms is dropped while
                // 1500 ms is passed on with mp3Path.
                if (endPosition > 1000) {
                    listener.onSuccess(mp3Path, endPosition);
                } else {
                    MyToast.getInstance().showToast(context, "时间太短");
                }
                if (type != 0) {
                    rerecordTxt.performClick();
                }
            }
        });
        videoStatusEvent = new VideoStatusEvent();
    }

    private VideoStatusEvent videoStatusEvent;

    /**
     * The same event object is mutated and re-sent each time, so subscribers receive one shared
     * instance whose status is 1 on start and 0 on stop.
     */
    private void sendMsg(int status) {
        videoStatusEvent.setStatus(status);
        EventBusUtils.sendEvent(videoStatusEvent);
    }

    public VoiceView(Context context) {
        this(context, null);
    }

    private String mp3Path;

    /**
     * Posting through the Handler lets a caller load an existing clip along the same path used
     * after a fresh recording.
     */
    public void setData(String mp3Path) {
        this.mp3Path = mp3Path;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = mp3Path;
        mHandler.sendMessage(msg);
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        recordImg.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        // Recording begins only after 200 ms, so a quick tap can cancel it before
                        // anything is recorded.
                        mHandler.sendEmptyMessageDelayed(3, 200);

                        if (mLottieAnimationView.getDrawable() != null) {
                            ((LottieDrawable) mLottieAnimationView.getDrawable()).start();
                        }

                        recordTxt.setText("松开结束");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Example: a 150 ms tap removes the pending message 3 and nothing is
                        // recorded, while a 900 ms hold posts message 4 to stop.
                        if ((System.currentTimeMillis() - downTime) > 200) {
                            mHandler.sendEmptyMessageDelayed(4, 0);
                        } else {
                            mHandler.removeMessages(3);
                        }

                        if (mLottieAnimationView.getDrawable() != null) {
                            ((LottieDrawable) mLottieAnimationView.getDrawable()).setProgress(0);
                            ((LottieDrawable) mLottieAnimationView.getDrawable()).stop();
                        }
                        recordTxt.setText("按住说");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        recordTxt.setText("松开结束");
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    public void startCount() {
        // The extra 200 ms matches the start delay so the last second still ticks; ticks arrive
        // once per second.
        countDownTimerUtil = new CountDownTimerUtil(totalTime + 200, 1000);
        countDownTimerUtil.setOnCountDownTimerListener(new CountDownTimerUtil.OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                recordDuration.setVisibility(View.VISIBLE);

                // Elapsed seconds are the limit minus whole seconds left, e.g. 15000 ms limit with
                // 12800 ms left gives 15 - 12 = 3, shown as 3"; at zero elapsed the label hides.
                long record_duration = millisUntilFinished / 1000;
                if (totalTime / 1000 - record_duration >= 1) {
                    recordDuration.setText(totalTime / 1000 - record_duration + "\"");
                } else {
                    recordDuration.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinsh() {
                recordDuration.setVisibility(View.GONE);
                // Reaching the limit stops the recording and resets the animation, like a release.
                stopRecord();
                if ((LottieDrawable) mLottieAnimationView.getDrawable() != null) {
                    ((LottieDrawable) mLottieAnimationView.getDrawable()).setProgress(0);
                    ((LottieDrawable) mLottieAnimationView.getDrawable()).stop();
                }
            }
        });
        countDownTimerUtil.start();
    }


    private void startRecord() {
        sendMsg(1);
        startCount();
        // Names use the HHmmss pattern, so two recordings in the same second share one path and
        // the later one replaces the earlier.
        fileName = DateUtils.getCurrentDate("HHmmss");
        final File file = new File(filePath, fileName + suffix);
        boolean isSuccess = file.mkdirs();
        if (!isSuccess) {
            Log.loge("Directory not created");
        }
        // Any file left at the target path is removed before the recorder writes to it.
        if (file.exists()) {
            file.delete();
        }
        mp3Recorder = new Mp3Recorder();
        // The finished path goes through the Handler so view updates run on the Handler's thread.
        mp3Recorder.setFinishListener(new Mp3Recorder.OnFinishListener() {
            @Override
            public void onFinish(String path) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = file.getAbsolutePath();
                mHandler.sendMessage(msg);
            }
        });
        mp3Recorder.startRecording(file);
    }

    //停止录音
    private void stopRecord() {
        mHandler.sendEmptyMessageDelayed(2, 500);
        try {
            // Status 0 tells event subscribers recording has ended, pairing with status 1 from
            // startRecord.
            sendMsg(0);
            mp3Recorder.stopRecording();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with no explicit Looper, so it runs on the thread that built the view; codes: 1 load
     * clip, 2 no action, 3 start, 4 stop.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Keeps the path so onVisibilityChanged and the prepared callback see the
                    // latest clip.
                    mp3Path = msg.obj.toString();
                    mVoiceView.setData(mp3Path);
                    if (type == 0) {
                        recordLayout.setVisibility(GONE);
                        recordFinishedLayout.setVisibility(VISIBLE);
                    }

                    break;
                case 2:
                    break;
                case 3:
                    startRecord();
                    break;
                case 4:
                    stopRecord();
                    // The timer is cancelled so onFinsh cannot stop the recorder a second time.
                    countDownTimerUtil.cancle();
                    break;
            }
        }
    };

    @OnClick(R.id.rerecord_txt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rerecord_txt:
                // Clearing the path makes onVisibilityChanged report no pending clip.
                mp3Path = "";
                VoicePlayer.getInstance().stop();
                recordDuration.setVisibility(GONE);
                recordLayout.setVisibility(VISIBLE);
                recordFinishedLayout.setVisibility(GONE);
                recordTxt.setText("按住说话");
                break;
        }
    }


    public void setRecordingListener(OnRecordingListener listener) {
        this.listener = listener;
    }

    public interface OnRecordingListener {
        void onSuccess(String filePath, int totalTime);

        void isShowSign(boolean status);
    }

    /**
     * @return 外部存储器可用时返回外部缓存目录，否则返回内部缓存目录
     */
    public File getDiskCacheDir() {
        // The external cache is used only when storage is mounted and the directory is non-null;
        // otherwise the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (getContext().getExternalCacheDir() != null) {
                return getContext().getExternalCacheDir();
            } else {
                return getContext().getCacheDir();
            }

        } else {
            return getContext().getCacheDir();
        }

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // While the panel is visible no sign is shown; once hidden, the sign shows only if a clip
        // path is kept.
        if (visibility == VISIBLE) {
            listener.isShowSign(false);
        } else {
            listener.isShowSign(!TextUtils.isEmpty(mp3Path));
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The shared player is stopped so playback does not outlive the panel.
        VoicePlayer.getInstance().stop();
    }
}
