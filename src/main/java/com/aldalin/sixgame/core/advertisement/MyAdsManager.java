/*
 * Process-wide singleton that picks one advertiser SDK implementation from an advertiser id,
 * initializes it once, and forwards preload, readiness checks, show requests and Activity
 * lifecycle calls to it. A private AdvertisementCallback turns the SDK's events into Statistics
 * events and posts AdsPlayStartEvent or AdsFinishEvent on the event bus. Until init succeeds
 * mAdvertisement is null, and each method that forwards to the SDK then does nothing or returns
 * false. The award flag is shared by showAds and the callbacks: cleared before a show, set on
 * award or video completion, reported and cleared on close.
 */
package com.aldalin.sixgame.core.advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.eventbus.EventBusHelper;
import com.kwai.chat.components.myads.base.AdsSceneInfo;
import com.kwai.chat.components.myads.base.IAdsCallback;
import com.kwai.chat.components.myads.base.IAdvertisement;
import com.kwai.chat.components.myads.bytedance.ByteDanceImpl;
import com.kwai.chat.components.myads.kwaiadv2.KwaiAdV2Impl;
import app.log.Logger;
import com.kwai.chat.components.statistics.Statistics;
import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.advertisement.event.AdsPlayStartEvent;
import com.aldalin.sixgame.core.config.app.AdsConfig;

import java.util.HashMap;
import java.util.List;

/**
 * 广告管理类
 */
public class MyAdsManager {
    private static final String TAG = "MyAdsManager";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile MyAdsManager sInstance;

    /**
     * Key for getAdsFirmName and the AdsConfig lookups; it stays INVALID (0) until init is called
     * with a non-invalid id.
     */
    private int mAdvertiserId = AdvertiserEnum.INVALID;
    /**
     * Non-null means an SDK exists; the public init assigns it only inside its synchronized block
     * after the SDK's own init returns without throwing.
     */
    private volatile IAdvertisement mAdvertisement = null;
    /**
     * Read by onAdsComplete into AdsFinishEvent; showAds clears it first so an award from an
     * earlier ad can't carry into the next one.
     */
    private boolean mShowAdsAwardSuc = false;    // 广告是否播放完成并获得奖励
    /**
     * Sent as "extra" with the click, play, callback, skip and close statistics; only setExtraInfo
     * replaces it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private String mExtraJson = "";
    // 广告开始播放时间
    private long mStartShowTime = 0;

    //======================================内部方法=========================================//

    private MyAdsManager() {
    }

    /**
     * preloadAds uses this to skip preloading again; false while no SDK exists.
     */
    private boolean hasPreLoaded() {
        return mAdvertisement != null && mAdvertisement.hasPreLoaded();
    }

