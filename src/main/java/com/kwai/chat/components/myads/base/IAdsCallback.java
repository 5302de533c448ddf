package com.kwai.chat.components.myads.base;

/**
 * What an ad SDK implementation reports about a scene (sceneType is an AdsTypeEnum value; the
 * "rewardId" is the scene id).
 */
public interface IAdsCallback {
    void onAdsAwardFailed(String rewardId, String rewardMsg);

    void onAdsAwardSuc(String rewardId);

    void onAdsClick(String rewardId);

    void onAdsComplete(int sceneType, String rewardId);

    void onAdsReady(String rewardId, int sceneType, boolean isVideo);

    void onAdsShow(int sceneType, String rewardId);

    void onAdsShowFailed(int sceneType, String errorMsg, String rewardId);

    default void onAdsLoadStart(String rewardId, int sceneType) {
    }

    default void onAdsShowSkipped(int sceneType, String rewardId) {
    }

    default void onAdsVideoComplete(String rewardId) {
    }
}
