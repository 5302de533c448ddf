/*
 * Measures microphone loudness on a background thread so callers can poll a level. At class load
 * it probes 16 kHz, then 8 kHz, and keeps the first rate an AudioRecord opens with; if none opens,
 * it uses 16 kHz. startRecord starts a thread running run(), which reads 16-bit mono blocks and
 * stores each block's power in decibels in mVolume. When no level is available, mVolume holds one
 * of the negative status codes instead.
 */
package com.aldalin.sixgame.core.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.log.Logger;

public class SimpleAudio4VolumeRecorder implements Runnable{


    private static final int[] SAMPLE_RATES=new int[]{16000,8000};
    private static int AUDIO_SAMPLE_RATE;

    /**
     * Each probe recorder is thrown away: the finally block releases it even when the state check
     * takes the continue branch. An exception is logged and the next rate is tried.
     */
    private static void initAudioParameters() {
        for (int sampleRate : SAMPLE_RATES) {
            try {
                int minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                if (minBufferSize != AudioRecord.ERROR_BAD_VALUE && minBufferSize != AudioRecord.ERROR) {
                    AudioRecord audioRecord = null;

                    try {
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                                sampleRate,
                                AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 8);

                        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                            continue;
                        }

                        setAudioParameters(sampleRate);
                    } finally {
                        if (audioRecord != null) {
                            audioRecord.release();
                        }

                    }

                    return;
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }

        // Used only when no rate in SAMPLE_RATES gives an initialized recorder.
        setAudioParameters(16000);
    }

    private static int getFrameSize(int sampleRate) {
        // This is the byte length of 20 ms of 16-bit mono audio: a rate of 16000 gives 640.
        return 2 * sampleRate / 50;
    }

    private static int FRAME_SIZE;

    private static void setAudioParameters(int sampleRate) {
        AUDIO_SAMPLE_RATE = sampleRate;
        FRAME_SIZE = getFrameSize(sampleRate);
    }

    /**
     * Uses the rate chosen at class load and the same eight-times-minimum buffer as the probe.
     * Returns null, with mAudioRecord null, when the buffer query fails or the recorder does not
     * initialize.
     */
    private AudioRecord findAudioRecord() {
        int minBufferSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize != AudioRecord.ERROR_BAD_VALUE && minBufferSize != AudioRecord.ERROR) {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    AUDIO_SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 8);

            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                try {
                    mAudioRecord.release();
                    mAudioRecord = null;
                } catch (Throwable t) {
                    Logger.logError(t);
                }
                return null;
            }
            return mAudioRecord;
        }
        return null;
    }

    static {
        // Runs once at class load, after SAMPLE_RATES above it is set.
        initAudioParameters();
    }
    private AudioRecord mAudioRecord;
    /**
     * These status codes share mVolume with measured levels. startRecord restarts only from the
     * codes below VOLUME_TYPE_INITING.
     */
    public static final float VOLUE_TYPE_NO_INIT =-2;
    public static final float VOLUME_TYPE_INITING=-1;
    public static final float VOLUME_TYPE_INIT_FINISH =0;
    public static final float VOLUME_TYPE_INIT_FAILED =-3;
    public static final float VOLUME_TYPE_RECORD_FAILED_NO_DATA=-4;

    private float mVolume=VOLUE_TYPE_NO_INIT;

    public float getVolume(){
        // Decibels are scaled by 1/100, so 40 dB reads 0.4; status codes pass through too, so the
        // no-init code reads -0.02.
        return mVolume/100;
    }
    @Override
    public void run() {
        try {
            if(!init()){
                mVolume=VOLUME_TYPE_INIT_FAILED;
                mIsRun=false;
                return ;
            }
            mVolume=VOLUME_TYPE_INIT_FINISH;
            // Holds four frames: at 16 kHz that is 2560 shorts, 160 ms per read.
            short buffer[]=new short[FRAME_SIZE*4];
            mAudioRecord.startRecording();
            //录音过程
            while(mIsRun){
                int size=mAudioRecord.read(buffer,0,buffer.length);
                // A read of zero or an error code ends the session with the no-data code. It frees
                // the recorder and clears mInited, so the next start builds a new one.
                if(size<= 0){
                    Logger.logError("出现读0字节");
                    mIsRun=false;
                    mVolume=VOLUME_TYPE_RECORD_FAILED_NO_DATA;
                    mAudioRecord.stop();
                    mAudioRecord.release();
                    mAudioRecord=null;
                    mInited=false;
                    return ;
                }
                long v=0;

                for(int i=0;i<size ;i++){
                    // Each square is at most 2^30, so it fits in int; the sum is kept in long.
                    v+=buffer[i]*buffer[i];
                }

                // Samples of constant amplitude 100 give 10*log10(10000) = 40.
                mVolume=(float)(10.0*Math.log10((double) v/size));
            }
            mAudioRecord.stop();
            mAudioRecord.release();
            mInited=false;
            mAudioRecord=null;
            //恢复初始状态
            mVolume=VOLUE_TYPE_NO_INIT;
        }catch (Throwable t){
            Logger.logError(t);
        }
    }

    public void startRecord(){
        // Starts only when no thread runs and mVolume holds a code below INITING.
        if(mVolume < VOLUME_TYPE_INITING && !mIsRun){
            if(mVolume==VOLUE_TYPE_NO_INIT){
                //表示是第一次初始化，将值设置为初始化中
                mVolume=VOLUME_TYPE_INITING;
            }
            mIsRun=true;
            new Thread(this).start();
        }

    }

    private volatile boolean mIsRun;
    public void stopRecord(){
        // Only flags the loop; the recording thread stops and releases the recorder after its
        // current read returns.
        mIsRun=false;
    }


    private boolean init(){
        if(!mInited){
            mAudioRecord=findAudioRecord();
            if(mAudioRecord==null){
                mInited=false;
                return mInited;
            }
            mInited=true;
        }
        return mInited;
    }

    private boolean mInited;


}