    // 初始化当前广告实例
    private void init(Context context, String appId, String appName, boolean useSurfaceView) {
        // Does nothing without an SDK instance; the callback is attached before the SDK init call,
        // so the SDK has it from the moment init runs.
        if (mAdvertisement == null) {
            return;
        }
        AdvertisementCallback callback = new AdvertisementCallback();
        // 设置回调
        mAdvertisement.setAdsCallback(callback);
        // Exceptions from the SDK init are logged and swallowed, so the caller sees no failure.
        try {
            mAdvertisement.init(context, appId, appName, useSurfaceView);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    /**
     * 是否需要注册生命周期函数
     */
    private boolean isRegisterLifecycleFunc(Activity activity) {
        // Every onActivity* method and onRequestPermissionsResult go through this: the call
        // reaches the SDK only when it asks for lifecycle calls and an Activity was given.
        return mAdvertisement != null && mAdvertisement.needRegisterLifecycleFunc()
            && activity != null;
    }

    // 内部预加载广告
    private void preloadAdsInternal(Activity activity, boolean useSurfaceView) {
        // Reached only from preloadAds, after the scene ids have been handed to the SDK; without
        // an SDK or Activity it logs an error instead.
        if (mAdvertisement != null && activity != null) {
            mAdvertisement.preloadAds(activity, useSurfaceView);
            Logger.logWarn(TAG, "preloadAds starts");
        } else {
            Logger.logError(TAG, "preloadAds but not inited");
        }
    }

    private void resetAdShowData() {
        // Only the award flag is cleared; mStartShowTime is set later by onAdsShow.
        mShowAdsAwardSuc = false;
    }

    //======================================对外方法=========================================//

    public static MyAdsManager getInstance() {
        // The outer check skips the lock once an instance exists; the inner check stops two
        // threads that both saw null from creating two managers.
        if (sInstance == null) {
            synchronized (MyAdsManager.class) {
                if (sInstance == null) {
                    sInstance = new MyAdsManager();
                }
            }
        }
        return sInstance;
    }

    public String getAdsFirmName() {
        // Gives the same names init logs, or an empty string when no known advertiser is set; this
        // value is the adv_name in every statistics event.
        if (AdvertiserEnum.isKwaiAd(mAdvertiserId)) {
            return "Kwaiad";
        } else if (AdvertiserEnum.isByteDance(mAdvertiserId)) {
            return "ByteDance";
        }
        return "";
    }

    /**
     * 根据情景和广告类型，获取对应的广告ID
     *
     * @param sceneName 广告场景
     * @param adType    广告类型
     */
    public String getAdsSceneId(String sceneName, int adType) {
        // The lookup is keyed by mAdvertiserId, which is INVALID (0) before init.
        return AdsConfig.getAdsSceneId(mAdvertiserId, sceneName, adType);
    }

    public boolean isReady(String sceneId, int sceneType) {
        boolean ready = false;
        // A missing SDK counts as not ready instead of raising an error.
        if (mAdvertisement != null && mAdvertisement.isReady(sceneId, sceneType)) {
            ready = true;
        }
        // Every readiness check is recorded whatever its result: status 1 when ready, 2 when not
        // ready or no SDK exists.
        HashMap<String, String> properties = new HashMap<>();
        properties.put("adv_name", getAdsFirmName());
        properties.put("adv_id", sceneId);
        if (ready) {
            properties.put("status", String.valueOf(1));
        } else {
            properties.put("status", String.valueOf(2));
        }
        Statistics.onEvent("ADV_SHOW_STATUS", properties);
        return ready;
    }


    /**
     * Hosts can call these lifecycle methods unconditionally; when isRegisterLifecycleFunc says
     * no, the call is dropped.
     */
    public void onActivityDestroy(Activity activity) {
        if (isRegisterLifecycleFunc(activity)) {
            mAdvertisement.onDestroy(activity);
        }
    }

    public void onActivityPause(Activity activity) {
        if (isRegisterLifecycleFunc(activity)) {
            mAdvertisement.onPause(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (isRegisterLifecycleFunc(activity)) {
            mAdvertisement.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onActivityResume(Activity activity) {
        if (isRegisterLifecycleFunc(activity)) {
            mAdvertisement.onResume(activity);
        }
    }

    public void onActivityStart(Activity activity) {
        if (isRegisterLifecycleFunc(activity)) {
            mAdvertisement.onStart(activity);
        }
    }

    public void onActivityStop(Activity activity) {
        if (isRegisterLifecycleFunc(activity)) {
            mAdvertisement.onStop(activity);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        if (isRegisterLifecycleFunc(activity)) {
            mAdvertisement
                .onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public void preloadAds(Activity activity, boolean useSurfaceView) {
        // Returns early when the SDK already reports a preload, when AdsConfig gives this
        // advertiser a null or empty scene list, or when no SDK exists.
        List<AdsSceneInfo> adsSceneInfos = AdsConfig.getAllAdsSceneInfos(mAdvertiserId);
        if (hasPreLoaded() || adsSceneInfos == null || adsSceneInfos.isEmpty()
            || mAdvertisement == null) {
            return;
        }
        // The scene ids must reach the SDK first, because preloadAdsInternal only passes the
        // Activity and the view flag.
        mAdvertisement.setAllSceneIds(adsSceneInfos);
        preloadAdsInternal(activity, useSurfaceView);
    }

    /**
     * 上报负向数据
     */
    public void reportNegativeEvent(Object adsType) {
        // A null ad type is ignored before anything is logged; otherwise the object goes to the
        // SDK unchanged when one exists.
        if (adsType == null) {
            return;
        }
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "reportNegativeEvent");
        }
        if (mAdvertisement != null) {
            mAdvertisement.reportNegativeEvent(adsType);
        }
    }

    public void setExtraInfo(String extraInfo) {
        // showAds passes its own extraJson argument to the SDK and leaves this field alone, so
        // statistics keep the value from the last setExtraInfo call.
        mExtraJson = StringUtils.nullToEmpty(extraInfo);
    }

    public boolean showAds(Activity activity, String sceneId, int sceneType, String extraJson) {
        // The trace check avoids building the log string when tracing is off.
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG,
                "showAds sceneId=" + sceneId + ", type=" + sceneType);
        }
        // Without an SDK or Activity it returns false and clears nothing; otherwise it clears the
        // award flag so the close event reflects only this show, then returns the SDK's own
        // result.
        if (mAdvertisement != null && activity != null) {
            resetAdShowData();
            return mAdvertisement.showAds(activity, sceneId, sceneType, extraJson);
        }
        return false;
    }

    public void init(Context context, int advertiserId, boolean debug) {
        // Sets up the SDK at most once: invalid ids are rejected, a non-null mAdvertisement
        // returns at once, and the check repeats under the class lock so two threads racing past
        // the first check can't both create an SDK.
        if (AdvertiserEnum.isInvalid(advertiserId)) {
            Logger.logError(TAG, "init AdsManager but advertiserId is invalid");
            return;
        }
        if (mAdvertisement != null) {
            //防止多次初始化
            return;
        }
        synchronized (MyAdsManager.class) {
            if (mAdvertisement != null) {
                return;
            }
            String appId = "";
            String appName = "";
            String adsName = "";
            IAdvertisement advertisement = null;
            mAdvertiserId = advertiserId;
            // Each known id takes its app id, app name and implementation class from MyAdsConst;
            // any other id leaves advertisement null, so init returns after logging an empty
            // adsName.
            if (AdvertiserEnum.isByteDance(advertiserId)) {
                adsName = "ByteDance";
                appId = MyAdsConst.BYTEDANCE_APP_ID;
                appName = MyAdsConst.BYTEDANCE_APP_NAME;
                advertisement = new ByteDanceImpl();
            } else if (AdvertiserEnum.isKwaiAd(advertiserId)) {
                adsName = "Kwaiad";
                appId = MyAdsConst.KWAI_APP_ID;
                appName = MyAdsConst.KWAI_APP_NAME;
                advertisement = new KwaiAdV2Impl();
            }
            Logger.logWarn(TAG, "init " + "adsName=" + adsName);
            if (advertisement == null) {
                return;
            }
            //设置回调
            advertisement.setAdsCallback(new AdvertisementCallback());
            // mAdvertisement is assigned only after the SDK init returns normally, so a throwing
            // init leaves the manager uninitialized and a later init call can try again.
            try {
                advertisement.init(context, appId, appName, debug);
                mAdvertisement = advertisement;
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
            }
        }
    }

    //======================================接口=========================================//

    private class AdvertisementCallback implements IAdsCallback {
        private AdvertisementCallback() {
        }

        /**
         * Clears the award so the AdsFinishEvent from onAdsComplete reports no reward.
         */
        @Override
        public void onAdsAwardFailed(String rewardId, String rewardMsg) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG,
                    "onAdsAwardFailed s=" + rewardId + ", s1=" + rewardMsg);
            }
            mShowAdsAwardSuc = false;
        }

        /**
         * Sets the award and records ADV_CALLBACK with status 1; video_time is the current time
         * minus the onAdsShow stamp, e.g. shown at 1000 ms and awarded at 31000 ms gives 30000.
         */
        @Override
        public void onAdsAwardSuc(final String rewardId) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG,  "onAdsAwardSuc s=" + rewardId);
            }
            mShowAdsAwardSuc = true;

            long playTime = System.currentTimeMillis() - mStartShowTime;
            HashMap<String, String> properties = new HashMap<>();
            properties.put("adv_name", getAdsFirmName());
            properties.put("adv_id", rewardId);
            properties.put("video_time", String.valueOf(playTime));
            properties.put("extra", mExtraJson);
            properties.put("status", String.valueOf(1));
            properties.put("times", String.valueOf(System.currentTimeMillis()));
            Statistics.onEvent("ADV_CALLBACK", properties);
        }

