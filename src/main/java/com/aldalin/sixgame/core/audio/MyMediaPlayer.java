/*
 * Process-wide holder for one shared MyMediaPlayerImpl, created along with the singleton on first
 * getInstance; the volatile field and double-checked locking make that creation happen once across
 * threads.
 */
package com.aldalin.sixgame.core.audio;

public class MyMediaPlayer {

    private static volatile MyMediaPlayer sInstance;
    private MyMediaPlayerImpl mCommonPlayer = new MyMediaPlayerImpl();

    private MyMediaPlayer() {

    }

    public static MyMediaPlayer getInstance() {
        if (sInstance == null) {
            synchronized (MyMediaPlayer.class) {
                if (sInstance == null)
                    sInstance = new MyMediaPlayer();
            }
        }
        return sInstance;
    }

    public MyMediaPlayerImpl getCommonPlayer() {
        return mCommonPlayer;
    }
}
