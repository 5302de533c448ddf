/*
 * Adapts the bytedance open ad SDK to the IAD interface for four ad kinds: banner, interstitial,
 * full-screen video and reward video. initParams picks this channel's Param and, when a main
 * activity already exists, starts the SDK and creates mTTAdNative, which every load request needs.
 * Each load resolves a slot id, answers its listener with an ADHandler, and on success caches a
 * holder per slot id in one of four maps. The matching show method, reached directly or through
 * the handler's showImpl, removes that holder before showing, so each loaded ad is shown at most
 * once and a new load is needed afterwards.
 */
package com.kwai.allin.ad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADCode;
import com.kwai.allin.ad.ADControl;
import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.OnADRewardListener;
import com.kwai.allin.ad.OnADVideoListener;
import com.kwai.allin.ad.Param;
import com.kwai.allin.ad.Position;
import com.kwai.allin.ad.base.IAD;
import com.kwai.allin.ad.base.Log;
import com.kwai.allin.ad.base.ViewUtil;
import com.kwai.allin.ad.impl.pangolin.HolderBanner;
import com.kwai.allin.ad.impl.pangolin.HolderInteraction;
import com.kwai.allin.ad.impl.pangolin.HolderRewardVideo;
import com.kwai.allin.ad.impl.pangolin.HolderVideo;
import com.kwai.allin.ad.impl.pangolin.PangolinHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pangolin implements IAD {
    /**
     * Channel key used to pick this SDK's Param out of the map given to initParams, and sent as
     * the channel name in every listener callback.
     */
    private static final String CHANNEL = "bytedance";

    /**
     * Set from the chosen Param in initParams; initWithActivity refuses to start the SDK while it
     * is empty.
     */
    private String mAppId;
    /**
     * Configuration for this channel; its default slot ids and sizes fill in whatever a load call
     * leaves empty, and load methods read it without a null check.
     */
    private Param mParam;
    /**
     * Created once by initWithActivity; null means the SDK is not started, which unInit checks
     * before each request.
     */
    private TTAdNative mTTAdNative;

    /**
     * Loaded but not yet shown ads, one per slot id; a load that finds an entry answers success at
     * once, and the show methods remove the entry. These maps are written from SDK callbacks,
     * which run after the synchronized load methods have returned.
     */
    private HashMap<String, HolderBanner> mBannerMap = new HashMap();
    private HashMap<String, HolderInteraction> mInteractionMap = new HashMap();
    private HashMap<String, HolderRewardVideo> mRewardMap = new HashMap();
    private HashMap<String, HolderVideo> mVideoMap = new HashMap();

    /**
     * Places a rendered banner view directly on the activity's decor view. With a fit-required
     * Position the banner spans the shorter window side minus horizontal margins and keeps the
     * view's measured aspect ratio, e.g. a 1080x1920 window with 20 px margins on each side gives
     * width 1040 and, for a 600x90 measurement, height 1040*90/600 = 156. Otherwise the Position's
     * own layout params are used when present, else plain wrap content.
     */
    private void addBannerView(Activity activity, HolderBanner holder, View expressView) {
        //Banner在显示是设置自适应还是Position的值，保证Banner的显示正常
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        View container = holder.getTempBanner().getExpressAdView();
        // Debug output only: whether the view passed from onRenderSuccess equals the holder's
        // express view; nothing below depends on it.
        Log.d("banner", "" + expressView.equals(container));
        if (holder.getPosition().isNeedFit()) {
            layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layout.gravity = holder.getPosition().gravity;

            // Measuring with UNSPECIFIED lets the view report its natural size, which sets the
            // aspect ratio used below.
            expressView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = activity.getWindow().getDecorView().getWidth();
            int height = activity.getWindow().getDecorView().getHeight();
            // The shorter window side is taken, so a 1920x1080 landscape window gives a width of
            // 1080, not 1920.
            if (width > height) {
                width = height;
            }
            // Any horizontal margin shrinks the width so the banner fits between the margins, and
            // LEFT is OR-ed into the Position's gravity so the narrowed view starts from the left
            // edge plus its left margin.
            if (holder.getPosition().getMarginLeft() != 0 || holder.getPosition().getMarginRight() != 0) {
                width -= holder.getPosition().getMarginRight() + holder.getPosition().getMarginLeft();
                layout.gravity |= Gravity.LEFT;
            }

            // Height follows the measured aspect ratio; if measurement gave zero width or height a
            // fixed 600:90 ratio is used instead, so width 1080 gives height 1080*90/600 = 162,
            // with integer division truncating.
            if (expressView.getMeasuredWidth() > 0 && expressView.getMeasuredHeight() > 0) {
                layout.width = width;
                layout.height = width * expressView.getMeasuredHeight() / expressView.getMeasuredWidth();

            } else {
                layout.width = width;
                layout.height = width * 90 / 600;
            }
        } else if (holder.getPosition().getParams() != null) {
            // Caller-supplied layout params are used when no fitting is asked for; their margins
            // are then overwritten by the Position margins below.
            layout = holder.getPosition().getParams();
        }
        // Margins from the Position are applied in every branch, whichever layout params were
        // chosen.
        layout.setMargins(holder.getPosition().getMarginLeft(), holder.getPosition().getMarginTop(),
                holder.getPosition().getMarginRight(), holder.getPosition().getMarginBottom());
        // The decor view is used as the parent so the banner floats above the activity's content
        // without the activity providing a container.
        ViewGroup contain = (ViewGroup) activity.getWindow().getDecorView();
        contain.addView(expressView, layout);

    }

    /**
     * True while the SDK has not been started; this differs from isInit, which only checks that
     * configuration was received.
     */
    private boolean unInit() {
        return mTTAdNative == null;
    }

    @Override
    public String getSDKVersion() {
        // Reads the version string from the SDK's ad manager.
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public void onAppCreate(Context context) {
    }

    @Override
    public void initParams(Map<String, Param> hashmap) {
        // Only an entry keyed by the channel replaces mParam; a missing map or entry keeps any
        // Param stored earlier.
        if (hashmap != null && hashmap.get(CHANNEL) != null) {
            mParam = hashmap.get(CHANNEL);
        }
        // Without a Param there is no app id, so SDK start is skipped.
        if (mParam == null) {
            Log.i(CHANNEL, "APP_ID is null");
            return;
        }
        mAppId = mParam.getAppId();

        // If the main activity is not known yet, the SDK stays unstarted until initWithActivity is
        // called.
        if (ADApi.getApi().getMainActivity() != null) {
            initWithActivity(ADApi.getApi().getMainActivity());
        }
    }

    @Override
    public void initWithActivity(Activity activity) {
        // The app label from the package manager becomes the app name given to the SDK; an empty
        // label falls back to the application class name.
        String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        String appName = TextUtils.isEmpty(name) ? activity.getApplicationContext().getApplicationInfo().className : name;
        initWithActivity(activity, appName);
    }

    @Override
    public boolean isInit() {
        // True once a Param with a non-empty app id is stored, even if the SDK itself has not been
        // started; unInit tracks that separately.
        return mParam != null && !TextUtils.isEmpty(mAppId);
    }

    /**
     * Loads a banner and reports through listener.onAdDidLoad with ad type 0. Check order: resolve
     * the slot id, reject an empty one with code 102, stop if ADControl treats the slot as already
     * loading, answer success from the cache, report code 101 when the SDK is not started, and
     * only then send the log event and request an express banner.
     */
    @Override
    public synchronized void loadBanner(final int adSource,
                                        String slotId,
                                        Map<String, Object> map,
                                        final OnADListener listener) {

        Position position = null;
        // A Position passed in the map under "position" takes priority over the configured banner
        // position.
        if (map != null && map.containsKey("position")) {
            position = (Position) map.get("position");
        }
        // An empty slot id falls back to the configured banner id; if that is empty too the call
        // ends with code 102.
        if (TextUtils.isEmpty(slotId)) {
            slotId = mParam.getBannerId();
        }
        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onAdDidLoad(0, adSource, CHANNEL, slotId, 102, ADCode.code2msg(102), null);
            }
            return;
        }
        // Position fallback order: the map entry, then the Param banner position, then a default
        // Position.
        if (position == null) {
            position = mParam.getBannerPosition();
            if (position == null) {
                position = new Position();
            }
        }

        // If either expected dimension is zero both are replaced by the configured banner size, so
        // a half-set size never reaches the holder.
        if (position.getExpertWidth() == 0 || position.getExpertHeight() == 0) {
            position.setExpertWidth(mParam.getBannerWidth());
            position.setExpertHeight(mParam.getBannerHeight());
        }

        // When createLog and isTimeout both return false the slot counts as already loading, and
        // the call ends without any listener callback.
        if (!ADControl.createLog(slotId) && !ADControl.isTimeout(slotId)) {
            Log.d(CHANNEL, "banner is loading");
            return;
        }

        // Final copies so the anonymous handler and the SDK listener can capture them.
        final String finalSlotId = slotId;
        final Position finalPosition = position;

        // The handler carries slot, channel, source and ad type 0; the listener receives it on
        // success and shows the ad later through showImpl.
        final ADHandler handler = new ADHandler(finalSlotId, CHANNEL, adSource, 0) {
            @Override
            public View getView() {
                // getView hands the cached banner's view to the caller, first detaching it from
                // any current parent because a view can have only one parent; it returns null when
                // no banner is cached and leaves the cache entry in place.
                HolderBanner holder = mBannerMap.get(mSlotId);
                if (holder != null) {
                    View expressAdView = holder.getTempBanner().getExpressAdView();
                    if (expressAdView.getParent() != null) {
                        ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                    }
                    return expressAdView;
                }
                return null;
            }

            @Override
            protected void showImpl(Activity activity, Map<String, String> map) {
                showBannerAd(mSlotId, activity);
            }
        };
        // A cached banner for this slot is reported as loaded at once with the new handler,
        // without a new request.
        HolderBanner holder = mBannerMap.get(slotId);
        if (holder != null) {
            if (listener != null) {
                listener.onAdDidLoad(0, adSource, CHANNEL, holder.getSlotId(), 0, "success", handler);
            }
            return;
        }
        // Reported with code 101 but still with a handler; showing through it finds no holder, so
        // showBannerAd returns false.
        if (unInit()) {
            listener.onAdDidLoad(0, adSource, CHANNEL, slotId, 101, "not init", handler);
            return;
        }

        // Load-start event with product, slot, ad type and source, sent just before the SDK
        // request.
        Map<String, String> log = new HashMap<>();
        log.put("ad_product", getSDKChannel());
        log.put("ad_slot", slotId);
        log.put("ad_type", "0");
        log.put("ad_source", "" + adSource);

        Log.report("allin_sdk_ad_load_start", log);

        // Both accepted sizes come from the configured banner size, not from the Position's
        // expected size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(mParam.bannerWidth, mParam.bannerHeight)
                .setImageAcceptedSize(mParam.bannerWidth, mParam.bannerHeight)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Makes the success callback reach the listener at most once per request, even if the
            // SDK delivers more than one load result to this listener object.
            private boolean isCallLoadSuccess = false;

            @Override
            public void onError(int code, String message) {
                Log.i(CHANNEL, "banner load error:" + code + "/" + message);
                if (listener != null) {
                    listener.onAdDidLoad(0, adSource, CHANNEL, finalSlotId, 101, message, null);
                }
                // Removing the slot makes the next load send a new request instead of answering
                // from the cache.
                mBannerMap.remove(finalSlotId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.i(CHANNEL, "banner load finish:" + list);
                if (list != null && list.size() > 0) {
                    // Only the first ad in the list is kept.
                    TTNativeExpressAd tempBanner = list.get(0);
                    // The holder keeps ad, Position and listener so showBannerAd can later place
                    // and report the banner; the cast matches the map's HolderBanner type.
                    PangolinHolder holder = new HolderBanner(finalSlotId, tempBanner, finalPosition, listener);
                    holder.setCallFrom(adSource);
                    mBannerMap.put(finalSlotId, (HolderBanner) holder);
                    if (listener != null && !isCallLoadSuccess) {
                        isCallLoadSuccess = true;
                        listener.onAdDidLoad(0, adSource, CHANNEL, finalSlotId, 0, "success", handler);
                    }
                } else if (listener != null) {
                    // A null or empty list is reported as code 101 and nothing is cached.
                    listener.onAdDidLoad(0, adSource, CHANNEL, finalSlotId, 101, "load null", null);
                }
            }
        });
    }

    /**
     * Same check order as loadBanner with ad type 1; the expected width and height, from the map
     * or else the configured interstitial size, only set the aspect ratio of the requested sizes.
     */
    @Override
    public synchronized void loadInterstitial(final int adSource,
                                              String slotId,
                                              Map<String, Object> map,
                                              final OnADListener listener) {

        int expectWidth = 0;
        int expectHeight = 0;
        // Values under "expectWidth" and "expectHeight" are cast straight to int, so they must be
        // stored as Integer.
        if (map != null && map.containsKey("expectWidth")) {
            expectWidth = (int) map.get("expectWidth");
        }
        if (map != null && map.containsKey("expectHeight")) {
            expectHeight = (int) map.get("expectHeight");
        }

        if (TextUtils.isEmpty(slotId)) {
            slotId = mParam.getInteractId();
        }

        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onAdDidLoad(1, adSource, CHANNEL, slotId, 102,
                        ADCode.code2msg(102), null);
            }
            return;
        }

        if (!ADControl.createLog(slotId) && !ADControl.isTimeout(slotId)) {
            Log.d(CHANNEL, "interaction is loading");
            return;
        }
        // If either side is zero both come from Param, so the ratio always comes from one source.
        if (expectWidth == 0 || expectHeight == 0) {
            expectWidth = mParam.getInteractWidth();
            expectHeight = mParam.getInteractHeight();
        }
        final String finalSlotId = slotId;
        final ADHandler handler = new ADHandler(finalSlotId, CHANNEL, adSource, 1) {
            @Override
            protected void showImpl(Activity activity, Map<String, String> map) {
                showInterstitialAd(mSlotId, activity);
            }
        };
        HolderInteraction holder = mInteractionMap.get(slotId);
        if (holder != null) {
            if (listener != null) {
                listener.onAdDidLoad(1, adSource, CHANNEL, holder.getSlotId(), 0, "success", handler);
            }
            return;
        }
        if (unInit()) {
            listener.onAdDidLoad(1, adSource, CHANNEL, slotId, 101, "not init", handler);
            return;
        }

        Map<String, String> log = new HashMap<>();
        log.put("ad_product", getSDKChannel());
        log.put("ad_slot", slotId);
        log.put("ad_type", "1");
        log.put("ad_source", "" + adSource);

        Log.report("allin_sdk_ad_load_start", log);

        // Widths are fixed at 250 for the express view and 600 for the image, with heights scaled
        // by the expected ratio: an expected 300x450 gives 250x375 and 600x900; the image height
        // uses integer division.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(250, 250f * expectHeight / expectWidth)
                .setImageAcceptedSize(600, 600 * expectHeight / expectWidth)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("Interaction", "error:" + code + "/" + message);
                if (listener != null) {
                    listener.onAdDidLoad(1, adSource, CHANNEL, finalSlotId, 101, message, null);
                }
                mInteractionMap.remove(finalSlotId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.d("Interaction", "onInteractionAdLoad:" + list);
                if (list != null && list.size() > 0) {
                    TTNativeExpressAd tempInteraction = list.get(0);
                    // Unlike the banner path, every successful load result reports success, with
                    // no once-only guard.
                    HolderInteraction holder = new HolderInteraction(finalSlotId, tempInteraction, listener);
                    holder.setCallFrom(adSource);
                    mInteractionMap.put(finalSlotId, holder);
                    if (listener != null) {
                        listener.onAdDidLoad(1, adSource, CHANNEL, finalSlotId, 0, "success", handler);
                    }
                } else if (listener != null) {
                    listener.onAdDidLoad(1, adSource, CHANNEL, finalSlotId, 101, "load null", null);
                }
            }
        });
    }

    /**
     * Same check order with ad type 3, but success is reported only once the SDK says the video is
     * cached; the holder is stored earlier, when the ad object arrives.
     */
    @Override
    public synchronized void loadRewardVideo(final int adSource,
                                             String slotId,
                                             Map<String, Object> map,
                                             final OnADRewardListener listener) {

        String uid = "";
        // Optional user id from the map under "uid", passed to the SDK with the request; empty
        // when absent.
        if (map != null && map.containsKey("uid")) {
            uid = (String) map.get("uid");
        }
        if (TextUtils.isEmpty(slotId)) {
            slotId = mParam.getRewardVideoId();
        }
        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onAdDidLoad(3, adSource, CHANNEL, slotId, 102, ADCode.code2msg(102), null);
            }
            return;
        }
        if (!ADControl.createLog(slotId) && !ADControl.isTimeout(slotId)) {
            Log.d(CHANNEL, "reward is loading");
            return;
        }

        final String finalSlotId = slotId;
        final ADHandler handler = new ADHandler(finalSlotId, CHANNEL, adSource, 3) {
            @Override
            protected void showImpl(Activity activity, Map<String, String> map) {
                showRewardVideoAd(mSlotId, activity);
            }
        };
        HolderRewardVideo holder = mRewardMap.get(slotId);
        if (holder != null) {
            if (listener != null) {
                listener.onAdDidLoad(3, adSource, CHANNEL, holder.getSlotId(), 0, "success", handler);
            }
            return;
        }
        if (unInit()) {
            listener.onAdDidLoad(3, adSource, CHANNEL, slotId, 101, "not init", handler);
            return;
        }
        Map<String, String> log = new HashMap<>();
        log.put("ad_product", getSDKChannel());
        log.put("ad_slot", slotId);
        log.put("ad_type", "3");
        log.put("ad_source", "" + adSource);

        Log.report("allin_sdk_ad_load_start", log);
        // Real screen size from ViewUtil sets the accepted image size and the orientation:
        // 1920x1080 gives orientation 2, 1080x1920 gives 1, and a square screen counts as 2.
        Point size = ViewUtil.getRealScreenSize(ADApi.getApi().getContext());

        // orientation: 2 = horizontal, 1 = vertical
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(size.x, size.y)
                .setUserID(uid)
                .setOrientation(size.x >= size.y ? 2 : 1)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("RewardVideo", "load error:" + code + "/" + message);
                // The listener gets 101 with the SDK message whatever the SDK code was, and the
                // slot is cleared from the cache.
                listener.onAdDidLoad(3, adSource, CHANNEL, finalSlotId, 101, message, null);
                mRewardMap.remove(finalSlotId);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd tempRewardAd) {
                Log.d("RewardVideo", "load:" + tempRewardAd);
                // Stored as soon as the ad object arrives, so a show call can find it before the
                // cache callback has fired.
                HolderRewardVideo holder = new HolderRewardVideo(finalSlotId, tempRewardAd, listener);
                holder.setCallFrom(adSource);
                mRewardMap.put(finalSlotId, holder);
            }

            @Override
            public void onRewardVideoCached() {
                Log.d("RewardVideo", "cache success");
                // Success is reported only here, after caching, with the handler built before the
                // request.
                listener.onAdDidLoad(3, adSource, CHANNEL, finalSlotId, 0, "success", handler);
            }
        });
    }

    /**
     * Full-screen video counterpart of loadRewardVideo with ad type 2 and no user id; the holder
     * is stored on load and success is reported on cache.
     */
    @Override
    public synchronized void loadVideo(final int adSource,
                                       String slotId,
                                       Map<String, Object> map,
                                       final OnADVideoListener listener) {

        if (TextUtils.isEmpty(slotId)) {
            slotId = mParam.getVideoId();
        }
        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onAdDidLoad(2, adSource, CHANNEL, slotId, 102,
                        ADCode.code2msg(102), null);
            }
            return;
        }
        if (!ADControl.createLog(slotId) && !ADControl.isTimeout(slotId)) {
            Log.d(CHANNEL, "video is loading");
            return;
        }

        final String finalSlotId = slotId;
        final ADHandler handler = new ADHandler(finalSlotId, CHANNEL, adSource, 2) {
            @Override
            protected void showImpl(Activity activity, Map<String, String> map) {
                showVideoAd(mSlotId, activity);
            }
        };
        HolderVideo holder = mVideoMap.get(slotId);
        if (holder != null) {
            if (listener != null) {
                listener.onAdDidLoad(2, adSource, CHANNEL, holder.getSlotId(), 0, "success", handler);
            }
            return;
        }
        if (unInit()) {
            listener.onAdDidLoad(2, adSource, CHANNEL, slotId, 101, "not init", handler);
            return;
        }
        Map<String, String> log = new HashMap<>();
        log.put("ad_product", getSDKChannel());
        log.put("ad_slot", slotId);
        log.put("ad_type", "2");
        log.put("ad_source", "" + adSource);

        Log.report("allin_sdk_ad_load_start", log);
        Point size = ViewUtil.getRealScreenSize(ADApi.getApi().getContext());

        // orientation: 2 = horizontal, 1 = vertical
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(size.x, size.y)
                .setOrientation(size.x >= size.y ? 2 : 1)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("Video", "load error:" + code + "/" + message);
                listener.onAdDidLoad(2, adSource, CHANNEL, finalSlotId, 101, message, null);
                mVideoMap.remove(finalSlotId);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tempVideo) {
                Log.d("Video", "load " + tempVideo);
                // A null ad object is not stored.
                if (tempVideo != null) {
                    HolderVideo holder = new HolderVideo(finalSlotId, tempVideo, listener);
                    holder.setCallFrom(adSource);
                    mVideoMap.put(finalSlotId, holder);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("Video", "cache success");
                listener.onAdDidLoad(2, adSource, CHANNEL, finalSlotId, 0, "success", handler);
            }
        });
    }

    /**
     * Takes the cached banner out of the map, wires its interaction and dislike callbacks, and
     * starts rendering; the view is placed only in onRenderSuccess through addBannerView. Returns
     * true once rendering has started, false when no banner with an ad is cached for the slot.
     */
    @Override
    public boolean showBannerAd(final String slotId, final Activity activity) {
        final HolderBanner holder = mBannerMap.get(slotId);
        if (holder != null && holder.getTempBanner() != null) {
            // Removing first makes the banner one-shot: a second show for the slot returns false
            // until a new load.
            mBannerMap.remove(slotId);

            TTNativeExpressAd ad = holder.getTempBanner();
            // Source, view and listener are copied into finals for the callbacks below.
            final int callFrom = holder.getCallFrom();
            final View expressView = ad.getExpressAdView();
            final OnADListener listener = holder.getOnADListener();

            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d("Banner", "ad click");
                    if (listener != null) {
                        listener.onAdDidClick(0, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d("Banner", "ad show");
                    if (listener != null) {
                        listener.onAdDidShow(0, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onRenderFail(View view, String message, int code) {
                    Log.d("Banner", "onRenderFail:" + message + "/" + code);
                    if (listener != null) {
                        listener.onAdDidClose(0, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onRenderSuccess(View view, final float width, final float height) {
                    Log.d("Banner", "onRenderSuccess:" + width + "/" + height);
                    addBannerView(activity, holder, view);
                }
            });

            // Slide interval of 30 * 1000 = 30000 milliseconds.
            ad.setSlideIntervalTime(30 * 1000);
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                    Log.d("Banner", "ad disLike cancel");
                }

                @Override
                public void onSelected(int position, String value) {
                    Log.d("Banner", "ad disLike " + value);
                    if (listener != null) {
                        listener.onAdDidClose(0, callFrom, CHANNEL, slotId);
                    }
                    ViewGroup contain = (ViewGroup) expressView.getParent();
                    if (contain != null) {
                        contain.removeView(expressView);
                    }
                }
            });

            // Rendering is asynchronous; its result arrives in onRenderSuccess or onRenderFail
            // above.
            ad.render();

            return true;
        }
        Log.i(CHANNEL, "banner show fail is null");
        return false;
    }

    /**
     * Removes the cached interstitial, sets callbacks that report both dismiss and render failure
     * as a close, then renders; the popup is shown only after a successful render. Returns false
     * when nothing is cached for the slot.
     */
    @Override
    public boolean showInterstitialAd(final String slotId, final Activity activity) {
        HolderInteraction holder = mInteractionMap.get(slotId);
        if (holder != null) {
            mInteractionMap.remove(slotId);
            final TTNativeExpressAd interaction = holder.getTemp();
            final int callFrom = holder.getCallFrom();
            final OnADListener listener = holder.getOnADListener();

            interaction.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    Log.d("Interstitial", "onDismiss");
                    if (listener != null) {
                        listener.onAdDidClose(1, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onAdClicked(View view, int type) {
                    Log.d("Interstitial", "onAdClicked");
                    if (listener != null) {
                        listener.onAdDidClick(1, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d("Interstitial", "onShow:type=>" + type);
                    if (listener != null) {
                        listener.onAdDidShow(1, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onRenderFail(View view, String message, int code) {
                    Log.d("Interstitial", "onRenderFail:" + message + "/" + code);
                    if (listener != null) {
                        listener.onAdDidClose(1, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.d("Interstitial", "onRenderSuccess:" + width + "/" + height);
                    // The interstitial is shown over the given activity only here, after rendering
                    // succeeded.
                    interaction.showInteractionExpressAd(activity);
                }
            });
            interaction.render();
            return true;
        }
        Log.i(CHANNEL, "call Interstitial show fail is null");
        return false;
    }

    /**
     * Removes the cached reward video, attaches playback and download listeners, and plays it on
     * the activity. Returns true when a video was cached, false otherwise.
     */
    @Override
    public boolean showRewardVideoAd(final String slotId, final Activity activity) {
        HolderRewardVideo holder = mRewardMap.get(slotId);
        if (holder != null) {
            mRewardMap.remove(slotId);
            final TTRewardVideoAd rewardVideo = holder.getTemp();
            final int callFrom = holder.getCallFrom();
            final OnADRewardListener listener = holder.getOnADListener();

            rewardVideo.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("RewardVideo", "onAdDidShow");
                    if (listener != null) {
                        listener.onAdDidShow(3, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("RewardVideo", "VideoBarClick");
                    if (listener != null) {
                        listener.onAdDidClick(3, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onAdClose() {
                    Log.d("RewardVideo", "close");
                    if (listener != null) {
                        listener.onAdDidClose(3, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onVideoComplete() {
                    Log.d("RewardVideo", "Complete");
                    if (listener != null) {
                        listener.onAdDidCompletion(slotId, 3, callFrom, CHANNEL, 0, "success");
                    }
                }

                @Override
                public void onVideoError() {
                    Log.d("RewardVideo", "Error");
                    if (listener != null) {
                        listener.onAdDidReward(callFrom, CHANNEL, slotId, 105, "error unknown");
                    }
                }

                @Override
                public void onRewardVerify(boolean success, int rewardAmount, String rewardName) {
                    Log.d("RewardVideo", "RewardVerify :" + success);
                    if (listener != null) {
                        int code = success ? 0 : 105;
                        listener.onAdDidReward(callFrom, CHANNEL, slotId, code, ADCode.code2msg(code));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("RewardVideo", "onSkippedVideo");
                    if (listener != null) {
                        listener.onAdDidCompletion(slotId, 3, callFrom, CHANNEL, 104,
                                "video is skip");
                    }
                }
            });
            // Download events from the ad only reach the log; none are forwarded to the listener.
            rewardVideo.setDownloadListener(new TTAppDownloadListener() {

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
                    Log.d("RewardVideo", "onDownloadFailed:" + fileName + "/" + appName);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.d("RewardVideo", "onDownloadFinished:" + fileName + "/" + appName);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.d("RewardVideo", "onInstalled:" + fileName + "/" + appName);
                }
            });
            rewardVideo.showRewardVideoAd(activity);
            return true;
        }
        Log.i(CHANNEL, "call rewardVideo show fail is null");
        return false;
    }

    /**
     * Removes the cached full-screen video, forwards its show, click, close, completion and skip
     * events to the listener with ad type 2, and plays it. Returns false when nothing is cached
     * for the slot.
     */
    @Override
    public boolean showVideoAd(final String slotId, final Activity activity) {
        HolderVideo holder = mVideoMap.get(slotId);
        if (holder != null) {
            mVideoMap.remove(slotId);
            final TTFullScreenVideoAd video = holder.getTemp();
            final int callFrom = holder.getCallFrom();
            final OnADVideoListener listener = holder.getOnADListener();

            video.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                // Set on skip and only written to the log.
                boolean isSkip = false;

                @Override
                public void onAdShow() {
                    Log.d("Video", "onAdDidShow");
                    if (listener != null) {
                        listener.onAdDidShow(2, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("Video", "VideoBarClick");
                    if (listener != null) {
                        listener.onAdDidClick(2, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onAdClose() {
                    Log.d("Video", "close");
                    if (listener != null) {
                        listener.onAdDidClose(2, callFrom, CHANNEL, slotId);
                    }
                }

                @Override
                public void onVideoComplete() {
                    Log.d("Video", "Complete");
                    if (listener != null) {
                        listener.onAdDidCompletion(slotId, 2, callFrom, CHANNEL, 0, "success");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    isSkip = true;
                    Log.d("Video", "Skip " + isSkip);
                    if (listener != null) {
                        listener.onAdDidCompletion(slotId, 2, callFrom, CHANNEL, 104,
                                ADCode.code2msg(104));
                    }
                }
            });

            video.showFullScreenVideoAd(activity);
            return true;
        }
        Log.i(CHANNEL, "call video show fail is null");
        return false;
    }

    @Override
    public void initWithActivity(Activity activity, String appName) {
        // 防重复初始化
        if (mTTAdNative != null) {
            return;
        }
        // If this runs before initParams the app id is still empty and nothing starts; a later
        // initParams with a known main activity tries again.
        if (TextUtils.isEmpty(mAppId)) {
            Log.e(CHANNEL, "APP_ID is null");
            return;
        }

        // Config values are passed as given; debug follows the ADApi debug flag and multi-process
        // support is off.
        TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(mAppId)
                .appName(appName)
                .age(40)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(ADApi.getApi().getDebug())
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false);

        // init runs before createAdNative, which then supplies the object every load request uses.
        TTAdSdk.init(activity, builder.build());

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        Log.d(CHANNEL, "init finish");
    }

    @Override
    public String getSDKChannel() {
        // Also sent as ad_product in load-start events.
        return CHANNEL;
    }


}
