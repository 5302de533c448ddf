/*
 * Measures microphone loudness on a background thread and exposes it as a single float. A static
 * block first picks a sample rate by trying 16000 Hz, then 8000 Hz, keeping the first rate at
 * which a test recorder initializes, with 16000 as the fallback. start2 launches a thread that
 * runs run(), which opens the recorder, reads blocks until stop clears running, and stores each
 * block's level in decibels. Negative values of level mark states instead of readings, and start2
 * checks them to decide whether a new thread may start.
 */
package com.aldalin.sixgame.common.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.log.Logger;

/**
 * 录音器，用于检测音量大小。
 */
public class AudioRecorder implements Runnable {

    //采样率
    private static final int candidateRates[] = {16000, 8000};
    private static int sampleRate;
    /**
     * 20ms 16位单声道音频的字节数
     **/
    private static int bufferSize;
    static {
        for (int i = 0; i < candidateRates.length; i++) {
            int rate = candidateRates[i];
            try {
                int size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // This local is the test recorder's buffer, eight times the minimum size; the
                // static bufferSize is set only by setSampleRate.
                int bufferSize = size * 8;
                if (size != AudioRecord.ERROR && size != AudioRecord.ERROR_BAD_VALUE) {
                    AudioRecord testRecord = null;
                    try {
                        testRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                                rate,
                                AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT,
                                bufferSize);
                        // The first rate whose test recorder initializes wins, so 8000 is tried
                        // only when 16000 fails or throws.
                        if (testRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            setSampleRate(rate);
                            break;
                        }
                    } finally {
                        // The test recorder is released even on success, because initRecorder
                        // builds its own recorder later.
                        if (testRecord != null) {
                            testRecord.release();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
        // If neither rate worked, 16000 is used anyway, and initRecorder will then report failure.
        if (sampleRate == 0) {
            setSampleRate(16000);
        }
    }

    /**
     * Written by stop on the caller's thread and read by the loop in run on the recorder thread.
     */
    private volatile boolean running = false;
    private AudioRecord recorder = null;
    private boolean initialized = false;

    //分贝浮点数
    private float level = NO_LEVEL;

    private static void setSampleRate(int rate) {
        sampleRate = rate;
        // Bytes in 20 ms of 16-bit mono audio: 16000 * 16 / 8 / 50 = 640, or 320 at 8000 Hz.
        bufferSize = sampleRate * 16 / 8 / 50;
    }

    private boolean initRecorder() {
        if (initialized) {
            return true;
        }
        int size = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        AudioRecord testRecord = null;
        if (size != AudioRecord.ERROR && size != AudioRecord.ERROR_BAD_VALUE) {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    sampleRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    size * 8);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                try {
                    recorder.release();
                    recorder = null;
                } catch (Throwable e) {
                    Logger.logError(e);
                }
            } else {
                testRecord = recorder;
            }
        }
        recorder = testRecord;
        if (recorder == null) {
            initialized = false;
        } else {
            initialized = true;
        }
        return initialized;
    }

	/**
	 * Readings are 0 or more. -2 means idle, -1 means started with no reading yet, -3 means the
	 * recorder could not be set up, and -4 means a read returned nothing.
	 */
	private static final float SILENCE = -1.0f;
    private static final float NO_LEVEL = -2.0f;
    private static final float UNINITIALIZED = -3.0f;
    private static final float RECORDING_FAILED = -4.0f;

    /**
     * 取得录音分贝值的百分之一
     */
    public float getLevel() {
        // For example, 60 dB gives 0.6, while the state values come out as -0.01 to -0.04.
        return level / 100;
    }

    /**
     * 启动录音线程
     */
    public void start2() {
        // A thread starts only from -2, -3 or -4, so calls made while starting (-1) or measuring
        // (0 or more) do nothing. Only -2 becomes -1; after a failure, level stays -3 or -4 until
        // run sets 0.
        if (level < SILENCE) {
            if (level == NO_LEVEL) {
                level = SILENCE;
            }
            running = true;
            new Thread(this).start();
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        this.running = false;
    }

    @Override
    public void run() {
        try {
            if (!initRecorder()) {
                level = UNINITIALIZED;
                running = false;
                return;
            }
            level = 0;
            // audioData的大小决定了每次读取的数据量
            short[] audioData = new short[bufferSize * 4];
            recorder.startRecording();
            while (running) {
                int num = recorder.read(audioData, 0, audioData.length);
                // A zero or negative count ends the thread and frees the recorder. The -4 it
                // leaves lets a later start2 try again.
                if (num <= 0) {
                    Logger.logError("出现读0字节");
                    running = false;
                    level = RECORDING_FAILED;
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                    initialized = false;
                    return;
                } else {
                    // The sum is a long because 2560 squares of up to 32768² each would overflow
                    // an int.
                    long temp = 0;
                    for (int i = 0; i < num; i++) {
                        temp += (audioData[i] * audioData[i]);
                    }
                    double mes = (double) temp / num;
                    // Converts the mean square to dB, e.g. 1,000,000 gives 60; results below 0,
                    // including an all-zero buffer, are held at 0.
                    level = Math.max(0f, (float) (10 * Math.log10(mes)));
                }
            }
            // A normal stop frees the recorder and returns level to -2, so start2 can launch a new
            // thread.
            recorder.stop();
            recorder.release();
            recorder = null;
            initialized = false;
            level = NO_LEVEL;
        } catch (Throwable t) {
            // Any error here is only logged; level and running keep their last values.
            Logger.logError(t);
        }
    }
}
