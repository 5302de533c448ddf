/*
 * Keeps one parsed config per key in a concurrent map. At init the map is filled from string
 * preferences; later a throttled background fetch from the server replaces entries. createConfig
 * picks the config class by key and parses the raw string, and only keys in configKeys are loaded,
 * requested or stored. A refresh sends each key with its current version and rebuilds the configs
 * the reply marks as updated. It then posts an AppConfigRefreshEvent and writes the new raw
 * strings back to preferences. Static accessors on the config classes read through the getters
 * here, which return a default instance when a key is absent.
 */
package com.aldalin.sixgame.core.config.app;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.config.app.appconfig.AppConfigEntry;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.log.Logger;
import app.ui.resids.CommonUtils;
import app.util.PacketHelper;
import app.util.StringBuilderHelper;

/**
 * 配置管理器。
 *
 * 新增配置时，在 createConfig 中创建对应的配置类，并在 configKeys 中添加对应的 key。
 */
public class AppConfigManager extends BaseManager {

    /**
     * These keys are the ones initImpl reads from preferences, refreshFromServer requests, and a
     * reply may replace; a key missing from this list is never stored in configs.
     */
    private static final List<String> configKeys = new ArrayList<>(Arrays.asList(
            "global",
            "gameResultPageShare"
    ));
    private static volatile AppConfigManager instance = null;
    /**
     * Set when a refresh task is posted and cleared at its end, so a call made while a refresh is
     * running returns at once.
     */
    private static volatile boolean isRefreshing = false;
    /**
     * Maps each key to its parsed config; it is concurrent because the refresh task writes it on a
     * background thread while the getters may run on other threads.
     */
    private ConcurrentMap<String, BaseConfig> configs = new ConcurrentHashMap<>();
    /**
     * Time of the last refresh whose reply had a data list; it starts at 0, so the first refresh
     * is never throttled.
     */
    private long lastRefreshTime = 0L;

    private AppConfigManager() {}

