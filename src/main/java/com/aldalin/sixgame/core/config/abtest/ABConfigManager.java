/*
 * Keeps an in-memory map from A/B test key to integer value. The map is restored at init from a
 * serialized file in the app's files directory and refreshed from the server in the background.
 * checkUpdateAsync fetches through AppConfigBiz at most once per six hours, and never while a
 * fetch is flagged as in flight. A successful reply replaces the map contents, posts
 * ABConfigRefreshEvent and writes the map back to the file. getConfigValue reads the map from any
 * thread and falls back to a default when a key is absent, while cleanup empties the map.
 */
package com.aldalin.sixgame.core.config.abtest;

import app.ui.resids.CommonUtils;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.kwai.chat.components.mysingleton.annotation.MySingleton;
import com.kwai.chat.components.mysingleton.annotation.MySingletonAutoCleanup;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.config.AppConfigBiz;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.utils.BizUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

@MySingleton
public class ABConfigManager extends BaseManager {

    private static final String TAG = "ABConfig";
    private static final String CONFIG_FILE_NAME = "ab_config";

    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms, which fits in int arithmetic before widening to long.
     */
    private static final long CONFIG_SYNC_MIN_TIME_INTERVAL = 6 * 60 * 60 * 1000;//6h

    /**
     * A ConcurrentHashMap, so the background fetch can rewrite entries while callers read; the
     * same object is what gets serialized to the file.
     */
    private final ConcurrentHashMap<String, Integer> mConfigs = new ConcurrentHashMap<>();

    /**
     * volatile so that the reset done on the worker thread is seen by later callers of
     * checkUpdateAsync on other threads.
     */
    private volatile boolean mLoadingConfig = false;
    /**
     * Starts at 0, so the first check always passes the six-hour test; it only advances on
     * success, so a failed fetch is retried on the next call.
     */
    private long mLastSyncTimeStamp = 0;

    private ABConfigManager() {
        super();
    }

    private static volatile ABConfigManager sInstance = null;

    public static ABConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (ABConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ABConfigManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void initImpl() {
        loadFromLocal();
    }

    private String getABConfigFilePath() {
        return new File(AppContext.getContext().getFilesDir(), CONFIG_FILE_NAME).getAbsolutePath();
    }

    @SuppressWarnings("unchecked")
    private void loadFromLocal() {
        int psdToken = Logger.startTimer(TAG + "AB config loadFromLocal");
        // Clearing first means that when the file yields null, the map ends up empty instead of
        // keeping stale entries.
        mConfigs.clear();

        // The stored object is cast unchecked to the map type that saveToLocal writes.
        ConcurrentHashMap<String, Integer> configs = (ConcurrentHashMap<String, Integer>) BizUtils.getSerializableObj(new File(getABConfigFilePath()));
        if (configs != null) {
            mConfigs.putAll(configs);
        }
        Logger.endTimer(psdToken);
    }

    private void saveToLocal() {
        if (mConfigs == null) {
            return;
        }
        BizUtils.saveSerializableObj(new File(getABConfigFilePath()), mConfigs);
    }

    public void checkUpdateAsync() {
        //不在请求配置中并且 当前时间减去上次同步配置的时间要大于6小时
        if (!mLoadingConfig && (System.currentTimeMillis() - mLastSyncTimeStamp > CONFIG_SYNC_MIN_TIME_INTERVAL)) {
            // Set before posting the task, so a second call made before the task runs already sees
            // a fetch in progress.
            mLoadingConfig = true;
            AsyncTaskManager.postLongTask(() -> {
                GlobalRawResponse<SixGameAppConfig.AbtestConfigGetResponse> response = AppConfigBiz.getABTestConfig();
                if (response.isSuccess()) {
                    //成功更新同步时间
                    mLastSyncTimeStamp = System.currentTimeMillis();
                    Logger.logDebug(TAG, "AB config response=" + response.getData());
                    ConcurrentHashMap<String, Integer> latest = new ConcurrentHashMap<>();
                    if (response.getData() != null && response.getData().abtestConfig != null) {
                        for (SixGameAppConfig.AbtestConfig config : response.getData().abtestConfig) {
                            if (config != null) {
                                latest.put(config.key, config.value);
                            }
                        }
                    }
                    // retainAll drops keys the server no longer sends, then putAll adds or
                    // overwrites the rest; old {a:1,b:2} with reply {b:3,c:4} becomes {b:3,c:4}.
                    mConfigs.keySet().retainAll(latest.keySet());
                    mConfigs.putAll(latest);
                    EventBusHelper.post(new ABConfigRefreshEvent());
                    // An empty reply is written too, so the next start restores the same set.
                    saveToLocal();
                }
                // Reset whether or not the response succeeded, which lets the next check fetch
                // again.
                mLoadingConfig = false;
            });
        }
    }

    public int getConfigValue(String key) {
        return getConfigValue(key, 0);
    }

    public int getConfigValue(String key, int defVal) {
        if (mConfigs != null && mConfigs.containsKey(key)) {
            // Round-trips the stored Integer through a String and parses it, with defVal passed as
            // the fallback; a stored 5 returns 5.
            return CommonUtils.parseIntOr(String.valueOf(mConfigs.get(key)), defVal);
        }
        return defVal;
    }

    @Override
    @MySingletonAutoCleanup
    public void cleanup() {
        super.cleanup();
    }

    @Override
    protected void cleanupImpl() {
        // Only the in-memory map is cleared; the file on disk is left, so a later init restores
        // it.
        mConfigs.clear();
    }
}
