/*
 * Loads, caches and shows full-screen and reward video ads through KsAdSDK, one cached ad per type
 * and numeric scene id. Requests start from isReady, preloadAds or the play-start listener of a
 * shown ad. Their listeners fill the caches and report to the optional IAdsCallback. showAds only
 * plays an ad that isReady finds cached and enabled. When that ad starts playing it is dropped
 * from the cache and a new one is requested, so each scene keeps refilling itself. mRequestingSet,
 * keyed by scene id string, keeps at most one load in flight per scene id.
 */
package com.kwai.chat.components.myads.kwaiadv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.video.VideoPlayConfig;
import com.kwai.chat.components.appbiz.ScreenCompat;
import com.kwai.chat.components.myads.base.AdsSceneInfo;
import com.kwai.chat.components.myads.base.AdsTypeEnum;
import com.kwai.chat.components.myads.base.IAdsCallback;
import com.kwai.chat.components.myads.base.IAdvertisement;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import java.util.HashSet;
import java.util.List;

public class KwaiAdV2Impl implements IAdvertisement {
    public static final String ADS_NAME = "Kwaiad";

    private static final String TAG = "KwaiAdV2Impl";

    /**
     * The caches are keyed by the integer from CommonUtils.parseIntSafe(sceneId), while mRequestingSet
     * uses the raw string, so two scene ids that convert to the same int share one cache slot.
     */
    private SparseArray<KsFullScreenVideoAd> mFullScreenAdCache = new SparseArray<>();
    /**
     * Kept apart from the full-screen cache, so the same posId can hold one reward ad and one
     * full-screen ad at once.
     */
    private SparseArray<KsRewardVideoAd> mRewardAdCache = new SparseArray<>();
    /**
     * A scene id is added just before a load starts and removed in both the error and the success
     * listener, so a failed load does not block later requests.
     */
    private HashSet<String> mRequestingSet = new HashSet<>();

    /**
     * Volatile because preloadAds reads it outside its lock for a cheap first check.
     */
    private volatile boolean mHasPreLoaded = false;

    /**
     * The same list reference passed to setAllSceneIds; preloadAds only reads it.
     */
    private List<AdsSceneInfo> mAllSceneInfos = null;
    private IAdsCallback mADCallback = null;

    /**
     * 构造video播放config
     *
     * @param showScene
     * @return com.kwad.sdk.viedo.VideoPlayConfig
     */
    private VideoPlayConfig buildVideoPlayConfig(String showScene) {
        // Both show paths build their config here, so every ad played gets skipThirtySecond(true)
        // and the caller's showScene.
        return new VideoPlayConfig.Builder()
                .skipThirtySecond(true)
                .showScene(showScene)
                .build();
    }

