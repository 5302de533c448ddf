/*
 * Singleton that runs ad type 3 through the allin ad SDK. initImpl registers app ids, three
 * networks, logging, reporting and an HTTP proxy, and creates the scene listener. loadAds requests
 * an ad, and the SDK answers through AdsSceneListener callbacks: onAdLoad stores the ADHandler,
 * showAd plays it, and onAdShow clears it and starts the next load at once. onAdClose posts an
 * AdsFinishEvent built from state that onAdReward and onAdCompletion recorded. Most steps also log
 * a statistics event, tagged with the extra string the caller set through setExtra.
 */
package com.aldalin.sixgame.core.advertisement;

import android.app.Activity;

import app.task.AsyncTaskManager;
import app.log.Logger;
import app.channel.ChannelManager;
import app.eventbus.EventBusHelper;

import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.OnADSceneListener;
import com.kwai.allin.ad.OnHttpProxy;
import com.kwai.allin.ad.Param;
import com.kwai.allin.ad.base.Log;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.core.http.KCHttpAdapter;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.advertisement.event.AdsPlayStartEvent;
import com.aldalin.sixgame.core.base.BaseManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class AdsManager extends BaseManager {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed instance.
     */
    private static volatile AdsManager mgrInstance;

    /**
     * Created in initImpl, so it is null until then, and any earlier loadAds hands the SDK a null
     * listener.
     */
    private AdsSceneListener sceneListener = null;

    /**
     * Loaded ad ready to play, or null when none is held. onAdLoad sets it on code 0, and onAdShow
     * clears it so each loaded ad plays once.
     */
    private ADHandler adHandler = null;

    /**
     * Last code from onAdCompletion, which onAdClose maps to a close type. onAdClose does not
     * reset it, so it keeps its value into the next ad until another completion callback arrives.
     */
    private int completionType = 0;

    /**
     * Set only by a successful onAdReward, and cleared by showAd and onAdClose so a reward never
     * carries over to the next ad.
     */
    private boolean awardSuccess = false;

    private String extra = "";

    private long playStartTime = 0;

    private String loadedChannel = "";

    /**
     * Limits ADV_CLICK to one report per shown ad. onAdShow and onAdClose reset it.
     */
    private volatile boolean clicked = false;

    private AdsManager() {
    }

    /**
     * Slot ids are keyed by the same channel names registered as Params in initImpl. The result
     * arrives asynchronously in onAdLoad.
     */
    private void loadAds() {
        Map<String, String> slotIds = new HashMap<>();
        slotIds.put("kwai", "YOUR_KWAI_SLOT_ID");
        slotIds.put("gdt", "YOUR_GDT_SLOT_ID");
        slotIds.put("bytedance", "YOUR_BYTEDANCE_SLOT_ID");
        ADApi.loadADAutoByType(3, slotIds, null, sceneListener);
    }

    /**
     * Skips loading only when an ad is already held. A load still in flight is not tracked, so
     * calls made before onAdLoad each start another request.
     */
    public void preloadAd() {
        if (adHandler == null) {
            loadAds();
        }
    }

    public static AdsManager getInstance() {
        if (mgrInstance == null) {
            synchronized (AdsManager.class) {
                if (mgrInstance == null) {
                    mgrInstance = new AdsManager();
                }
            }
        }
        return mgrInstance;
    }

    @Override
    protected void initImpl() {
        Log.setReport(new AdsReportProxy());
        Log.setLogger(new AdsLogger());

        // Process-wide SDK setup: app id, HTTP proxy, one Param per network, default network and
        // debug mode, which follows the build channel.
        ADApi.getApi().setAppId("YOUR_ALLIN_APP_ID");

        ADApi.getApi().setHttpProxy(new HttpProxy());

        Param bd = new Param("YOUR_BYTEDANCE_APP_ID", "66小游戏", "bytedance");
        ADApi.getApi().addParams(bd);

        Param ks = new Param("YOUR_KWAI_APP_ID", "SIXGAME", "kwai");
        ADApi.getApi().addParams(ks);

        Param gdt = new Param("YOUR_GDT_APP_ID", "", "gdt");
        ADApi.getApi().addParams(gdt);

        ADApi.getApi().setDefault("bytedance");
        ADApi.getApi().setDebug(ChannelManager.isDebugChannel());

        sceneListener = new AdsSceneListener();
    }

    public String getLoadedChannel() {
        return loadedChannel;
    }

    /**
     * Runs the manager's own init first, then initializes the SDK with the given activity.
     */
    public void initAds(Activity activity) {
        super.init();
        ADApi.getApi().init(activity);
    }

    /**
     * Only type 3 can be ready, and it is ready only while a handler is held. When none is held,
     * the check itself starts a load so a later call can succeed. For example, the first check
     * before any load calls loadAds, returns false and logs status 2. Every call logs
     * ADV_SHOW_STATUS with status 1 when ready and 2 when not.
     */
    public boolean checkAdReady(int type) {
        boolean ready = false;
        if (3 == type) {
            if (adHandler == null) {
                loadAds();
            } else {
                ready = true;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        if (ready) {
            params.put("status", String.valueOf(1));
        } else {
            params.put("status", String.valueOf(2));
        }
        StatisticsFacade.logEvent("ADV_SHOW_STATUS", params);
        return ready;
    }

    public boolean showAd(int type, Activity activity, String scene) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("MyAdsMgr", "showAds type=" + type);
        }
        // Returns true only when type 3 has a held handler. Callers such as AdsShowActivity treat
        // false as nothing to wait for.
        boolean shown = false;
        if (3 == type) {
            if (checkAdReady(3)) {
                // Cleared before playing so that only a reward from this ad can set it again.
                awardSuccess = false;
                Map<String, String> params = new HashMap<>();
                params.put("skip_video", "true");
                params.put("scene", scene);
                adHandler.show(activity);
                shown = true;
            }
        }
        return shown;
    }

    public void setExtra(String extraInfo) {
        // Null becomes "", so the statistics maps never receive a null extra.
        extra = StringUtils.nullToEmpty(extraInfo);
    }

    @Override
    protected void cleanupImpl() { }

    // Routes the ad SDK's HTTP requests through the app's own client.
    private class HttpProxy implements OnHttpProxy {
        @Override
        public void onRequest(String url, OnHttpProxy.OnProxyResult onProxyResult) {
            // Runs on a background task. onProxyResult is called only for a successful response
            // with a body. On a failed or null response, or when reading the body throws, the SDK
            // receives no result.
            AsyncTaskManager.postLongTask(() -> {
                Response response = KCHttpAdapter.post(url, null, null);
                if (response != null && response.isSuccessful() && response.body() != null) {
                    try {
                        onProxyResult.onResult(response.body().string());
                    } catch (Throwable throwable) {
                        Logger.logError("MyAdsMgr", "onRequest e=" + throwable.getMessage());
                    }
                }
                // Closed on every non-null response, successful or not, to release the connection.
                if (response != null) {
                    response.close();
                }
            });
        }
    }

    /**
     * SDK callbacks that write the outer manager's state and log one statistics event each, except
     * onAdCompletion for unlisted codes and onAdReward for non-zero codes.
     */
    private class AdsSceneListener extends OnADSceneListener {

        @Override
        public void onAdClick(String channel, String adId) {
            if (clicked) {
                return;
            }
            clicked = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("adv_name", channel);
            params.put("adv_id", adId);
            params.put("extra", extra);
            StatisticsFacade.logEvent("ADV_CLICK", params);
        }

        @Override
        public void onAdClose(String channel, String adId) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("MyAdsMgr", "onAdClose channel=" + channel);
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("adv_name", channel);
            params.put("adv_id", adId);
            params.put("extra", extra);
            StatisticsFacade.logEvent("ADV_CLOSE", params);
            // Completion code 0 means played through, 104 means skipped
            int closeType = completionType == 0 ? AdsFinishEvent.TYPE_COMPLETE : 104 == completionType ? AdsFinishEvent.TYPE_SKIP : AdsFinishEvent.TYPE_FAILED;
            // AdsShowActivity finishes when this event arrives. For example, a stored completion
            // code of 104 gives TYPE_SKIP (2), and 101 gives TYPE_FAILED (3).
            EventBusHelper.post2(new AdsFinishEvent(3, awardSuccess, closeType));
            // Resets the per-ad state so the next ad starts with no reward, no extra and no click
            // recorded.
            awardSuccess = false;
            extra = "";
            clicked = false;
        }

        @Override
        public void onAdCompletion(String channel, int code, String message) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("MyAdsMgr", "onAdCompletion channel=" + channel);
            }
            completionType = code;
            // Measured from onAdShow's start time.
            long playDuration = System.currentTimeMillis() - playStartTime;
            HashMap<String, String> params = new HashMap<>();
            params.put("adv_name", channel);
            params.put("extra", extra);
            // Code 0 logs ADV_CALLBACK with status 2, 104 logs ADV_VIDEO_QUIT, and 101 logs
            // ADV_PLAY_STATUS with status 2. Any other code is only stored.
            if (completionType == 0) {
                params.put("video_time", String.valueOf(playDuration));
                params.put("status", String.valueOf(2));
                StatisticsFacade.logEvent("ADV_CALLBACK", params);
            } else if (104 == completionType) {
                params.put("play_time", String.valueOf(playDuration));
                StatisticsFacade.logEvent("ADV_VIDEO_QUIT", params);
            } else if (101 == completionType) {
                params.put("status", String.valueOf(2));
                params.put("channel", channel);
                StatisticsFacade.logEvent("ADV_PLAY_STATUS", params);
            }
        }

        @Override
        public void onAdLoad(String channel, String slotId, int code, String message, ADHandler adHandler) {
            // Recorded even when the load fails, so getLoadedChannel reports the last channel that
            // answered, not the one whose ad is held.
            loadedChannel = channel;
            if (code == 0) {
                // Qualified because the parameter shadows the field.
                AdsManager.this.adHandler = adHandler;
            }
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("MyAdsMgr", "onAdLoad slotId=" + slotId);
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("adv_name", channel);
            params.put("status", code == 0 ? "1" : "2");
            StatisticsFacade.logEvent("ADV_CONFIG_GET", params);
        }

        @Override
        public void onAdReward(String channel, String adId, int code, String message) {
            // Only code 0 counts as rewarded. It logs ADV_CALLBACK with status 1, which tells it
            // apart from the status 2 logged on completion.
            if (code == 0) {
                awardSuccess = true;
                long playDuration = System.currentTimeMillis() - playStartTime;
                HashMap<String, String> params = new HashMap<>();
                params.put("adv_name", channel);
                params.put("adv_id", adId);
                params.put("video_time", String.valueOf(playDuration));
                params.put("extra", extra);
                params.put("status", String.valueOf(1));
                StatisticsFacade.logEvent("ADV_CALLBACK", params);
            }
        }

        @Override
        public void onAdShow(String channel, String adId) {
            playStartTime = System.currentTimeMillis();
            EventBusHelper.post2(new AdsPlayStartEvent(3));
            clicked = false;
            // Clears the shown ad so it is never replayed, then loads the next one so a later
            // checkAdReady can succeed.
            adHandler = null;
            AdsManager.this.loadAds();
            HashMap<String, String> params = new HashMap<>();
            params.put("adv_name", channel);
            params.put("channel", channel);
            params.put("adv_id", adId);
            params.put("status", String.valueOf(1));
            params.put("extra", extra);
            StatisticsFacade.logEvent("ADV_PLAY_STATUS", params);
        }
    }
}
