package com.aldalin.sixgame.core.audio;

/**
 * Player events; onProgress gets milliseconds, about every 100 ms while playing.
 */
public interface IMyMediaPlayerCallback {
    void onBufferingUpdate(int i);
    void onCompletion();
    void onError(int i, int i1);
    void onInfo(int i, int i1);
    void onPrepared();
    void onProgress(int currentPosition, int duration);
}