    /**
     * Does nothing while a load for the same scene id is in flight; otherwise clears the old
     * cached ad and asks the SDK for exactly one new full-screen ad.
     */
    private void requestFullScreenVideo(final String sceneId) {
        if (mRequestingSet.contains(sceneId)) {
            return;
        }

        final int posId = CommonUtils.parseIntSafe(sceneId);
        // The stale ad is removed before loading, so isReady returns false for this posId until
        // the new ad arrives.
        mFullScreenAdCache.remove(posId);
        mRequestingSet.add(sceneId);
        Logger.logDebug(TAG, "requestFullScreenVideo: " + sceneId);

        if (mADCallback != null) {
            mADCallback.onAdsLoadStart(sceneId, AdsTypeEnum.TYPE_INSERT);
        }

        AdScene scene = new AdScene(posId);
        // One ad is requested, and the listener only ever keeps list.get(0).
        scene.adNum = 1;
        scene.width = ScreenCompat.getScreenWidth();
        scene.height = ScreenCompat.getScreenHeight();
        KsAdSDK.getAdManager().loadFullScreenVideoAd(scene, new IAdRequestManager.FullScreenVideoAdListener() {
            @Override
            public void onError(final int code, String msg) {
                mRequestingSet.remove(sceneId);
                Logger.logDebug(TAG, "onInteractionAdLoad result code=: " + code + ", msg=" + msg);
                if (mADCallback != null) {
                    mADCallback.onAdsReady(sceneId, AdsTypeEnum.TYPE_INSERT, false);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // A null or empty list leaves the cache empty, but the load still counts as
                // finished below.
                if (list != null && !list.isEmpty()) {
                    mFullScreenAdCache.put(posId, list.get(0));
                    Logger.logDebug(TAG, "onFullScreenVideoAdLoad suc");
                }

                // Cleared before the callback runs, so a callback that calls isReady can start a
                // fresh request instead of being ignored.
                mRequestingSet.remove(sceneId);

                if (mADCallback != null) {
                    // Reports true even when no ad was cached; a later isReady then finds the slot
                    // empty and requests again.
                    mADCallback.onAdsReady(sceneId, AdsTypeEnum.TYPE_INSERT, true);
                }
            }
        });
    }

    /**
     * Same flow as requestFullScreenVideo, but uses the reward cache, the reward listener and the
     * TYPE_VIDEO type.
     */
    private void requestRewardVideo(final String sceneId) {
        if (mRequestingSet.contains(sceneId)) {
            return;
        }

        final int posId = CommonUtils.parseIntSafe(sceneId);
        mRewardAdCache.remove(posId);

        mRequestingSet.add(sceneId);
        Logger.logDebug(TAG, "requestRewardVideo: " + sceneId);

        if (mADCallback != null) {
            mADCallback.onAdsLoadStart(sceneId, AdsTypeEnum.TYPE_VIDEO);
        }

        AdScene scene = new AdScene(posId);
        scene.adNum = 1;
        scene.width = ScreenCompat.getScreenWidth();
        scene.height = ScreenCompat.getScreenHeight();
        KsAdSDK.getAdManager().loadRewardVideoAd(scene, new IAdRequestManager.RewardVideoAdListener() {
            @Override
            public void onError(final int code, String msg) {
                mRequestingSet.remove(sceneId);
                Logger.logDebug(TAG, "onRewardVideoAdLoad error result code=: " + code + ", msg=" + msg);
                if (mADCallback != null) {
                    mADCallback.onAdsReady(sceneId, AdsTypeEnum.TYPE_VIDEO, false);
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                if (list != null && !list.isEmpty()) {
                    mRewardAdCache.put(posId, list.get(0));
                    Logger.logDebug(TAG, "onRewardVideoAdLoad suc");
                }

                mRequestingSet.remove(sceneId);

                if (mADCallback != null) {
                    mADCallback.onAdsReady(sceneId, AdsTypeEnum.TYPE_VIDEO, true);
                }
            }
        });
    }

    /**
     * Returns false without showing anything when isReady fails. In that case isReady may already
     * have started a load for a later try.
     */
    private boolean showInsertAd(Activity activity, final String sceneId, String showScene) {
        boolean showSucc = true;

        // isReady both checks and, on a cache miss, triggers a request. A true result guarantees
        // the get below returns a non-null ad.
        if (isReady(sceneId, 2)) {
            KsFullScreenVideoAd ad = mFullScreenAdCache.get(CommonUtils.parseIntSafe(sceneId));

            ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onPageDismiss() {
                    Logger.logDebug(TAG, "onPageDismiss sceneId=" + sceneId);

                    if (mADCallback != null) {
                        mADCallback.onAdsComplete(AdsTypeEnum.TYPE_INSERT, sceneId);
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    if (mADCallback != null) {
                        mADCallback.onAdsShowFailed(AdsTypeEnum.TYPE_INSERT, "code=" + code + ", extra=" + extra, sceneId);
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    //清空状态并开始拉下一条广告
                    mFullScreenAdCache.remove(CommonUtils.parseIntSafe(sceneId));
                    // requestFullScreenVideo returns early if a load is already in flight. The
                    // explicit remove above is what makes sure the ad now playing can never be
                    // shown twice.
                    requestFullScreenVideo(sceneId);

                    if (mADCallback != null) {
                        mADCallback.onAdsShow(AdsTypeEnum.TYPE_INSERT, sceneId);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (mADCallback != null) {
                        mADCallback.onAdsShowSkipped(AdsTypeEnum.TYPE_INSERT, sceneId);
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (mADCallback != null) {
                        mADCallback.onAdsVideoComplete(sceneId);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (mADCallback != null) {
                        mADCallback.onAdsClick(sceneId);
                    }
                }
            });
            // The return value only says the show was started; playback outcomes arrive later
            // through the listener set above.
            ad.showFullScreenVideoAd(activity, buildVideoPlayConfig(showScene));
        } else {
            showSucc = false;
        }

        return showSucc;
    }

    /**
     * Mirrors showInsertAd for reward ads and adds onRewardVerify, the only path that reports
     * onAdsAwardSuc.
     */
    private boolean showRewardAd(Activity activity, final String sceneId, String showScene) {
        boolean showSucc = true;

        if (isReady(sceneId, 1)) {
            KsRewardVideoAd ad = mRewardAdCache.get(CommonUtils.parseIntSafe(sceneId));
            ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override public void onPageDismiss() {
                    Logger.logDebug(TAG, "onPageDismiss sceneId=" + sceneId);

                    if (mADCallback != null) {
                        mADCallback.onAdsComplete(AdsTypeEnum.TYPE_VIDEO, sceneId);
                    }
                }

                @Override public void onVideoPlayError(int code, int extra) {
                    if (mADCallback != null) {
                        mADCallback.onAdsShowFailed(AdsTypeEnum.TYPE_VIDEO, "code=" + code + ", extra=" + extra, sceneId);
                    }
                }

                @Override public void onVideoPlayStart() {
                    //清空状态并开始拉下一条广告
                    mRewardAdCache.remove(CommonUtils.parseIntSafe(sceneId));
                    requestRewardVideo(sceneId);

                    if (mADCallback != null) {
                        mADCallback.onAdsShow(AdsTypeEnum.TYPE_VIDEO, sceneId);
                    }
                }

                @Override public void onVideoPlayEnd() {
                    if (mADCallback != null) {
                        mADCallback.onAdsVideoComplete(sceneId);
                    }
                }

                @Override public void onAdClicked() {
                    if (mADCallback != null) {
                        mADCallback.onAdsClick(sceneId);
                    }
                }

                // Fired separately from onVideoPlayEnd, so the callback should grant the reward
                // here rather than on video completion.
                @Override public void onRewardVerify() {
                    if (mADCallback != null) {
                        mADCallback.onAdsAwardSuc(sceneId);
                    }
                }
            });
            ad.showRewardVideoAd(activity, buildVideoPlayConfig(showScene));
        } else {
            showSucc = false;
        }

        return showSucc;
    }

    @Override
    public boolean hasPreLoaded() {
        // Becomes true once preloadAds has started its requests, not once those ads have finished
        // loading.
        return mHasPreLoaded;
    }

    @Override
    public void init(Context context, String appId, String appName, boolean debug, Object... args) {
        // Passes the app id, name and debug flag to the SDK builder; the varargs are not read.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(appName)
                .debug(debug)
                .build());
    }

    /**
     * Cached ad: returns its isAdEnable result. Empty slot: starts a load and returns false. For
     * example, isReady("1001", a video type) with nothing under 1001 requests a reward ad and
     * returns false; once the success listener stores it, the next call returns true if the SDK
     * reports it enabled.
     */
    @Override
    public boolean isReady(String sceneId, int adType) {
        boolean isReady = false;

        // A type that is neither video nor insert returns false and starts no request.
        if (AdsTypeEnum.isTypeVideo(adType)) {
            KsRewardVideoAd ad = mRewardAdCache.get(CommonUtils.parseIntSafe(sceneId));
            if (ad != null) {
                isReady = ad.isAdEnable();
            } else {
                requestRewardVideo(sceneId);
            }
        } else if (AdsTypeEnum.isTypeInsert(adType)) {
            KsFullScreenVideoAd ad = mFullScreenAdCache.get(CommonUtils.parseIntSafe(sceneId));
            if (ad != null) {
                isReady = ad.isAdEnable();
            } else {
                requestFullScreenVideo(sceneId);
            }
        }

        return isReady;
    }

    /**
     * All lifecycle hooks are empty, which matches needRegisterLifecycleFunc returning false.
     */
    @Override public void onStart(Activity activity) {

    }

    @Override public void onResume(Activity activity) {

    }

    @Override public void onPause(Activity activity) {

    }

    @Override public void onStop(Activity activity) {

    }

    @Override public void onDestroy(Activity activity) {

    }

    @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void preloadAds(Activity activity, boolean force) {
        // A null or empty scene list leaves mHasPreLoaded false, so preloading can still happen
        // after setAllSceneIds supplies a list.
        if (!mHasPreLoaded && mAllSceneInfos != null && !mAllSceneInfos.isEmpty()) {
            // The lock is on the class, so it is shared by every instance, and the flag is checked
            // again inside it.
            synchronized (KwaiAdV2Impl.class) {
                //可能多个线程都进入了，加锁
                if (mHasPreLoaded) {
                    return;
                }
                // Set before the loop, so a concurrent caller that enters the lock next returns at
                // once instead of repeating the requests.
                mHasPreLoaded = true;

                for (AdsSceneInfo tmp : mAllSceneInfos) {
                    // Null entries, scenes not marked for preload and empty scene ids are skipped.
                    // Types that are neither video nor insert fall through both branches.
                    if (tmp != null && tmp.isNeedPreLoad() && !TextUtils.isEmpty(tmp.getSceneId())) {
                        if (AdsTypeEnum.isTypeVideo(tmp.getAdsType())) {
                            requestRewardVideo(tmp.getSceneId());
                        } else if (AdsTypeEnum.isTypeInsert(tmp.getAdsType())) {
                            requestFullScreenVideo(tmp.getSceneId());
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean needRegisterLifecycleFunc() {
        return false;
    }

    @Override
    public void setAdsCallback(IAdsCallback callback) {
        // Every notification checks for null first, so passing null just silences reporting.
        mADCallback = callback;
    }

    @Override
    public void setAllSceneIds(List<AdsSceneInfo> allSceneInfos) {
        // Must be called before preloadAds for preloading to do anything.
        mAllSceneInfos = allSceneInfos;
    }

    @Override
    public boolean showAds(Activity activity, String sceneId, int adType, String showScene) {
        // Any type other than video or insert makes showAds return false.
        if (AdsTypeEnum.isTypeVideo(adType)) {
            return showRewardAd(activity, sceneId, showScene);
        } else if (AdsTypeEnum.isTypeInsert(adType)) {
            return showInsertAd(activity, sceneId, showScene);
        } else {
            return false;
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void reportNegativeEvent(Object o) {

    }
}
