/*
 * Keeps the current obiwan configuration in a static field and replaces it whenever the Azeroth
 * config manager pushes a JSON string for the "obiwan" key. init registers that push handler. Each
 * push is parsed with Gson. Its config section replaces the stored value, and its action section's
 * task list goes to the callback passed to init. Listeners added per ConfigItem through
 * addListener live in an EnumMap guarded by lock. Only CHECK_INTERVAL listeners are notified here,
 * and only after the new config has been stored.
 */
package com.kwai.logger;

import android.text.TextUtils;

import com.google.common.base.Optional;
import com.kwai.logger.http.GsonProvider;
import com.kwai.logger.internal.TaskListCallback;
import com.kwai.logger.model.ObiwanConfig;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.DefaultConfigManager;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Set;

public class BaseConfigurator {
    /**
     * Every read and write of this map and its sets happens under lock, since pushes and
     * addListener calls may come from different threads.
     */
    private static final EnumMap<ConfigItem, Set<ConfigListener>> listeners =
            new EnumMap<>(ConfigItem.class);
    private static final Object lock = new Object();
    private static ObiwanConfig.Config config = new ObiwanConfig.Config();

    /**
     * 获取配置
     */
    public static ObiwanConfig.Config getConfig() {
        return config;
    }

    /**
     * 初始化配置
     *
     * @param callback 回调
     */
    public static void init(TaskListCallback callback) {
        // 注册组件版本号
        Azeroth.getInstance().getUpgradeManager().registerComponent("obiwan", "2.0.7");
        DefaultConfigManager configManager = Azeroth.getInstance().getConfigManager();
        configManager.registerListener("obiwan", config -> {
            String message = "received config:" + config;
            // Null or empty pushes return early, so the previously stored config stays in effect.
            if (TextUtils.isEmpty(config)) {
                return;
            }

            ObiwanConfig new_cfg;
            try {
                new_cfg = GsonProvider.GSON.fromJson(config, ObiwanConfig.class);
            } catch (Exception e) {
                KwaiLogger.logError("", "parse start up config:", e);
                // A parse failure is logged and the push continues with a fresh ObiwanConfig
                // instead of throwing out of the handler.
                new_cfg = new ObiwanConfig();
            }

            boolean intervalChanged;
            if (new_cfg.config != null) {
                // The comparison uses the config still stored, before the swap below; for example
                // an old checkInterval of 60 and a new one of 300 triggers notification, while an
                // equal value does not.
                intervalChanged = new_cfg.config.checkInterval !=
                        BaseConfigurator.config.checkInterval;

                BaseConfigurator.config = new_cfg.config;
                // 监听者在通知时读取到的是新配置
                if (intervalChanged) {
                    Set<ConfigListener> _listeners;
                    synchronized (lock) {
                        // The set is copied under the lock and iterated outside it, so onUpdate
                        // callbacks do not run while holding lock, and an addListener call during
                        // iteration cannot disturb the loop; an item with no listeners yields an
                        // empty copy.
                        _listeners = new HashSet<>(Optional
                                .fromNullable(listeners.get(ConfigItem.CHECK_INTERVAL))
                                .or(Collections.<ConfigListener>emptySet()));
                    }
                    for (ConfigListener l : _listeners) {
                        l.onUpdate();
                    }
                }
            }

            if (new_cfg.action != null) {
                // The callback is called synchronously inside the push handler, and this happens
                // even when the push carried no config section.
                callback.onTaskList(new_cfg.action.taskList);
            }
        });
    }

    public static void addListener(ConfigItem item, ConfigListener listener) {
        synchronized (lock) {
            Set<ConfigListener> _listeners = listeners.get(item);
            if (_listeners == null) {
                // Sets are created lazily on the first add for an item; adding the same listener
                // twice keeps one entry because it is a HashSet.
                _listeners = new HashSet<>(4);
                listeners.put(item, _listeners);
            }
            _listeners.add(listener);
        }
    }

    public interface ConfigListener {
        void onUpdate();
    }

    public enum ConfigItem {
        CHECK_INTERVAL,
        RETRY_DELAY
    }
}