    /**
     * 创建服务器配置类
     */
    @SuppressWarnings("ConstantConditions")
    private BaseConfig createConfig(String configKey, String configData) {
        // Maps a key to its config class and parses the data into it; an unknown key gives null,
        // and callers skip it. Each call builds a new instance, so a replacement never mutates a
        // config that readers already hold.
        BaseConfig config = null;
        if (ResourceConfig.getConfigKey().equals(configKey)) {
            config = new ResourceConfig();
        } else if ("global".equals(configKey)) {
            config = new GlobalConfig();
        } else if ("ad2".equals(configKey)) {
            config = new AdConfig2();
        } else if ("gameResultPageShare".equals(configKey)) {
            config = new GameResultShareConfig();
        }
        if (config == null) {
            return null;
        }
        config.parse(configData);
        return config;
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected void cleanupImpl() {

    }

    @Override
    protected void initImpl() {
        // 置入从本地读取的配置
        for (String configKey : configKeys) {
            // Preferences hold the raw string saved by a refresh; an empty string means nothing
            // was saved, and the key is skipped.
            String data = CommonUtils.getStringPreference(AppContext.getContext(), configKey, "");
            if (!TextUtils.isEmpty(data)) {
                BaseConfig config = createConfig(configKey, data);
                if (config != null) {
                    configs.put(configKey, config);
                }
            }
        }
        Logger.logWarn("AppConfigManager", StringBuilderHelper.newBuilder("mConfigs size=").append(configs.size()).toString());

        EventBusHelper.postSticky2(new AppConfigRefreshEvent());
    }

    /**
     * 从服务器拉取配置
     */
    public void refreshFromServer() {
        // Skips while a refresh is running, or within 1000*60*30 = 1,800,000 ms (30 minutes) of
        // the last successful refresh.
        if (isRefreshing || System.currentTimeMillis() - lastRefreshTime <= 1000 * 60 * 30) {
            return;
        }
        isRefreshing = true;
        AsyncTaskManager.postLongTask(() -> {
            GlobalPBParseResponse result = null;
            // 构建请求
            List<AppConfigEntry> appConfigEntries = new ArrayList<>();
            for (String configKey : configKeys) {
                AppConfigEntry appConfigEntry = new AppConfigEntry();
                BaseConfig baseConfig = configs.get(configKey);
                appConfigEntry.setKey(configKey);
                // A key with no loaded config reports version 0.
                appConfigEntry.setVersion(baseConfig == null ? 0 : baseConfig.version);
                appConfigEntries.add(appConfigEntry);
            }

            if (!appConfigEntries.isEmpty()) {
                int size = appConfigEntries.size();
                SixGameAppConfig.GameAppConfigGetRequest req = new SixGameAppConfig.GameAppConfigGetRequest();
                req.appConfigItem = new SixGameAppConfig.AppConfigItem[size];
                for (int i = 0; i < size; i++) {
                    SixGameAppConfig.AppConfigItem appConfigItem = AppConfigEntry.toProto(appConfigEntries.get(i));
                    req.appConfigItem[i] = appConfigItem;
                }
                // The request is serialized into a byte array sized by getSerializedSize and sent
                // as the payload of a Game.App.Config.Get packet.
                PacketData packetData = PacketHelper.createPacket("Game.App.Config.Get");
                byte[] reqBytes = new byte[req.getSerializedSize()];
                MessageNano.toByteArray(req, reqBytes, 0, reqBytes.length);
                packetData.setData(reqBytes);
                PacketData response = KwaiLinkClientManager.getInstance()
                        .sendPacketNoResponse(packetData, 10000);
                result = GlobalPBParseResponse.processPacket(2, response, AppConfigEntry.class,
                        SixGameAppConfig.GameAppConfigGetResponse.class);
            }
            // A null result or null data list leaves lastRefreshTime unchanged, so the next call
            // can retry at once.
            if (result != null && result.getDataList() != null) {
                lastRefreshTime = System.currentTimeMillis();
                for (AppConfigEntry appConfigEntry : (ArrayList<AppConfigEntry>) result.getDataList()) {
                    // Only entries flagged as updated, and whose key is in configKeys, replace the
                    // stored config.
                    if (appConfigEntry.isUpdate() && configKeys.contains(appConfigEntry.getKey())) {
                        BaseConfig config = createConfig(
                                appConfigEntry.getKey(),
                                appConfigEntry.getContent()
                        );
                        if (config != null) {
                            // The server version overrides any version that parse read, and
                            // setting rawData marks the config to be saved below.
                            config.version = appConfigEntry.getVersion();
                            config.rawData = appConfigEntry.getContent();
                            configs.put(appConfigEntry.getKey(), config);
                        }
                    }

                }
            }

            // 发布配置更新的通知
            EventBusHelper.postSticky2(new AppConfigRefreshEvent());

            // This runs after the event is posted, even when the request failed. Only configs with
            // a pending rawData are written, and clearing rawData keeps the next refresh from
            // saving them again; configs loaded at init never get rawData set.
            for (String configKey : configKeys) {
                BaseConfig config = this.configs.get(configKey);
                if (config != null && config.rawData != null) {
                    CommonUtils.putStringPreference(AppContext.getContext(), configKey, config.rawData);
                    config.rawData = null;
                }

            }
            isRefreshing = false;
        });
    }

    /**
     * Never returns null: an absent entry yields a fresh GlobalConfig with its constructor
     * defaults.
     */
    protected GlobalConfig getGlobalConfig() {
        if (configs == null) {
            return new GlobalConfig();
        }
        GlobalConfig config = (GlobalConfig) configs.get("global");
        return config == null ? new GlobalConfig() : config;
    }

    protected ResourceConfig getResourceConfig() {
        if (configs == null) {
            return new ResourceConfig();
        }
        // The resource key is not in configKeys, so configs holds no entry under it. The fallback
        // ResourceConfig has not parsed anything, and buildUrl then builds its default rule.
        ResourceConfig config = (ResourceConfig) configs.get(ResourceConfig.getConfigKey());
        return config == null ? new ResourceConfig() : config;
    }

    protected GameResultShareConfig getShareConfig() {
        if (configs == null) {
            return new GameResultShareConfig();
        }
        // An absent entry yields an instance with an empty shareInfos map, so lookups return null.
        GameResultShareConfig config = (GameResultShareConfig) configs.get("gameResultPageShare");
        return config == null ? new GameResultShareConfig() : config;
    }
}
