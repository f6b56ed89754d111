/*
 * Captures 16 kHz mono 16-bit PCM from the microphone on a worker thread, encodes each chunk with
 * SimpleLame and appends the MP3 bytes to the given file. startRecording launches the thread,
 * which loops until stopRecording clears the flag. stopRecording then joins the thread and
 * rethrows any IOException it stored. The listener, when set, is called on the worker thread only
 * after a run with no error, and the join waits for it to return.
 */
package com.weltetro.petplanet.othermodules.lame;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.quaretor.SimpleLame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Records the microphone (16 kHz mono) on its own thread and writes it as MP3 through LAME.
 */
public class Mp3Recorder {
    static {
        System.loadLibrary("simplelame");
    }

    private static final int SAMPLE_RATE = 16000;
    /**
     * Volatile so the worker's loop sees the false that stopRecording writes from another thread.
     */
    private volatile boolean mRecording;
    private Thread mThread;
    private File mFile;
    /**
     * Set by the worker and read by stopRecording after join, which makes the worker's write
     * visible to it.
     */
    private IOException mError;
    private OnFinishListener mListener;

    public void setFinishListener(OnFinishListener listener) {
        mListener = listener;
    }

    public void startRecording(File file) {
        // A second start while recording is ignored, keeping one worker and one file.
        if (mRecording) {
            return;
        }
        mFile = file;
        mError = null;
        mRecording = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        });
        mThread.start();
    }

    private void record() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        // 1600 samples per read, a tenth of a second at 16000 Hz.
        short[] pcm = new short[SAMPLE_RATE / 10];
        // Room for one encoded chunk: 7200 + 1600 × 1.25 = 9200 bytes.
        byte[] mp3 = new byte[(int) (7200 + pcm.length * 1.25)];
        SimpleLame.init(SAMPLE_RATE, 1, SAMPLE_RATE, 32);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(mFile);
            audioRecord.startRecording();
            while (mRecording) {
                int read = audioRecord.read(pcm, 0, pcm.length);
                if (read > 0) {
                    out.write(mp3, 0, SimpleLame.encode(pcm, pcm, read, mp3));
                }
            }
            // Writes what the encoder still holds once the loop has ended.
            out.write(mp3, 0, SimpleLame.flush(mp3));
        } catch (IOException e) {
            mError = e;
        } finally {
            audioRecord.release();
            SimpleLame.close();
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                mError = e;
            }
        }
        if (mError == null && mListener != null) {
            mListener.onFinish(mFile.getAbsolutePath());
        }
    }

    /**
     * Waits until the file is complete; a failed write is thrown here.
     */
    public void stopRecording() throws IOException {
        mRecording = false;
        if (mThread != null) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                // The interrupt becomes an IOException subtype, so callers catch a single type.
                throw new InterruptedIOException();
            }
            mThread = null;
        }
        if (mError != null) {
            throw mError;
        }
    }

    public interface OnFinishListener {
        void onFinish(String path);
    }
}
