/*
 * Adapts one ad SDK to the IAD interface under the channel name "gdt", loading and showing banner,
 * interstitial and reward-video ads keyed by slot id. Each load method resolves the slot (falling
 * back to ids in the Param set by initParams), keeps a holder in a per-kind map, hands the caller
 * an ADHandler whose showImpl calls the matching show method, and turns SDK callbacks into
 * OnADListener events. The holder maps are what load and show share: a slot already in a map is
 * reported as loaded at once, and failure callbacks, detach, close and showing (for interstitial
 * and reward) take it out so the next load builds a fresh ad. mMovingBanner is raised while a
 * banner is moved between parents so its detach listener does not destroy it.
 */
package com.kwai.allin.ad.api;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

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
import com.kwai.allin.ad.impl.gdt.HolderBanner;
import com.kwai.allin.ad.impl.gdt.HolderInteraction;
import com.kwai.allin.ad.impl.gdt.HolderRewardVideo;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class GdtAd implements IAD {
    public static final String CHANNEL = "gdt";
    /**
     * One holder per slot id; while a slot is present, loadBanner reports success from it instead
     * of loading again, and showBannerAd reads its view, params and position.
     */
    private HashMap<String, HolderBanner> mBannerMap = new HashMap();
    /**
     * Interstitial holders by slot id; an entry lives from load start until onNoAD or until
     * showInterstitialAd takes it out.
     */
    private HashMap<String, HolderInteraction> mInteractionMap = new HashMap();
    /**
     * Reward-video holders by slot id; an entry lives from load start until onError or until
     * showRewardVideoAd takes it out.
     */
    private HashMap<String, HolderRewardVideo> mRewardMap = new HashMap();
    private String mAppId;
    private Param mParam;
    /**
     * True only while getView or showBannerAd detaches a banner from its current parent, so the
     * detach listener added in loadBanner returns early instead of destroying the view.
     */
    private boolean mMovingBanner;

    @Override
    public String getSDKChannel() {
        return CHANNEL;
    }

    @Override
    public String getSDKVersion() {
        return "4.90.960";
    }

    @Override
    public void onAppCreate(Context application) {
    }

    @Override
    public void initParams(Map<String, Param> params) {
        // Only the "gdt" entry is read; if the map lacks it, any Param set by an earlier call
        // stays in place.
        if (params != null && params.get("gdt") != null) {
            this.mParam = (Param) params.get("gdt");
        }
        if (this.mParam != null) {
            this.mAppId = this.mParam.getAppId();
        }
        // Initialisation with the main activity runs only when an app id is set and ADApi already
        // has a main activity; otherwise initWithActivity must be called later by the host.
        if (TextUtils.isEmpty(this.mAppId)) {
            Log.i(CHANNEL, "APP_ID is null");
        } else if (ADApi.getApi().getMainActivity() != null) {
            Activity act = ADApi.getApi().getMainActivity();
            initWithActivity(act);
        }
    }

    @Override
    public void initWithActivity(Activity act) {
        // Uses the app label as the name and falls back to the application class name when the
        // label is empty.
        String appName = act.getApplicationInfo().loadLabel(act.getPackageManager()).toString();
        if (TextUtils.isEmpty(appName)) {
            appName = act.getApplicationContext().getApplicationInfo().className;
        }
        initWithActivity(act, appName);
    }

    @Override
    public void initWithActivity(Activity act, String appName) {
        // Does no SDK setup here; it only logs whether an app id is present, since each ad object
        // later receives mAppId in its constructor.
        if (TextUtils.isEmpty(this.mAppId)) {
            Log.e(CHANNEL, "APP_ID is null");
        } else {
            Log.d(CHANNEL, "init finish");
        }
    }

    @Override
    public boolean isInit() {
        // True when either a Param was stored or an app id is set; both missing means initParams
        // never found a "gdt" entry.
        return (this.mParam == null && TextUtils.isEmpty(this.mAppId)) ? false : true;
    }

    @Override
    public synchronized void loadBanner(final int callFrom, final String mSlotId, Map<String, Object> params, OnADListener listener) {
        // Position comes from the "position" param, then from the Param's banner position, then a
        // default Position, so finalPos is never null.
        Position pos = null;
        if (params != null && params.containsKey("position")) {
            pos = (Position) params.get("position");
        }
        if (pos == null) {
            pos = this.mParam.getBannerPosition();
            if (pos == null) {
                pos = new Position();
            }
        }
        final Position finalPos = pos;
        final OnADListener finalListener = listener;
        String slotId = mSlotId;
        if (TextUtils.isEmpty(slotId)) {
            slotId = this.mParam.getBannerId();
        }
        // With no slot from the call or the Param, the caller gets type 0 with code 102 and its
        // ADCode message, and nothing is loaded.
        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onAdDidLoad(0, callFrom, CHANNEL, slotId, 102, ADCode.code2msg(102), null);
            }
            return;
        }
        // A load starts only when ADControl.createLog or ADControl.isTimeout returns true for the
        // slot; otherwise the call just logs that a banner is loading.
        if (ADControl.createLog(slotId) || ADControl.isTimeout(slotId)) {
            final String finalSlotId = slotId;
            // The handler is built before the cached check so both the cached path and onADReceive
            // hand the caller the same kind of object, with type 0 for banners.
            final ADHandler handler = new ADHandler(slotId, CHANNEL, callFrom, 0) {
                @Override
                public View getView() {
                    // Returns the held banner detached from any parent so the caller can add it to
                    // its own layout; mMovingBanner keeps that removal from destroying it.
                    HolderBanner holderBanner = GdtAd.this.mBannerMap.get(this.mSlotId);
                    if (holderBanner == null) {
                        return null;
                    }
                    UnifiedBannerView tempView = holderBanner.getTempBanner();
                    if (tempView.getParent() != null) {
                        GdtAd.this.mMovingBanner = true;
                        ((ViewGroup) tempView.getParent()).removeView(tempView);
                        GdtAd.this.mMovingBanner = false;
                    }
                    return tempView;
                }

                @Override
                protected void showImpl(Activity activity, Map<String, String> extList) {
                    // Merges the extras passed at show time into the holder's params, so a
                    // "refresh_time" given here reaches showBannerAd; when the holder has no
                    // params and extList is empty, nothing is stored.
                    HolderBanner held = GdtAd.this.mBannerMap.get(this.mSlotId);
                    if (held != null) {
                        Map<String, Object> extMap = held.getParams();
                        if (extMap != null) {
                            extMap.putAll(extList);
                        } else if (extList != null && extList.size() > 0) {
                            extMap = new HashMap<>();
                            extMap.putAll(extList);
                            held.setParams(extMap);
                        }
                    }
                    GdtAd.this.showBannerAd(this.mSlotId, activity);
                }
            };
            // A slot that already has a holder is reported as loaded right away with code 0,
            // without a new SDK request or a load-start report.
            HolderBanner holder = this.mBannerMap.get(slotId);
            if (holder != null) {
                if (listener != null) {
                    listener.onAdDidLoad(0, callFrom, CHANNEL, holder.getSlotId(), 0, "success", handler);
                }
                return;
            }
            try {
                final UnifiedBannerView banner = new UnifiedBannerView(ADApi.getApi().getMainActivity(), this.mAppId, slotId, new UnifiedBannerADListener() {
                    private boolean isCallLoadSuccess = false;

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.d(GdtAd.CHANNEL, "banner:" + adError.getErrorMsg());
                        // Removing the holder on failure keeps a later loadBanner from reporting
                        // success from a banner that never filled; the view is destroyed as well.
                        HolderBanner helder = GdtAd.this.mBannerMap.remove(finalSlotId);
                        if (!(helder == null || helder.getTempBanner() == null)) {
                            helder.getTempBanner().destroy();
                        }
                        if (finalListener != null) {
                            finalListener.onAdDidLoad(0, callFrom, GdtAd.CHANNEL, finalSlotId, 101, adError.getErrorMsg(), null);
                        }
                    }

                    @Override
                    public void onADReceive() {
                        Log.d(GdtAd.CHANNEL, "banner:onADReceive");
                        // report the load only once, the banner keeps receiving on refresh
                        if (finalListener != null && !this.isCallLoadSuccess) {
                            this.isCallLoadSuccess = true;
                            finalListener.onAdDidLoad(0, callFrom, GdtAd.CHANNEL, finalSlotId, 0, "receive src", handler);
                        }
                    }

                    @Override
                    public void onADExposure() {
                        Log.d(GdtAd.CHANNEL, "banner:onADExposure");
                        if (finalListener != null) {
                            finalListener.onAdDidShow(0, callFrom, GdtAd.CHANNEL, finalSlotId);
                        }
                    }

                    @Override
                    public void onADClosed() {
                        Log.d(GdtAd.CHANNEL, "banner:onADClosed");
                        if (finalListener != null) {
                            finalListener.onAdDidClose(0, callFrom, GdtAd.CHANNEL, finalSlotId);
                        }
                        // Closing forgets and destroys the banner after taking it off the decor
                        // view of the holder's activity, so the next load creates a new one.
                        HolderBanner helder = GdtAd.this.mBannerMap.remove(finalSlotId);
                        if (helder != null && helder.getTempBanner() != null) {
                            if (helder.getWeakAct() != null) {
                                ((ViewGroup) helder.getWeakAct().get().getWindow().getDecorView()).removeView(helder.getTempBanner());
                            }
                            helder.getTempBanner().destroy();
                        }
                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.d(GdtAd.CHANNEL, "banner:onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay() {
                        Log.d(GdtAd.CHANNEL, "banner:onADOpenOverlay");
                        // Overlay open and close are reported as show and close too, so a listener
                        // can get more than one show and close per banner.
                        if (finalListener != null) {
                            finalListener.onAdDidShow(0, callFrom, GdtAd.CHANNEL, finalSlotId);
                        }
                    }

                    @Override
                    public void onADCloseOverlay() {
                        Log.d(GdtAd.CHANNEL, "banner:onADCloseOverlay");
                        if (finalListener != null) {
                            finalListener.onAdDidClose(0, callFrom, GdtAd.CHANNEL, finalSlotId);
                        }
                        // Same teardown as onADClosed: the slot is cleared and the view destroyed.
                        HolderBanner helder = GdtAd.this.mBannerMap.remove(finalSlotId);
                        if (helder != null && helder.getTempBanner() != null) {
                            if (helder.getWeakAct() != null) {
                                ((ViewGroup) helder.getWeakAct().get().getWindow().getDecorView()).removeView(helder.getTempBanner());
                            }
                            helder.getTempBanner().destroy();
                        }
                    }

                    @Override
                    public void onADClicked() {
                        Log.d(GdtAd.CHANNEL, "banner:onADClicked");
                        if (finalListener != null) {
                            finalListener.onAdDidClick(0, callFrom, GdtAd.CHANNEL, finalSlotId);
                        }
                    }
                });
                banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Taking the banner off the window ends its life, unless getView or
                        // showBannerAd is only moving it. It is forgotten and
                        // destroyed, so a later show needs a fresh load.
                        if (GdtAd.this.mMovingBanner) {
                            return;
                        }
                        // Reached when the host removes the banner or its window goes away; the
                        // closure holds the banner itself, so it is destroyed even if the map
                        // entry was already replaced.
                        GdtAd.this.mBannerMap.remove(finalSlotId);
                        banner.destroy();
                    }
                });
                // The holder is stored before loadAD so callbacks that look up the slot find it.
                this.mBannerMap.put(slotId, new HolderBanner(slotId, banner, finalPos, listener));
                banner.loadAD();
                // Load-start report: product is the channel, type is "0" for banners and source is
                // callFrom as text.
                Map<String, String> ext = new HashMap<>();
                ext.put("ad_product", getSDKChannel());
                ext.put("ad_slot", slotId);
                ext.put("ad_type", "0");
                ext.put("ad_source", callFrom + "");
                Log.report("allin_sdk_ad_load_start", ext);
            } catch (Exception e) {
                if (finalListener != null) {
                    finalListener.onAdDidLoad(0, callFrom, CHANNEL, slotId, 101, e.toString(), null);
                }
            }
        } else {
            Log.d(CHANNEL, "banner is loading");
        }
    }

    @Override
    public synchronized void loadInterstitial(final int callFrom, final String mSlotId, Map<String, Object> params, OnADListener listener) {
        // The slot falls back to the Param's interact id; if both are empty the listener gets type
        // 1 with code 102.
        final String finalSlotId = TextUtils.isEmpty(mSlotId) ? this.mParam.getInteractId() : mSlotId;
        if (TextUtils.isEmpty(finalSlotId)) {
            if (listener != null) {
                listener.onAdDidLoad(1, callFrom, CHANNEL, finalSlotId, 102, ADCode.code2msg(102), null);
            }
        } else if (ADControl.createLog(finalSlotId) || ADControl.isTimeout(finalSlotId)) {
            final OnADListener finalListener = listener;
            final ADHandler handler = new ADHandler(finalSlotId, CHANNEL, callFrom, 1) {
                @Override
                protected void showImpl(Activity activity, Map<String, String> extList) {
                    GdtAd.this.showInterstitialAd(this.mSlotId, activity);
                }
            };
            // A held interstitial is reported as loaded with a fresh handler; showInterstitialAd
            // later takes it out of the map.
            HolderInteraction holder = this.mInteractionMap.get(finalSlotId);
            if (holder != null) {
                if (finalListener != null) {
                    finalListener.onAdDidLoad(1, callFrom, CHANNEL, holder.getSlotId(), 0, "success", handler);
                }
                return;
            }
            UnifiedInterstitialAD inters = new UnifiedInterstitialAD(ADApi.getApi().getMainActivity(), this.mAppId, finalSlotId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    Log.d(GdtAd.CHANNEL, "InterstitialAD:onADReceive");
                    if (finalListener != null) {
                        // The load succeeds on receipt; onADOpened and onADLeftApplication only
                        // log.
                        finalListener.onAdDidLoad(1, callFrom, GdtAd.CHANNEL, finalSlotId, 0, "success", handler);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.d(GdtAd.CHANNEL, "InterstitialAD:onNoAD");
                    if (finalListener != null) {
                        finalListener.onAdDidLoad(1, callFrom, GdtAd.CHANNEL, finalSlotId, 101, adError.getErrorMsg(), null);
                    }
                    // Clearing the slot after a failure lets the next load request a new ad
                    // instead of reporting the failed one as loaded.
                    GdtAd.this.mInteractionMap.remove(finalSlotId);
                }

                @Override
                public void onADClicked() {
                    Log.d(GdtAd.CHANNEL, "InterstitialAD:onADClicked");
                    if (finalListener != null) {
                        finalListener.onAdDidClick(1, callFrom, GdtAd.CHANNEL, finalSlotId);
                    }
                }

                @Override
                public void onADClosed() {
                    Log.d(GdtAd.CHANNEL, "InterstitialAD:onADClosed");
                    if (finalListener != null) {
                        finalListener.onAdDidClose(1, callFrom, GdtAd.CHANNEL, finalSlotId);
                    }
                }

                @Override
                public void onADLeftApplication() {
                    Log.d(GdtAd.CHANNEL, "InterstitialAD:onADLeftApplication");
                }

                @Override
                public void onADOpened() {
                    Log.d(GdtAd.CHANNEL, "InterstitialAD:onADOpened");
                }

                @Override
                public void onADExposure() {
                    Log.d(GdtAd.CHANNEL, "InterstitialAD:onADExposure");
                    if (finalListener != null) {
                        finalListener.onAdDidShow(1, callFrom, GdtAd.CHANNEL, finalSlotId);
                    }
                }
            });
            // Stored before loadAD, then a load-start report with type "1" follows.
            this.mInteractionMap.put(finalSlotId, new HolderInteraction(finalSlotId, inters, listener));
            inters.loadAD();
            Map<String, String> ext = new HashMap<>();
            ext.put("ad_product", getSDKChannel());
            ext.put("ad_slot", finalSlotId);
            ext.put("ad_type", "1");
            ext.put("ad_source", callFrom + "");
            Log.report("allin_sdk_ad_load_start", ext);
        } else {
            Log.d(CHANNEL, "interaction is loading");
        }
    }

    @Override
    public void loadVideo(int callFrom, String mSlotId, Map<String, Object> params, OnADVideoListener listener) {
    }

    @Override
    public synchronized void loadRewardVideo(final int callFrom, final String mSlotId, Map<String, Object> params, OnADRewardListener listener) {
        // The slot falls back to the Param's reward-video id; with neither set the listener gets
        // type 3 with code 102.
        final String finalSlotId = TextUtils.isEmpty(mSlotId) ? this.mParam.getRewardVideoId() : mSlotId;
        if (TextUtils.isEmpty(finalSlotId)) {
            if (listener != null) {
                listener.onAdDidLoad(3, callFrom, CHANNEL, finalSlotId, 102, ADCode.code2msg(102), null);
            }
        } else if (ADControl.createLog(finalSlotId) || ADControl.isTimeout(finalSlotId)) {
            final OnADRewardListener finalListener = listener;
            // Type 3 is used for every reward-video event and for the handler.
            final ADHandler handler = new ADHandler(finalSlotId, CHANNEL, callFrom, 3) {
                @Override
                protected void showImpl(Activity activity, Map<String, String> extList) {
                    GdtAd.this.showRewardVideoAd(this.mSlotId, activity);
                }
            };
            HolderRewardVideo holder = this.mRewardMap.get(finalSlotId);
            if (holder != null) {
                if (finalListener != null) {
                    finalListener.onAdDidLoad(3, callFrom, CHANNEL, holder.getSlotId(), 0, "success", handler);
                }
                return;
            }
            // Built with the application-level context from ADApi, unlike the banner and
            // interstitial, which use the main activity.
            RewardVideoAD reward = new RewardVideoAD(ADApi.getApi().getContext(), this.mAppId, finalSlotId, new RewardVideoADListener() {
                @Override
                public void onADShow() {
                    Log.d(GdtAd.CHANNEL, "rewardVideoAD:onADShow");
                }

                @Override
                public void onADExpose() {
                    Log.d(GdtAd.CHANNEL, "rewardVideoAD:onADExpose");
                    if (finalListener != null) {
                        finalListener.onAdDidShow(3, callFrom, GdtAd.CHANNEL, finalSlotId);
                    }
                }

                @Override
                public void onADClick() {
                    Log.d(GdtAd.CHANNEL, "rewardVideoAD:onADClick");
                    if (finalListener != null) {
                        finalListener.onAdDidClick(3, callFrom, GdtAd.CHANNEL, finalSlotId);
                    }
                }

                @Override
                public void onADClose() {
                    Log.d(GdtAd.CHANNEL, "rewardVideoAD:onADClose");
                    if (finalListener != null) {
                        finalListener.onAdDidClose(3, callFrom, GdtAd.CHANNEL, finalSlotId);
                    }
                }

                @Override
                public void onADLoad() {
                    // Receipt of the ad only logs; the caller learns of a successful load in
                    // onVideoCached, once the video is cached.
                    Log.d(GdtAd.CHANNEL, "rewardVideoAD:onADLoad");
                }

                @Override
                public void onError(AdError adError) {
                    Log.d(GdtAd.CHANNEL, "rewardVideoAD:onError:" + adError.getErrorMsg());
                    if (finalListener != null) {
                        finalListener.onAdDidLoad(3, callFrom, GdtAd.CHANNEL, finalSlotId, 101, adError.getErrorMsg(), null);
                    }
                    // Clearing the slot on error lets a later load build a new RewardVideoAD.
                    GdtAd.this.mRewardMap.remove(finalSlotId);
                }

                @Override
                public void onVideoCached() {
                    Log.d(GdtAd.CHANNEL, "rewardVideoAD:onVideoCached");
                    if (finalListener != null) {
                        finalListener.onAdDidLoad(3, callFrom, GdtAd.CHANNEL, finalSlotId, 0, "cache success", handler);
                    }
                }

                @Override
                public void onReward() {
                    Log.d(GdtAd.CHANNEL, "rewardVideoAD:onReward");
                    if (finalListener != null) {
                        // Reward and completion are separate events; completion also arrives, with
                        // code 105, when showRewardVideoAD finds the ad expired.
                        finalListener.onAdDidReward(callFrom, GdtAd.CHANNEL, finalSlotId, 0, "success");
                    }
                }

                @Override
                public void onVideoComplete() {
                    Log.d(GdtAd.CHANNEL, "rewardVideoAD:onVideoComplete");
                    if (finalListener != null) {
                        finalListener.onAdDidCompletion(finalSlotId, 3, callFrom, GdtAd.CHANNEL, 0, "success");
                    }
                }
            });
            // Here the load-start report is sent before loadAD, whereas the banner and
            // interstitial report after starting the load.
            this.mRewardMap.put(finalSlotId, new HolderRewardVideo(callFrom, finalSlotId, reward, listener));
            Map<String, String> ext = new HashMap<>();
            ext.put("ad_product", getSDKChannel());
            ext.put("ad_slot", finalSlotId);
            ext.put("ad_type", "3");
            ext.put("ad_source", callFrom + "");
            Log.report("allin_sdk_ad_load_start", ext);
            reward.loadAD();
        } else {
            Log.d(CHANNEL, "reward is loading");
        }
    }

    @Override
    public boolean showBannerAd(String mSlotId, Activity activity) {
        // Needs a prior loadBanner for this slot; the holder stays in the map after showing, so
        // the same banner can be shown again or moved.
        HolderBanner holder = this.mBannerMap.get(mSlotId);
        if (holder == null || holder.getTempBanner() == null) {
            Log.d(CHANNEL, "show banner fail is null");
            return false;
        }
        UnifiedBannerView temp = holder.getTempBanner();
        Map<String, Object> params = holder.getParams();
        // Refresh defaults to 30; e.g. params {"refresh_time": "45"} give 45, while a missing key
        // gives String.valueOf(null) = "null", which fails to parse and leaves 30.
        int refreshTime = 30;
        if (params != null) {
            Object timeValue = params.get("refresh_time");
            try {
                refreshTime = Integer.parseInt(String.valueOf(timeValue));
            } catch (Exception e) {
            }
        }
        temp.setRefresh(refreshTime);
        int screenWidth = activity.getWindow().getDecorView().getWidth();
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        // Wrap-content on both sides is the layout when the position neither asks to fit nor
        // supplies its own params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        if (holder.getPosition().isNeedFit()) {
            layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = holder.getPosition().gravity;
            // measure(0, 0) measures with unspecified specs to learn the banner's natural size for
            // the ratio below.
            temp.measure(0, 0);
            // fit the banner to the shorter side of the screen
            if (screenWidth > screenHeight) {
                screenWidth = screenHeight;
            }
            // Any side margin narrows the banner by both margins and adds the left bit (3 in
            // Android Gravity) to the gravity; e.g. a 1080x1920 decor with margins 20 and 20 gives
            // width 1040.
            if (holder.getPosition().getMarginLeft() != 0 || holder.getPosition().getMarginRight() != 0) {
                screenWidth = (screenWidth - holder.getPosition().getMarginRight()) - holder.getPosition().getMarginLeft();
                layoutParams.gravity |= 3;
            }
            // Without a measured size the height uses a 6.4 width-to-height ratio, so width 1040
            // gives 162; otherwise the measured ratio is kept, e.g. 640x100 measured gives
            // 100*1040/640 = 162.
            if (temp.getMeasuredWidth() <= 0 || temp.getMeasuredHeight() <= 0) {
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (((float) screenWidth) / 6.4f);
            } else {
                layoutParams.width = screenWidth;
                layoutParams.height = (temp.getMeasuredHeight() * screenWidth) / temp.getMeasuredWidth();
            }
        } else if (holder.getPosition().getParams() != null) {
            layoutParams = holder.getPosition().getParams();
        }
        // Margins from the position are applied in every case, including when the position's own
        // params were taken.
        layoutParams.setMargins(holder.getPosition().getMarginLeft(), holder.getPosition().getMarginTop(), holder.getPosition().getMarginRight(), holder.getPosition().getMarginBottom());
        // Detaching from an old parent first is needed because addView rejects a view that still
        // has a parent; the flag keeps the detach listener from destroying it.
        ViewParent viewParent = temp.getParent();
        if (viewParent != null) {
            this.mMovingBanner = true;
            ((ViewGroup) viewParent).removeView(temp);
            this.mMovingBanner = false;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(temp, layoutParams);
        // The activity is handed to the holder after the banner is added to that activity's decor
        // view.
        holder.addActivity(activity);
        return true;
    }

    @Override
    public boolean showInterstitialAd(String mSlotId, Activity activity) {
        HolderInteraction holder = this.mInteractionMap.get(mSlotId);
        if (holder != null) {
            // The holder is removed before show, so each loaded interstitial is shown at most once
            // and a second call returns false until a new load.
            this.mInteractionMap.remove(mSlotId);
            holder.getTemp().show(activity);
            return true;
        }
        Log.d(CHANNEL, "show interstitial fail is null");
        return false;
    }

    @Override
    public boolean showVideoAd(String mSlotId, Activity activity) {
        return false;
    }

    @Override
    public boolean showRewardVideoAd(String mSlotId, Activity activity) {
        HolderRewardVideo holder = this.mRewardMap.get(mSlotId);
        Log.d(CHANNEL, "call show video");
        if (holder != null) {
            // The holder is taken out before the expiry check, so an expired ad is dropped too and
            // a new load is needed.
            this.mRewardMap.remove(mSlotId);
            RewardVideoAD rewardVideoAD = holder.getTemp();
            // treat ads expiring within the next second as already expired
            if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
                rewardVideoAD.showAD();
                Log.d(CHANNEL, "show video");
                return true;
            } else if (holder.getOnADListener() != null) {
                // An expired ad is reported as completion with code 105 and "video is Expire",
                // followed by close, and the method still returns true.
                holder.getOnADListener().onAdDidCompletion(mSlotId, 3, holder.getCallFrom(), CHANNEL, 105, "video is Expire");
                holder.getOnADListener().onAdDidClose(3, holder.getCallFrom(), CHANNEL, mSlotId);
                Log.d(CHANNEL, "show video expire");
                return true;
            } else {
                return true;
            }
        } else {
            Log.d(CHANNEL, "show video fail is null");
            return false;
        }
    }
}