        /**
         * Records ADV_CLICK only; award state and event bus are left untouched.
         */
        @Override
        public void onAdsClick(String rewardId) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG,
                    "onAdsClick s=" + rewardId);
            }
            HashMap<String, String> properties = new HashMap<>();
            properties.put("adv_name", getAdsFirmName());
            properties.put("adv_id", rewardId);
            properties.put("extra", mExtraJson);
            Statistics.onEvent("ADV_CLICK", properties);
        }

        /**
         * Posts the award flag gathered during this show with code 1 (against 2 for a skip and 3
         * for a show failure), then clears it; the event must be built before the clear or every
         * close would report no award.
         */
        @Override
        public void onAdsComplete(int sceneType, String rewardId) {
            Logger.logDebug(TAG,
                "onAdsComplete s=" + rewardId
                    + ", suc=" + mShowAdsAwardSuc);
            HashMap<String, String> properties = new HashMap<>();
            properties.put("adv_name", getAdsFirmName());
            properties.put("adv_id", rewardId);
            properties.put("times", String.valueOf(System.currentTimeMillis()));
            properties.put("extra", mExtraJson);
            Statistics.onEvent("ADV_CLOSE", properties);
            EventBusHelper.post(new AdsFinishEvent(sceneType, mShowAdsAwardSuc, 1));
            mShowAdsAwardSuc = false;
        }

        /**
         * Records a load-success event with the ad id and time; nothing is posted on the event
         * bus.
         */
        @Override
        public void onAdsReady(String rewardId, int sceneType, boolean isVideo) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "onVideoAdsReady s=" + rewardId);
            }
            HashMap<String, String> properties = new HashMap<>();
            properties.put("adv_name", getAdsFirmName());
            properties.put("adv_id", rewardId);
            properties.put("times", String.valueOf(System.currentTimeMillis()));
            Statistics.onEvent("ADV_LOAD_SUC", properties);
        }

        /**
         * Stamps mStartShowTime, which the award, video-complete and skip callbacks subtract from
         * the current time, then posts AdsPlayStartEvent and records ADV_PLAY_STATUS with status
         * 1.
         */
        @Override
        public void onAdsShow(int sceneType, String rewardId) {
            Logger.logDebug(TAG,  "onAdsShow s=" + rewardId);
            mStartShowTime = System.currentTimeMillis();
            EventBusHelper.post(new AdsPlayStartEvent(sceneType));
            HashMap<String, String> properties = new HashMap<>();
            properties.put("adv_name", getAdsFirmName());
            properties.put("adv_id", rewardId);
            properties.put("status", String.valueOf(1));
            properties.put("times", String.valueOf(System.currentTimeMillis()));
            properties.put("extra", mExtraJson);
            Statistics.onEvent("ADV_PLAY_STATUS", properties);
        }

        /**
         * Ends the show with no award and code 3, and records the same ADV_PLAY_STATUS event as
         * onAdsShow but with status 2.
         */
        @Override
        public void onAdsShowFailed(int sceneType, String errorMsg, String rewardId) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG,
                    "onAdsShowFailed s=" + errorMsg + ", s1=" + rewardId);
            }
            EventBusHelper.post(new AdsFinishEvent(sceneType, false, 3));
            mShowAdsAwardSuc = false;
            HashMap<String, String> properties = new HashMap<>();
            properties.put("adv_name", getAdsFirmName());
            properties.put("adv_id", rewardId);
            properties.put("status", String.valueOf(2));
            properties.put("times", String.valueOf(System.currentTimeMillis()));
            properties.put("extra", mExtraJson);
            Statistics.onEvent("ADV_PLAY_STATUS", properties);
        }

        /**
         * A skip ends the show with no award and code 2; play_time runs from onAdsShow, e.g. 8000
         * if the user quit 8 s after the show began.
         */
        @Override
        public void onAdsShowSkipped(int sceneType, String rewardId) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "onAdsShowSkipped s=" + rewardId);
            }
            EventBusHelper.post(new AdsFinishEvent(sceneType, false, 2));
            mShowAdsAwardSuc = false;

            long playTime = System.currentTimeMillis() - mStartShowTime;
            HashMap<String, String> properties = new HashMap<>();
            properties.put("adv_name", getAdsFirmName());
            properties.put("adv_id", rewardId);
            properties.put("play_time", String.valueOf(playTime));
            properties.put("extra", mExtraJson);
            properties.put("times", String.valueOf(System.currentTimeMillis()));
            Statistics.onEvent("ADV_VIDEO_QUIT", properties);
        }

        /**
         * Counts a fully watched video as awarded, like onAdsAwardSuc, and sends the same
         * ADV_CALLBACK event, the two differing only by status 2 here against 1 there.
         */
        @Override
        public void onAdsVideoComplete(final String rewardId) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG,
                    "onAdsVideoComplete s=" + rewardId);
            }
            mShowAdsAwardSuc = true;

            long playTime = System.currentTimeMillis() - mStartShowTime;
            HashMap<String, String> properties = new HashMap<>();
            properties.put("adv_name", getAdsFirmName());
            properties.put("adv_id", rewardId);
            properties.put("video_time", String.valueOf(playTime));
            properties.put("extra", mExtraJson);
            properties.put("status", String.valueOf(2));
            properties.put("times", String.valueOf(System.currentTimeMillis()));
            Statistics.onEvent("ADV_CALLBACK", properties);
        }

        /**
         * Config fetch results share ADV_CONFIG_GET, status 2 for failure and 1 for success; the
         * error code and message are only logged.
         */
        @Override
        public void onGetAdsConfigFailed(String confMark, int errorCode, String errorMsg) {
            Logger.logDebug(TAG,
                "onGetAdsConfigFailed s=" + confMark
                    + ", i=" + errorCode + ", s1=" + errorMsg);
            HashMap<String, String> properties = new HashMap<>();
            properties.put("adv_name", getAdsFirmName());
            properties.put("status", String.valueOf(2));
            properties.put("times", String.valueOf(System.currentTimeMillis()));
            Statistics.onEvent("ADV_CONFIG_GET", properties);
        }

        @Override
        public void onGetAdsConfigSuc(String resp) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG,
                    "onGetAdsConfigSuc s=" + resp);
            }
            HashMap<String, String> properties = new HashMap<>();
            properties.put("adv_name", getAdsFirmName());
            properties.put("status", String.valueOf(1));
            properties.put("times", String.valueOf(System.currentTimeMillis()));
            Statistics.onEvent("ADV_CONFIG_GET", properties);
        }

        @Override
        public void onAdsLoadStart(String rewardId, int sceneType) {
        }
    }
}
