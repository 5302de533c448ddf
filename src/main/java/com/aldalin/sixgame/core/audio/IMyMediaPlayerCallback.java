/*
 * Receives MyMediaPlayerImpl playback events: forwarded MediaPlayer callbacks plus position and
 * duration polled every 100 ms.
 */
package com.aldalin.sixgame.core.audio;

public interface IMyMediaPlayerCallback {
    void onBufferingUpdate(int percent);
    void onCompletion();
    void onError(int what, int extra);
    void onInfo(int what, int extra);
    void onPrepared();
    void onProgress(int currentPosition, int duration);
}
