/*
 * Wraps the openadsdk ad SDK behind the IAdvertisement interface, loading reward videos and
 * full-screen videos per scene id and showing them on request. init must run first, because every
 * load goes through the loader object it creates. Loaded ads sit in two caches keyed by scene id,
 * and mRequestingSet keeps each scene id to one load in flight. isReady reads the caches and
 * starts a load when it misses. The show methods attach a listener that drops the shown ad and
 * starts a new load. Load and playback events are passed on to the single IAdsCallback.
 */
package com.kwai.chat.components.myads.bytedance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwai.chat.components.myads.base.AdsSceneInfo;
import com.kwai.chat.components.myads.base.AdsTypeEnum;
import com.kwai.chat.components.myads.base.IAdsCallback;
import com.kwai.chat.components.myads.base.IAdvertisement;
import app.log.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ByteDanceImpl implements IAdvertisement {

    /**
     * Log tag for every Logger call in this class.
     */
    private static final String TAG = "ByteDanceImpl";

    public static final String ADS_NAME = "ByteDance";

    /**
     * Stays null until init runs. The request methods call it without a null check, so init must
     * come before isReady, showAds or preloadAds.
     */
    private TTAdNative mTTAdNative = null;

    /**
     * Holds at most one loaded full-screen ad per scene id. The entry is removed when a new load
     * for that id starts or when the ad begins showing.
     */
    private HashMap<String, TTFullScreenVideoAd> mFullScreenAdCache = new HashMap<>();
    private HashMap<String, TTRewardVideoAd> mRewardAdCache = new HashMap<>();

    /**
     * Scene ids with a load in flight, shared by both ad kinds. While a reward load for an id is
     * pending, a full-screen request for the same id returns at once, and the reverse, until a
     * listener removes the id.
     */
    private HashSet<String> mRequestingSet = new HashSet<>();

    /**
     * Volatile so the unlocked check in preloadAds sees a write made inside the lock by another
     * thread.
     */
    private volatile boolean mHasPreLoaded = false;
    /**
     * Kept by reference from setAllSceneIds. Only preloadAds reads it.
     */
    private List<AdsSceneInfo> mAllSceneInfos = null;
    /**
     * Every event is forwarded only when this is non-null, so events that arrive before
     * setAdsCallback are dropped.
     */
    private IAdsCallback mADCallback = null;

    @Override
    public boolean hasPreLoaded() {
        return mHasPreLoaded;
    }

    /**
     * The SDK is initialised with the application context, while the loader is created from the
     * context exactly as passed.
     */
    @Override
    public void init(Context context, String appId, String appName, boolean isDebug, Object... args) {
        // 穿山甲 SDK 初始化
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true) // 允许在通知栏显示下载通知
                .allowShowPageWhenScreenLock(true)
                .debug(isDebug)
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(false)
                .build());

        // 创建 ttAdNative 对象
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Besides answering, a cache miss starts a load for that scene. The call returns false now,
     * and readiness is reported later through onAdsReady. A type that is neither video nor insert
     * returns false and starts nothing.
     */
    @Override
    public boolean isReady(String sceneId, int adsType) {
        if (AdsTypeEnum.isTypeVideo(adsType)) {
            TTRewardVideoAd rewardVideoAd = mRewardAdCache.get(sceneId);
            if (rewardVideoAd != null) {
                return true;
            } else {
                requestRewardVideo(sceneId);
            }
        } else if (AdsTypeEnum.isTypeInsert(adsType)) {
            TTFullScreenVideoAd fullScreenVideoAd = mFullScreenAdCache.get(sceneId);
            if (fullScreenVideoAd != null) {
                return true;
            } else {
                requestFullScreenVideo(sceneId);
            }
        }
        return false;
    }

    /**
     * Chooses the show path by ad type. Any other type shows nothing and returns false.
     */
    @Override
    public boolean showAds(Activity activity, String sceneId, int adsType, String sceneDesc) {
        if (AdsTypeEnum.isTypeVideo(adsType)) {
            return showRewardAd(activity, sceneId, sceneDesc);
        } else if (AdsTypeEnum.isTypeInsert(adsType)) {
            return showInsertAd(activity, sceneId, sceneDesc);
        }
        return false;
    }

    /**
     * Does nothing while the scene list is null or empty, and it does not set the flag in that
     * case, so a call after setAllSceneIds can still preload. The lock is on the class object, so
     * calls from all instances are serialised.
     */
    @Override
    public void preloadAds(Activity activity, boolean needPreload) {
        if (mHasPreLoaded || mAllSceneInfos == null || mAllSceneInfos.isEmpty()) {
            return;
        }
        synchronized (ByteDanceImpl.class) {
            // Second check: a caller that waited on the lock returns here once the first caller
            // has set the flag.
            if (mHasPreLoaded) {
                return;
            }
            // The flag is set before any request goes out, so the preload runs at most once per
            // instance, even if some requests fail.
            mHasPreLoaded = true;

            for (AdsSceneInfo info : mAllSceneInfos) {
                // Skips null entries, scenes not marked for preload and empty scene ids.
                if (info == null || !info.isNeedPreLoad() || TextUtils.isEmpty(info.getSceneId())) {
                    continue;
                }
                if (AdsTypeEnum.isTypeVideo(info.getAdsType())) {
                    requestRewardVideo(info.getSceneId());
                } else if (AdsTypeEnum.isTypeInsert(info.getAdsType())) {
                    requestFullScreenVideo(info.getSceneId());
                }
            }
        }
    }

    @Override
    public void setAdsCallback(IAdsCallback callback) {
        mADCallback = callback;
    }

    @Override
    public void setAllSceneIds(List<AdsSceneInfo> sceneIds) {
        mAllSceneInfos = sceneIds;
    }

    @Override
    public void destroy() {

    }

    /**
     * 插屏广告加载
     *
     * @param sceneId        广告位id
     */
    private void requestFullScreenVideo(final String sceneId) {
        // Repeated isReady polls for a scene while its load is pending produce one SDK request.
        // For example, three polls before the first load returns lead to a single
        // loadFullScreenVideoAd call.
        if (mRequestingSet.contains(sceneId)) {
            return;
        }
        // Drops any older cached ad, so isReady reports false until the new load finishes.
        mFullScreenAdCache.remove(sceneId);
        mRequestingSet.add(sceneId);
        Logger.logDebug(TAG, "requestFullScreenVideo: " + sceneId);

        if (mADCallback != null) {
            mADCallback.onAdsLoadStart(sceneId, AdsTypeEnum.TYPE_INSERT);
        }

        // 穿山甲广告位请求加载信息
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sceneId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();

        // 请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Clears the in-flight mark so a later isReady can retry, and reports the scene as not
            // ready.
            @Override
            public void onError(int code, String message) {
                mRequestingSet.remove(sceneId);
                Logger.logDebug(TAG, "onInteractionAdLoad result code=: " + code + ", msg=" + message);

                if (mADCallback != null) {
                    mADCallback.onAdsReady(sceneId, AdsTypeEnum.TYPE_INSERT, false);
                }
            }

            // 视频广告素材加载完毕
            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                // Only a non-null ad is cached. The in-flight mark is cleared either way before
                // readiness is reported.
                if (ad != null) {
                    mFullScreenAdCache.put(sceneId, ad);
                    Logger.logDebug(TAG, "onFullScreenVideoAdLoad suc");
                }
                mRequestingSet.remove(sceneId);

                if (mADCallback != null) {
                    mADCallback.onAdsReady(sceneId, AdsTypeEnum.TYPE_INSERT, true);
                }
            }

            // Only logs. Readiness is tied to onFullScreenVideoAdLoad, not to the video file
            // finishing caching.
            @Override
            public void onFullScreenVideoCached() {
                Logger.logDebug(TAG, "onFullScreenVideoCached");
            }
        });
    }


    /**
     * 视频广告加载
     *
     * @param sceneId        广告位id
     */
    private void requestRewardVideo(final String sceneId) {
        // Same in-flight guard as the full-screen path, and the same id set, so the two kinds
        // block each other for one scene id.
        if (mRequestingSet.contains(sceneId)) {
            return;
        }
        // Clears the old reward ad so isReady stays false during the reload.
        mRewardAdCache.remove(sceneId);
        mRequestingSet.add(sceneId);
        Logger.logDebug(TAG, "requestRewardVideo: " + sceneId);

        if (mADCallback != null) {
            mADCallback.onAdsLoadStart(sceneId, AdsTypeEnum.TYPE_VIDEO);
        }

        // 穿山甲广告位请求加载信息
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sceneId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setUserID("")
                .setOrientation(1)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // This listener follows the full-screen one: on error the mark is cleared and false is
        // reported, and on load the ad is cached and true is reported.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // 视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                Logger.logWarn(TAG, "onRewardVideoCached sceneId=" + sceneId);
            }

            @Override
            public void onError(int code, String message) {
                // Frees the scene id for a retry before the failure is reported.
                mRequestingSet.remove(sceneId);
                Logger.logDebug(TAG, "onRewardVideoAdLoad error result code=: " + code + ", msg=" + message);

                if (mADCallback != null) {
                    mADCallback.onAdsReady(sceneId, AdsTypeEnum.TYPE_VIDEO, false);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The cache is filled before onAdsReady fires, so a callback that calls showAds at
                // once finds the ad.
                if (ad != null) {
                    mRewardAdCache.put(sceneId, ad);
                    Logger.logWarn(TAG, "onRewardVideoAdLoad suc");
                }
                mRequestingSet.remove(sceneId);

                if (mADCallback != null) {
                    mADCallback.onAdsReady(sceneId, AdsTypeEnum.TYPE_VIDEO, true);
                }
            }

        });
    }

    /**
     * If the ad is not ready, the isReady call also starts a load, and the method returns false
     * without showing anything.
     */
    private boolean showInsertAd(Activity activity, String sceneId, String sceneDesc) {
        if (!isReady(sceneId, 2)) {
            return false;
        }
        // Non-null here, because isReady returned true only after finding a cached ad for this id.
        TTFullScreenVideoAd videoAd = mFullScreenAdCache.get(sceneId);

        videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                // Removes the ad as soon as it starts showing, so each loaded ad is shown once,
                // then requests the next one for this scene.
                mFullScreenAdCache.remove(sceneId);
                requestFullScreenVideo(sceneId);

                if (mADCallback != null) {
                    mADCallback.onAdsShow(AdsTypeEnum.TYPE_INSERT, sceneId);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (mADCallback != null) {
                    mADCallback.onAdsClick(sceneId);
                }
            }

            // Closing is reported as completion whether or not the video played to the end. A full
            // playback is reported on its own through onVideoComplete.
            @Override
            public void onAdClose() {
                Logger.logDebug(TAG, "onAdClose sceneId=" + sceneId);
                if (mADCallback != null) {
                    mADCallback.onAdsComplete(AdsTypeEnum.TYPE_INSERT, sceneId);
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                if (mADCallback != null) {
                    mADCallback.onAdsVideoComplete(sceneId);
                }
            }

            @Override
            public void onSkippedVideo() {
                if (mADCallback != null) {
                    mADCallback.onAdsShowSkipped(AdsTypeEnum.TYPE_INSERT, sceneId);
                }
            }


        });
        // Returns true once showing has been asked for. How it plays out arrives only through the
        // listener above.
        videoAd.showFullScreenVideoAd(activity);

        return true;
    }

    /**
     * Same flow as showInsertAd, for the reward cache and the video type.
     */
    private boolean showRewardAd(Activity activity, String sceneId, String sceneDesc) {
        if (!isReady(sceneId, 1)) {
            return false;
        }

        TTRewardVideoAd videoAd = mRewardAdCache.get(sceneId);

        videoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                // Removes the ad once it is showing and loads the next, so each shown ad is
                // replaced by a fresh one.
                mRewardAdCache.remove(sceneId);
                requestRewardVideo(sceneId);
                if (mADCallback != null) {
                    mADCallback.onAdsShow(AdsTypeEnum.TYPE_VIDEO, sceneId);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (mADCallback != null) {
                    mADCallback.onAdsClick(sceneId);
                }
            }

            @Override
            public void onAdClose() {
                Logger.logDebug(TAG, "onAdClose sceneId=" + sceneId);
                if (mADCallback != null) {
                    mADCallback.onAdsComplete(AdsTypeEnum.TYPE_VIDEO, sceneId);
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                if (mADCallback != null) {
                    mADCallback.onAdsVideoComplete(sceneId);
                }
            }

            @Override
            public void onVideoError() {
                // Playback failure is reported with an empty reason string.
                if (mADCallback != null) {
                    mADCallback.onAdsShowFailed(AdsTypeEnum.TYPE_VIDEO, sceneId, "");
                }
            }

            //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // Only the verify flag is passed on. The reward amount and name are not forwarded.
                if (mADCallback != null) {
                    if (rewardVerify) {
                        mADCallback.onAdsAwardSuc(sceneId);
                    } else {
                        mADCallback.onAdsAwardFailed(sceneId, "");
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
                if (mADCallback != null) {
                    mADCallback.onAdsShowSkipped(AdsTypeEnum.TYPE_VIDEO, sceneId);
                }
            }


        });
        // Each method of this download listener has an empty body, so download progress is not
        // reported to the callback.
        videoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
        // As with full-screen ads, true means only that the show call was made.
        videoAd.showRewardVideoAd(activity);

        return true;
    }

    /**
     * Returns false, and every lifecycle hook below has an empty body.
     */
    @Override
    public boolean needRegisterLifecycleFunc() {
        return false;
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * The data argument is ignored.
     */
    @Override
    public void reportNegativeEvent(Object data) {
    }
}
