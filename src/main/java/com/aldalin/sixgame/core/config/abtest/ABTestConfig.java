/*
 * Keeps integer experiment values keyed by string in a concurrent map, loaded from a serialized
 * file in the app's files directory when initialized. They are refreshed from the server at most
 * once per six hours. A refresh runs on a background task: it sends an AbtestConfig.Get request,
 * replaces the map contents with the response, posts an ABConfigRefreshEvent and writes the map
 * back to the same file. getInt reads only the in-memory map, so callers get defaults until
 * initImpl or a successful refresh has filled it.
 */
package com.aldalin.sixgame.core.config.abtest;

import app.ui.resids.CommonUtils;
import app.log.LogControl;
import app.log.Logger;
import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.util.PacketHelper;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.kwai.chat.components.mysingleton.annotation.MySingleton;
import com.kwai.chat.components.mysingleton.annotation.MySingletonAutoCleanup;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AB测试实验管理器
 * 用于管理AB测试实验的结果，提供实验参数缓存和获取功能
 */
@MySingleton
public class ABTestConfig extends BaseManager {

    /**
     * Volatile so the double-checked locking in getInstance is correct across threads.
     */
    private volatile static ABTestConfig instance;

    /**
     * 实验结果缓存
     * key: 实验Key
     * value: 实验值
     */
    private final ConcurrentHashMap<String, Integer> configCache = new ConcurrentHashMap<>();
    
    /**
     * 刷新标志，表示当前是否正在从服务器刷新AB实验结果
     */
    private volatile boolean refreshing = false;
    
    /**
     * 上次刷新时间，用于控制刷新频率
     */
    private long lastRefreshTime = 0;

    private ABTestConfig() {
        // 私有构造函数，防止外部实例化
    }

    /**
     * 获取ABTestConfig单例
     * @return ABTestConfig实例
     */
    public static ABTestConfig getInstance() {
        if (instance == null) {
            synchronized (ABTestConfig.class) {
                if (instance == null) {
                    instance = new ABTestConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存文件路径
     */
    private String getCacheFilePath() {
        // The same file is read in initImpl and overwritten after each successful refresh.
        return new File(AppContext.getContext().getFilesDir(), "ab_config").getAbsolutePath();
    }

    /**
     * 获取实验配置的整数值
     * @param key 实验key
     * @param defaultValue 默认值，当实验不存在时返回
     * @return 实验对应的整数值
     */
    public int getInt(String key, int defaultValue) {
        // A missing key, including every key before the first load, returns the default.
        if (configCache == null || !configCache.containsKey(key)) {
            return defaultValue;
        }
        Integer result = configCache.get(key);
        // A refresh can remove a key between containsKey and get; get then returns null, which
        // also falls back to the default.
        return result != null ? result : defaultValue;
    }
    
    @Override
    protected void initImpl() {
        int t = Logger.startTimer("ABConfig" + "AB config loadFromLocal");
        // Cleared first, so a failed read leaves an empty map rather than stale values.
        configCache.clear();
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        Serializable serialized = null;
        // Any failure, such as no file on first start or unreadable content, lands in the catch.
        // It is logged only when console logging is on, and serialized stays null.
        try {
            fileInputStream = new FileInputStream(getCacheFilePath());
            objectInputStream = new ObjectInputStream(new BufferedInputStream(fileInputStream));
            serialized = (Serializable) objectInputStream.readObject();
        } catch (Exception e) {
            if (LogControl.getConsoleEnabled("log_control_utils")) {
                Logger.logError("readObject ", e.getMessage());
            }
        } finally {
            CommonUtils.flushAndCloseQuietly(objectInputStream);
            CommonUtils.flushAndCloseQuietly(fileInputStream);
        }

        ConcurrentHashMap<String, Integer> configMap = (ConcurrentHashMap<String, Integer>) serialized;
        // A null result from a failed read skips putAll, leaving the map empty.
        if (configMap != null) {
            configCache.putAll(configMap);
        }
        Logger.endTimer(t);
    }
    
    @Override
    @MySingletonAutoCleanup
    public void cleanup() {
        super.cleanup();
    }

    /**
     * 从服务器刷新AB实验结果
     */
    public void refreshFromServer() {
        // Example: after a success at time T, a call at T plus 21,600,000 ms still returns, and
        // one a millisecond later runs. lastRefreshTime starts at 0, so the first call passes. It
        // is set only on success, so a failed request can be retried at once.
        long currentTime = System.currentTimeMillis();
        // 检查是否需要刷新，刷新间隔6小时
        if (refreshing || (currentTime - lastRefreshTime <= 6 * 60 * 60 * 1000L)) {
            return;
        }

        // Set before the task is queued, so calls made during the request return early. It is
        // cleared at the end of the task whether or not the response succeeded.
        refreshing = true;

        AsyncTaskManager.execute(() -> {
            // 创建请求包
            PacketData packetData = PacketHelper.createPacket("AbtestConfig.Get");

            // 使用SixGameAppConfig提供的类型
            SixGameAppConfig.AbtestConfigGetRequest request = new SixGameAppConfig.AbtestConfigGetRequest();

            // 设置packet数据
            byte[] data = new byte[request.getSerializedSize()];
            // Written into a buffer sized exactly to the request's serialized length.
            MessageNano.toByteArray(request, data, 0, data.length);
            packetData.setData(data);

            PacketData responseData = KwaiLinkClientManager.getInstance().sendPacketNoResponse(packetData, 10000);
            GlobalRawResponse<SixGameAppConfig.AbtestConfigGetResponse> response = GlobalRawResponse.processPacket(
                    responseData, SixGameAppConfig.AbtestConfigGetResponse.class);

            // On failure nothing changes: cache, file and refresh time keep their values.
            if (response != null && response.isSuccess()) {
                // 更新最后刷新时间
                lastRefreshTime = System.currentTimeMillis();
                Logger.logDebug("ABConfig", "AB config response=" + response.getData());

                // 更新缓存
                ConcurrentHashMap<String, Integer> latest = new ConcurrentHashMap<>();
                if (response.getData() != null && response.getData().abtestConfig != null) {
                    for (SixGameAppConfig.AbtestConfig config : response.getData().abtestConfig) {
                        if (config != null) {
                            // Null entries are skipped; for a repeated key the later entry wins.
                            latest.put(config.key, config.value);
                        }
                    }
                }
                // Keys the server dropped are removed and the rest replaced in place, so readers
                // never see a kept key as missing.
                configCache.keySet().retainAll(latest.keySet());
                configCache.putAll(latest);

                // 发送刷新事件
                EventBusHelper.post2(new ABConfigRefreshEvent());

                // 持久化到本地文件
                if (configCache != null) {
                    // An empty result is written too, so the next start restores the same set.
                    String path = getCacheFilePath();
                    FileOutputStream fos;
                    ObjectOutputStream oos = null;
                    try {
                        // Overwrites the previous file on every successful refresh.
                        fos = new FileOutputStream(path);
                        oos = new ObjectOutputStream(new BufferedOutputStream(fos));
                        oos.writeObject(configCache);
                    } catch (Exception e) {
                        if (LogControl.getConsoleEnabled("log_control_utils")) {
                            Logger.logError("writeObject ", e.getMessage());
                        }
                    } finally {
                        // Closing the object stream also closes the buffered and file streams it
                        // wraps.
                        CommonUtils.flushAndCloseQuietly(oos);
                    }
                }
            }
            refreshing = false;
        });
    }

    @Override
    protected void cleanupImpl() {
        // After this, getInt returns defaults until the map is loaded or refreshed again.
        configCache.clear();
    }
}
