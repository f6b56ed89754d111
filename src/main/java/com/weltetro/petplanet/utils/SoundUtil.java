/*
 * Plays short ToneGenerator beeps for four app events through one lazily created singleton, unless
 * sound is off. The on/off state is read from preferences once, when the singleton is made. After
 * that it is kept only in memory.
 */
package com.weltetro.petplanet.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.weltetro.petplanet.app.MyApplication;

/**
 * 提示音，设置中可关闭（is_play_sound_open）
 */
public class SoundUtil {
    private static SoundUtil instance;
    private boolean isPlay;
    private ToneGenerator mToneGenerator;

    private SoundUtil() {
        // Defaults to on when the preference has never been written.
        isPlay = MySharedPreferences.getUserInfo(MyApplication.getInstance()).getBoolean("is_play_sound_open", true);
    }

    public static synchronized SoundUtil getInstance() {
        if (instance == null) {
            instance = new SoundUtil();
        }
        return instance;
    }

    /**
     * Changes only the in-memory flag and does not write the preference back.
     */
    public void setIsPlayStatusChange(boolean isPlay) {
        this.isPlay = isPlay;
    }

    /** 打赏 */
    public void playExceptionalSound() {
        play(ToneGenerator.TONE_PROP_ACK, 300);
    }

    /** 喂食 */
    public void playFeedSound() {
        play(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    /** 领取奖励 */
    public void playReceiveRewardsSound() {
        play(ToneGenerator.TONE_PROP_BEEP2, 300);
    }

    /** 发送消息 */
    public void playSendMsgSound() {
        play(ToneGenerator.TONE_PROP_PROMPT, 150);
    }

    private void play(int tone, int durationMs) {
        if (!isPlay) {
            return;
        }
        try {
            if (mToneGenerator == null) {
                // Created on the first sound and reused after that, at volume 80 on
                // ToneGenerator's 0 to 100 scale; a RuntimeException from creating or starting the
                // tone is caught, so a failed beep does not reach the caller.
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            mToneGenerator.startTone(tone, durationMs);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
