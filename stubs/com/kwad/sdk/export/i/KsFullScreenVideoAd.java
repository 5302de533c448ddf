// Stand-in for the maker's ad SDK (com.kwad.sdk): a loaded full-screen video.
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.video.VideoPlayConfig;

public interface KsFullScreenVideoAd {
    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    int getECPM();

    boolean isAdEnable();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, VideoPlayConfig config);
}
