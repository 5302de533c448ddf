package com.kwai.allin.ad;

/**
 * Maps an ad scene name to the channel and ad type (0 banner, 1 interstitial, 2 video, 3 reward
 * video) that serve it; null when the scene has no mapping.
 */
public interface SceneListener {
    Info getInfo(String scene);

    class Info {
        public String channel;
        public int adType;
    }
}
