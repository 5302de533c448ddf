/*
 * Adapts the KsAdSDK ad SDK to the IAD interface. It configures itself from the Param stored under
 * "kwai" and initialises the SDK once. It then loads and shows reward videos and full-screen
 * videos. Banner and interstitial loads are answered at once with code 102, and their show calls
 * return false. Each load parses the slot id, guards against repeated requests through ADControl,
 * marks the slot as pending with a null map entry, and on success stores a holder of the ad and
 * the caller's listener. The show path, reached directly or through the returned ADHandler,
 * consumes that holder and turns SDK playback events into listener callbacks, so a load must come
 * before each show.
 */
package com.kwai.allin.ad.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.video.VideoPlayConfig;
import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADCode;
import com.kwai.allin.ad.ADControl;
import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.OnADRewardListener;
import com.kwai.allin.ad.OnADVideoListener;
import com.kwai.allin.ad.Param;
import com.kwai.allin.ad.base.IAD;
import com.kwai.allin.ad.base.Log;
import com.kwai.allin.ad.impl.kwai.HolderRewardVideo;
import com.kwai.allin.ad.impl.kwai.HolderVideo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KwaiAd implements IAD {
    private static final String CHANNEL = "kwai";

    private String mAppId;
    /**
     * Passed to the SDK config as appName, not as a key.
     */
    private String mAppKey;
    private boolean mShowNotification;
    /**
     * Set only by initWithActivity. When it is non-null, further init calls are ignored, and
     * unInit treats the SDK as unavailable while it is null.
     */
    private IAdRequestManager mAd;
    /**
     * Channel configuration. Besides the init values, it supplies the default slot ids and the
     * optional portrait preference read at show time.
     */
    private Param mParam;
    /**
     * Maps a slot id to its loaded reward ad. A key mapped to null marks a load in flight, and a
     * non-null holder marks an ad ready to show. The entry is removed on load failure and when the
     * ad is shown.
     */
    private HashMap<String, HolderRewardVideo> mRewardMap = new HashMap<>();
    /**
     * Same life cycle as mRewardMap, for full-screen video holders.
     */
    private HashMap<String, HolderVideo> mVideoMap = new HashMap<>();
    private HashMap<String, String> mInterstitialMap = new HashMap<>();

    @Override
    public void initParams(Map<String, Param> params) {
        // A missing map or missing channel entry returns before any field is set, so isInit stays
        // false.
        if (null == params || null == params.get(CHANNEL)) {
            Log.i(CHANNEL, "APP_ID is null");
            return;
        }
        mParam = params.get(CHANNEL);
        if (mParam != null) {
            mAppId = mParam.getAppId();
            mAppKey = mParam.getAppKey();
            mShowNotification = mParam.getShowNotification();
            // Initialises the SDK at once only if a main activity is already known; otherwise the
            // host must call initWithActivity later.
            if (ADApi.getApi().getMainActivity() != null) {
                initWithActivity(ADApi.getApi().getMainActivity());
            }
        }
    }

    @Override
    public String getSDKChannel() {
        return CHANNEL;
    }

    @Override
    public String getSDKVersion() {
        return "2.2.10";
    }

    @Override
    public void onAppCreate(Context applicationContext) {
    }

    @Override
    public boolean isInit() {
        // Needs config, a non-empty app id and a live SDK state as checked by unInit.
        return mParam != null && !TextUtils.isEmpty(mAppId) && !unInit();
    }

    @Override
    public void initWithActivity(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        // Prefers the visible application label and falls back to the application class name when
        // the label is empty.
        String name = activity.getApplicationInfo().loadLabel(pm).toString();
        if (TextUtils.isEmpty(name)) {
            name = activity.getApplicationContext().getApplicationInfo().className;
        }
        initWithActivity(activity, name);
    }

    @Override
    public void initWithActivity(Activity activity, String appName) {
        // Without an app id, for example when initParams returned early, nothing is initialised
        // and mAd stays null.
        if (TextUtils.isEmpty(mAppId)) {
            Log.d(CHANNEL, "APP_ID is null");
            return;
        }
        if (mAd != null) {
            Log.d(CHANNEL, "kwai is init");
            return;
        }
        // The SDK is given the application context, the debug flag from ADApi, and mAppKey as the
        // app name.
        KsAdSDK.init(activity.getApplicationContext(), new SdkConfig.Builder()
                .appId(mAppId)
                .appName(mAppKey)
                .showNotification(mShowNotification)
                .debug(ADApi.getApi().getDebug())
                .build());
        mAd = KsAdSDK.getAdManager();
        Log.d(CHANNEL, "init finish");
    }

    // True when the SDK manager or its context is not available.
    private boolean unInit() {
        try {
            // The result is discarded. The call sits inside the try so that an exception from the
            // SDK makes this method report true.
            KsAdSDK.getAdManager();
            if (null == mAd || null == KsAdSDK.getContext()) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    @Override
    public void loadBanner(final int callFrom, String openId, Map<String, Object> params, OnADListener listener) {
        if (listener != null) {
            // Reports type tag 0 with code 102 and a null handler, so no show path exists for
            // banners.
            listener.onAdDidLoad(0, callFrom, getSDKChannel(), openId, 102, "un support", null);
        }
    }

    @Override
    public void loadInterstitial(final int callFrom, String openId, Map<String, Object> params, OnADListener listener) {
        if (listener != null) {
            // Same unsupported answer as banners, with type tag 1.
            listener.onAdDidLoad(1, callFrom, getSDKChannel(), openId, 102, "un support", null);
        }
    }

    @Override
    public void loadRewardVideo(final int callFrom, String openId, Map<String, Object> params, final OnADRewardListener listener) {
        // An empty openId falls back to the configured reward slot id, which then becomes the map
        // key and the id reported to the listener.
        if (TextUtils.isEmpty(openId)) {
            openId = mParam.getRewardVideoId();
        }
        // -1 acts as a sentinel. A null or non-numeric id such as "abc" leaves it at -1 and
        // reports code 102, and so does the literal "-1". An id such as "12345" gives slotId 12345
        // and the load continues.
        long slotId = -1;
        try {
            slotId = Long.parseLong(openId);
        } catch (Exception e) {
        }
        if (slotId == -1) {
            if (listener != null) {
                listener.onAdDidLoad(3, callFrom, getSDKChannel(), openId, 102, ADCode.code2msg(102), null);
            }
            return;
        }
        // Proceeds only if ADControl accepts a new log for this slot or the previous attempt timed
        // out. Otherwise the call returns silently, without any listener callback.
        if (!ADControl.createLog(openId) && !ADControl.isTimeout(openId)) {
            Log.d(CHANNEL, "reward is loading");
            return;
        }
        // The handler keeps the slot id as mSlotId. At show time it copies "scene" and
        // "skip_video" from the show parameters onto the stored holder, then delegates. For
        // example {"skip_video":"true"} calls setSikpThird(true), which later becomes
        // skipThirtySecond in the play config.
        final ADHandler handler = new ADHandler(openId, getSDKChannel(), callFrom, 3) {
            @Override
            protected void showImpl(Activity activity, Map<String, String> params) {
                HolderRewardVideo tempVideo = mRewardMap.get(mSlotId);
                if (tempVideo != null && params != null) {
                    if (params.containsKey("scene")) {
                        tempVideo.setScene(params.get("scene"));
                    }
                    if (params.containsKey("skip_video")) {
                        tempVideo.setSikpThird(Boolean.valueOf(params.get("skip_video")));
                    }
                }
                KwaiAd.this.showRewardVideoAd(mSlotId, activity);
            }
        };
        // An already loaded ad for this slot is reported as success at once with a fresh handler,
        // and no request is sent. A null (pending) entry falls through and requests again.
        final HolderRewardVideo temp = mRewardMap.get(openId);
        if (temp != null) {
            if (listener != null) {
                listener.onAdDidLoad(3, callFrom, getSDKChannel(), temp.getSlotId(), 0, "success", handler);
            }
            return;
        }
        ADApi.getApi().requestImei();
        // Marks the slot as pending. Each failure branch below removes this entry so a later load
        // can retry.
        mRewardMap.put(openId, null);
        AdScene scene = new AdScene(slotId);
        // Requests a single ad; the success callback keeps only the first item anyway.
        scene.adNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("ad_product", getSDKChannel());
        map.put("ad_slot", openId);
        map.put("ad_type", "3");
        map.put("ad_source", "" + callFrom);
        // Reports a load-start event tagged with channel, slot, type "3" and the caller id.
        Log.report("allin_sdk_ad_load_start", map);
        if (unInit()) {
            listener.onAdDidLoad(3, callFrom, getSDKChannel(), openId, 101, "un init", null);
            mRewardMap.remove(openId);
            return;
        }
        final String finalOpenId = openId;
        mAd.loadRewardVideoAd(scene, new IAdRequestManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The SDK's own code and message are folded into the text while the reported code
                // is 101. For example, SDK code 5 with "none" yields the message "5-none".
                listener.onAdDidLoad(3, callFrom, getSDKChannel(), finalOpenId, 101, code + "-" + msg, null);
                mRewardMap.remove(finalOpenId);
                Log.d(CHANNEL, String.format("reward load error:id=%1$s,code=%2$d,msg=%3$s", finalOpenId, code, msg));
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                int code = 101;
                String msg = "size is null";
                ADHandler temphandler = null;
                // A null or empty list counts as failure: code 101, "size is null", no handler,
                // and the pending entry is dropped. Otherwise the first ad replaces the null
                // placeholder together with this call's listener.
                if (list != null && list.size() > 0) {
                    code = 0;
                    msg = "success";
                    temphandler = handler;
                    HolderRewardVideo temp = new HolderRewardVideo(finalOpenId, list.get(0), listener);
                    temp.setCallFrom(callFrom);
                    mRewardMap.put(finalOpenId, temp);
                } else {
                    mRewardMap.remove(finalOpenId);
                }
                listener.onAdDidLoad(3, callFrom, getSDKChannel(), finalOpenId, code, msg, temphandler);
                Log.d(CHANNEL, String.format("reward load result:id=%1$s,code=%2$d,msg=%3$s", finalOpenId, code, msg));
            }
        });
    }

    @Override
    public synchronized void loadVideo(final int callFrom, String openId, Map<String, Object> params, final OnADVideoListener listener) {
        if (TextUtils.isEmpty(openId)) {
            openId = mParam.getVideoId();
        }
        long slotId = -1;
        try {
            slotId = Long.parseLong(openId);
        } catch (Exception e) {
        }
        // Same -1 sentinel as the reward path: an unparsable id reports code 102 with type tag 2.
        if (slotId == -1) {
            if (listener != null) {
                listener.onAdDidLoad(2, callFrom, getSDKChannel(), openId, 102, ADCode.code2msg(102), null);
            }
            return;
        }
        if (!ADControl.createLog(openId) && !ADControl.isTimeout(openId)) {
            Log.d(CHANNEL, "video is loading");
            return;
        }
        // Same scene and skip_video handling as the reward handler, ending in showVideoAd.
        final ADHandler handler = new ADHandler(openId, getSDKChannel(), callFrom, 2) {
            @Override
            protected void showImpl(Activity activity, Map<String, String> params) {
                HolderVideo tempVideo = mVideoMap.get(mSlotId);
                if (tempVideo != null && params != null) {
                    if (params.containsKey("scene")) {
                        tempVideo.setScene(params.get("scene"));
                    }
                    if (params.containsKey("skip_video")) {
                        tempVideo.setSikpThird(Boolean.valueOf(params.get("skip_video")));
                    }
                }
                KwaiAd.this.showVideoAd(mSlotId, activity);
            }
        };
        // A cached ad is reported as success straight away; a pending null entry falls through to
        // a new request.
        HolderVideo temp = mVideoMap.get(openId);
        if (temp != null) {
            if (listener != null) {
                listener.onAdDidLoad(2, callFrom, getSDKChannel(), temp.getSlotId(), 0, "success", handler);
            }
            return;
        }
        ADApi.getApi().requestImei();
        // Pending marker, removed again on the unInit, error and empty-list paths below.
        mVideoMap.put(openId, null);
        AdScene scene = new AdScene(slotId);
        scene.adNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("ad_product", getSDKChannel());
        map.put("ad_slot", openId);
        map.put("ad_type", "2");
        map.put("ad_source", "" + callFrom);
        Log.report("allin_sdk_ad_load_start", map);
        if (unInit()) {
            listener.onAdDidLoad(2, callFrom, getSDKChannel(), openId, 101, "un init", null);
            mVideoMap.remove(openId);
            return;
        }
        final String finalOpenId = openId;
        mAd.loadFullScreenVideoAd(scene, new IAdRequestManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // SDK code and message are joined as "code-msg" under reported code 101.
                listener.onAdDidLoad(2, callFrom, getSDKChannel(), finalOpenId, 101, code + "-" + msg, null);
                mVideoMap.remove(finalOpenId);
                Log.d(CHANNEL, String.format("reward load error:id=%1$s,code=%2$d,msg=%3$s", finalOpenId, code, msg));
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                int code = 101;
                String msg = "size is null";
                ADHandler temphandler = null;
                // Keeps only the first returned ad; an empty or null list reports 101 with no
                // handler.
                if (list != null && list.size() > 0) {
                    code = 0;
                    msg = "success";
                    temphandler = handler;
                    HolderVideo temp = new HolderVideo(finalOpenId, list.get(0), listener);
                    temp.setCallFrom(callFrom);
                    mVideoMap.put(finalOpenId, temp);
                } else {
                    mVideoMap.remove(finalOpenId);
                }
                listener.onAdDidLoad(2, callFrom, getSDKChannel(), finalOpenId, code, msg, temphandler);
                Log.d(CHANNEL, String.format("reward load result:id=%1$s,code=%2$d,msg=%3$s", finalOpenId, code, msg));
            }
        });
    }

    @Override
    public boolean showBannerAd(String openId, Activity context) {
        return false;
    }

    @Override
    public boolean showInterstitialAd(String openId, Activity context) {
        return false;
    }

    @Override
    public boolean showRewardVideoAd(final String openId, final Activity context) {
        // Removing the holder before any check makes each loaded ad showable once: every failure
        // below also consumes it, so the caller must load again. An unknown or still-pending slot
        // gets null here and returns false without any callback.
        final HolderRewardVideo tempVideoView = mRewardMap.get(openId);
        mRewardMap.remove(openId);
        if (tempVideoView != null) {
            final KsRewardVideoAd temp = tempVideoView.getTemp();
            final int adCallFrom = tempVideoView.getCallFrom();
            final OnADRewardListener listener = tempVideoView.getOnADListener();
            // Each failure on this reward path reports completion with 101 and then close, so the
            // listener always sees the cycle end.
            if (temp == null) {
                listener.onAdDidCompletion(openId, 3, adCallFrom, getSDKChannel(), 101, "video is null");
                Log.d("video", "call show: video is null");
                listener.onAdDidClose(3, adCallFrom, getSDKChannel(), openId);
                return false;
            }
            Log.d("reward", "call show:" + temp.getECPM() + " / " + temp.isAdEnable());
            if (!temp.isAdEnable()) {
                listener.onAdDidCompletion(openId, 3, adCallFrom, getSDKChannel(), 101, "video is invalid ");
                listener.onAdDidClose(3, adCallFrom, getSDKChannel(), openId);
                return false;
            }
            // Plays only into an activity that exists and is not finishing; otherwise the else
            // branch reports completion 101 and close.
            if (context != null && !context.isFinishing()) {
                if (unInit()) {
                    listener.onAdDidCompletion(openId, 3, adCallFrom, getSDKChannel(), 101, "kwai sdk is not init ");
                    listener.onAdDidClose(3, adCallFrom, getSDKChannel(), openId);
                    return false;
                }
                temp.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    // isComplete turns false after a play error so a later play end cannot report
                    // success. isCallComplete lets onAdDidCompletion fire at most once across
                    // error, end and reward verification.
                    private boolean isComplete = true;
                    private boolean isCallComplete = false;
                    // Same value as adCallFrom, read again from the holder.
                    private int callFrom = tempVideoView.getCallFrom();

                    @Override
                    public void onAdClicked() {
                        listener.onAdDidClick(3, callFrom, getSDKChannel(), openId);
                    }

                    @Override
                    public void onPageDismiss() {
                        listener.onAdDidClose(3, callFrom, getSDKChannel(), openId);
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        Log.d(CHANNEL, "onVideoPlayError call error isCallComplete:" + isCallComplete + " isComplete:" + isComplete);
                        isComplete = false;
                        if (!isCallComplete) {
                            isCallComplete = true;
                            listener.onAdDidCompletion(openId, 3, callFrom, getSDKChannel(),
                                    101, "video fail " + code + "-" + extra);
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // Reports success only if no error occurred and no completion was sent
                        // yet. After onRewardVerify this does nothing.
                        Log.d(CHANNEL, "onVideoPlayEnd call error isCallComplete:" + isCallComplete + " isComplete:" + isComplete);
                        if (isComplete && !isCallComplete) {
                            isCallComplete = true;
                            listener.onAdDidCompletion(openId, 3, callFrom, getSDKChannel(), 0, "");
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        listener.onAdDidShow(3, callFrom, getSDKChannel(), openId);
                    }

                    @Override
                    public void onRewardVerify() {
                        Log.d(CHANNEL, "onRewardVerify call" + " isCallComplete:" + isCallComplete + " isComplete:" + isComplete);
                        // The reward is reported on every verify callback, but completion only the
                        // first time. For example, verify then end gives reward, completion
                        // "success", and nothing for the end.
                        listener.onAdDidReward(callFrom, getSDKChannel(), openId, 0, "success");
                        if (!isCallComplete) {
                            isCallComplete = true;
                            listener.onAdDidCompletion(openId, 3, callFrom, getSDKChannel(), 0, "success");
                        }
                    }
                });
                // A configured orientation wins. When it is null, the activity's current
                // orientation decides, and landscape is its inverse.
                Boolean isPortrait = mParam.getVideoPortrait();
                if (null == isPortrait) {
                    isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                }
                VideoPlayConfig videoPlayConfig = new VideoPlayConfig.Builder()
                        .showLandscape(!isPortrait)
                        .showScene(tempVideoView.getScene())
                        .skipThirtySecond(tempVideoView.getSkipThird())
                        .build();
                // Playback starts only when the SDK context exists, yet the method returns true in
                // either case once the listener is set.
                if (null!=KsAdSDK.getContext()) {
                    temp.showRewardVideoAd(context, videoPlayConfig);
                }
                return true;
            } else {
                listener.onAdDidCompletion(openId, 3, adCallFrom, getSDKChannel(), 101, "video show fail ");
                listener.onAdDidClose(3, adCallFrom, getSDKChannel(), openId);
            }
        }
        return false;
    }

    @Override
    public boolean showVideoAd(String openId, Activity context) {
        // The same single-use removal as the reward path: the holder is consumed whether or not
        // the show succeeds.
        final HolderVideo tempVideoView = mVideoMap.get(openId);
        mVideoMap.remove(openId);
        if (tempVideoView != null) {
            final KsFullScreenVideoAd temp = tempVideoView.getTemp();
            final int adCallFrom = tempVideoView.getCallFrom();
            final OnADVideoListener listener = tempVideoView.getOnADListener();
            // Unlike the reward path, a null ad reports completion only, with no close, and checks
            // the listener for null first.
            if (temp == null) {
                if (listener != null) {
                    listener.onAdDidCompletion(openId, 2, adCallFrom, getSDKChannel(), 101, "video is null");
                }
                Log.d("video", "call show: video is null");
                return false;
            }
            Log.d("video", "call show:" + temp.getECPM() + " / " + temp.isAdEnable());
            // An ad that is no longer enabled reports completion 101 without a close callback.
            if (!temp.isAdEnable()) {
                listener.onAdDidCompletion(openId, 2, adCallFrom, getSDKChannel(), 101, "video is invalid ");
                return false;
            }
            if (context != null && !context.isFinishing()) {
                if (unInit()) {
                    listener.onAdDidCompletion(openId, 2, adCallFrom, getSDKChannel(), 101, "kwai sdk is not init ");
                    listener.onAdDidClose(2, adCallFrom, getSDKChannel(), openId);
                    return false;
                }
                temp.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Same once-only completion guard as the reward listener, extended to skips.
                    private boolean isComplete = true;
                    private boolean isCallComplete = false;

                    @Override
                    public void onAdClicked() {
                        listener.onAdDidClick(2, adCallFrom, getSDKChannel(), openId);
                    }

                    @Override
                    public void onPageDismiss() {
                        listener.onAdDidClose(2, adCallFrom, getSDKChannel(), openId);
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        Log.d(CHANNEL, "onVideoPlayError call error isCallComplete:" + isCallComplete + " isComplete:" + isComplete);
                        isComplete = false;
                        if (!isCallComplete) {
                            isCallComplete = true;
                            listener.onAdDidCompletion(openId, 2, adCallFrom, getSDKChannel(),
                                    101, "video fail " + code + "-" + extra);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(CHANNEL, "onVideoPlaySkip call " + " isCallComplete:" + isCallComplete + " isComplete:" + isComplete);
                        // A skip before the end reports code 104 once and clears isComplete, so a
                        // following onVideoPlayEnd sends nothing. For example, skip then end gives
                        // one completion, with code 104.
                        if (isComplete && !isCallComplete) {
                            isCallComplete = true;
                            isComplete = false;
                            listener.onAdDidCompletion(openId, 2, adCallFrom, getSDKChannel(), 104, "");
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Log.d(CHANNEL, "onVideoPlayEnd call error isCallComplete:" + isCallComplete + " isComplete:" + isComplete);
                        // Reports code 0 only when neither an error nor a skip came first.
                        if (isComplete && !isCallComplete) {
                            isCallComplete = true;
                            listener.onAdDidCompletion(openId, 2, adCallFrom, getSDKChannel(), 0, "");
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        listener.onAdDidShow(2, adCallFrom, getSDKChannel(), openId);
                    }
                });
                // Orientation is resolved exactly as in showRewardVideoAd.
                Boolean isPortrait = mParam.getVideoPortrait();
                if (null == isPortrait) {
                    isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                }
                VideoPlayConfig videoPlayConfig = new VideoPlayConfig.Builder()
                        .showLandscape(!isPortrait)
                        .showScene(tempVideoView.getScene())
                        .skipThirtySecond(tempVideoView.getSkipThird())
                        .build();
                if (null!=KsAdSDK.getContext()) {
                    temp.showFullScreenVideoAd(context, videoPlayConfig);
                }
                return true;
            }
            // Reached when the activity is null or finishing: completion 101, then close.
            listener.onAdDidCompletion(openId, 2, adCallFrom, getSDKChannel(), 101, "video show fail ");
            listener.onAdDidClose(2, adCallFrom, getSDKChannel(), openId);
        }
        return false;
    }
}
