// Stand-in for the maker's ad SDK (com.kwad.sdk): the video player interface the SDK plays ads
// through, which the app implements (MyAdVideoPlayer).
package com.kwad.sdk.export.proxy;

import android.media.MediaPlayer;

import java.io.File;

public interface AdVideoPlayerProxy {
    interface OnPlayerEventListener {
        void onPlayerStarted(AdVideoPlayerProxy player);

        void onPlayerStopped(AdVideoPlayerProxy player);

        void onPlayerError(AdVideoPlayerProxy player, int what, int extra);

        void onCompletion(AdVideoPlayerProxy player);
    }

    void play(File file);

    void play(String url);

    void stop();

    void resume();

    void pause();

    void release();

    void seekTo(long progress, MediaPlayer.OnSeekCompleteListener listener);

    void setLooping(boolean looping);

    void setAudioEnabled(boolean enabled);

    long getDuration();

    long getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void setOnPlayerEventListener(OnPlayerEventListener listener);
}
