package com.kwai.allin.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kwai.allin.ad.base.IAD;
import com.kwai.allin.ad.base.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the ad layer. The app sets its ids and the per-channel params, then init(activity)
 * starts the ad SDK plugin of each channel ("bytedance", "kwai", "gdt"; a channel whose plugin is
 * not in the build gets IAD.DEFAULT). loadADAutoByType loads a scene from the channels in config
 * order and falls back to the next channel when one fails.
 */
public class ADApi {
    private static final String TAG = "ADApi";
    private static final String[][] PLUGINS = {
            {"bytedance", "com.kwai.allin.ad.api.Pangolin"},
            {"kwai", "com.kwai.allin.ad.api.KwaiAd"},
            {"gdt", "com.kwai.allin.ad.api.GdtAd"},
    };

    public static String mAppId;

    private static final ADApi INSTANCE = new ADApi();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Map<String, Param> mParams = new LinkedHashMap<>();
    private final Map<String, IAD> mPlugins = new HashMap<>();
    private OnHttpProxy mHttpProxy;
    private String mDefaultChannel;
    private boolean mDebug;
    private Context mContext;
    private SceneListener mSceneListener;

    public static ADApi getApi() {
        return INSTANCE;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setHttpProxy(OnHttpProxy proxy) {
        mHttpProxy = proxy;
    }

    public OnHttpProxy getHttpProxy() {
        return mHttpProxy;
    }

    public void addParams(Param param) {
        if (param != null && !TextUtils.isEmpty(param.channel)) {
            mParams.put(param.channel, param);
        }
    }

    public void setDefault(String channel) {
        mDefaultChannel = channel;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setSceneListener(SceneListener listener) {
        mSceneListener = listener;
    }

    public boolean getDebug() {
        return mDebug;
    }

    public Context getContext() {
        return mContext != null ? mContext : LifeUtil.getInstance().getAppContext();
    }

    public Activity getMainActivity() {
        return LifeUtil.getInstance().getMainActivity();
    }

    /**
     * Deprecated start from the Application; init(activity) does the real start.
     */
    public void onAppCreate(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
            LifeUtil.getInstance().init(context);
        }
    }

    /**
     * Starts the plugin of every channel that has params.
     */
    public synchronized void init(Activity activity) {
        if (activity == null) {
            return;
        }
        mContext = activity.getApplicationContext();
        LifeUtil.getInstance().init(activity);
        AdConfigManager.getInstance().registerListener(new DefaultConfig());
        for (String[] plugin : PLUGINS) {
            String channel = plugin[0];
            if (!mParams.containsKey(channel) || mPlugins.containsKey(channel)) {
                continue;
            }
            IAD ad = createPlugin(plugin[1]);
            ad.initParams(mParams);
            ad.initWithActivity(activity, null);
            mPlugins.put(channel, ad);
            Log.d(TAG, "init channel " + channel + " sdk " + ad.getSDKVersion());
        }
    }

    private static IAD createPlugin(String className) {
        try {
            return (IAD) Class.forName(className).newInstance();
        } catch (Throwable t) {
            return new IAD.DEFAULT();
        }
    }

    synchronized IAD getPlugin(String channel) {
        IAD ad = mPlugins.get(channel);
        return ad != null ? ad : new IAD.DEFAULT();
    }

    /**
     * Some ad SDKs want the phone state permission; asks for it once from the main activity.
     */
    public void requestImei() {
        Activity activity = getMainActivity();
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }

    /**
     * Channels to try: the config's list (or its default channel), else the app's default channel,
     * then every other channel that has params.
     */
    synchronized List<String> channelOrder() {
        List<String> order = new ArrayList<>();
        ConfigChannel config = AdConfigManager.getInstance().getConfig();
        if (config != null && config.getDefaultList() != null) {
            order.addAll(config.getDefaultList());
        } else if (config != null && !TextUtils.isEmpty(config.getDefChannel())) {
            order.add(config.getDefChannel());
        }
        if (!TextUtils.isEmpty(mDefaultChannel) && !order.contains(mDefaultChannel)) {
            order.add(mDefaultChannel);
        }
        for (String channel : mParams.keySet()) {
            if (!order.contains(channel)) {
                order.add(channel);
            }
        }
        return order;
    }

    /**
     * Loads an ad of the type (0 banner, 1 interstitial, 2 video, 3 reward video) for the scene.
     *
     * @param slotIds slot id per channel; channels without one are skipped
     */
    public static void loadADAutoByType(int type, Map<String, String> slotIds, Map<String, Object> params,
            OnADSceneListener listener) {
        List<String> channels = new ArrayList<>();
        for (String channel : getApi().channelOrder()) {
            if (slotIds != null && !TextUtils.isEmpty(slotIds.get(channel))) {
                channels.add(channel);
            }
        }
        new SceneLoad(type, slotIds, params, listener, channels).next(ADCode.NO_SLOT, ADCode.code2msg(ADCode.NO_SLOT));
    }

    /**
     * One scene load: tries the channels in turn until one loads, then passes every callback of
     * that ad on to the app's listener.
     */
    static class SceneLoad extends OnADSceneListener {
        private final int type;
        private final Map<String, String> slotIds;
        private final Map<String, Object> params;
        private final OnADSceneListener target;
        private final List<String> channels;
        private int index = 0;

        SceneLoad(int type, Map<String, String> slotIds, Map<String, Object> params, OnADSceneListener target,
                List<String> channels) {
            this.type = type;
            this.slotIds = slotIds;
            this.params = params;
            this.target = target;
            this.channels = channels;
        }

        void next(int lastCode, String lastMessage) {
            if (index >= channels.size()) {
                if (target != null) {
                    final String channel = channels.isEmpty() ? "" : channels.get(channels.size() - 1);
                    target.onAdLoad(channel, channel.isEmpty() ? "" : slotIds.get(channel), lastCode, lastMessage, null);
                }
                return;
            }
            String channel = channels.get(index++);
            IAD ad = getApi().getPlugin(channel);
            String slotId = slotIds.get(channel);
            switch (type) {
                case 0:
                    ad.loadBanner(0, slotId, params, this);
                    break;
                case 1:
                    ad.loadInterstitial(0, slotId, params, this);
                    break;
                case 2:
                    ad.loadVideo(0, slotId, params, this);
                    break;
                default:
                    ad.loadRewardVideo(0, slotId, params, this);
                    break;
            }
        }

        @Override
        public void onAdLoad(String channel, String id, int code, String msg, ADHandler handler) {
            if (code == ADCode.SUCCESS || target == null) {
                if (target != null) {
                    target.onAdLoad(channel, id, code, msg, handler);
                }
            } else {
                next(code, msg);
            }
        }

        @Override
        public void onAdClick(String channel, String id) {
            if (target != null) {
                target.onAdClick(channel, id);
            }
        }

        @Override
        public void onAdClose(String channel, String id) {
            if (target != null) {
                target.onAdClose(channel, id);
            }
        }

        @Override
        public void onAdShow(String channel, String id) {
            if (target != null) {
                target.onAdShow(channel, id);
            }
        }

        @Override
        public void onAdCompletion(String channel, int code, String msg) {
            if (target != null) {
                target.onAdCompletion(channel, code, msg);
            }
        }

        @Override
        public void onAdReward(String channel, String id, int code, String msg) {
            if (target != null) {
                target.onAdReward(channel, id, code, msg);
            }
        }
    }
}
