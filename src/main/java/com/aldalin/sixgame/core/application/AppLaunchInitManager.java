/*
 * Drives app startup in each process through a lazily created singleton. applicationOnCreate
 * stores the context, registers on EventBus, detects the process type, and branches into
 * main-process or non-main-process setup. The main process initializes routing, KwaiLink, images,
 * A/B config, foreground tracking, sharing and accounts inline, then posts statistics, crash
 * reporting and config loading to an urgent background task. Other processes start KwaiLink and
 * its service, or Fresco, depending on type. Afterwards, EventBus events drive per-user setup,
 * KwaiLink login or reset, and data sync once the link can send.
 */
package com.aldalin.sixgame.core.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.github.moduth.blockcanary.BlockCanary;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.kwai.chat.components.appbiz.ScreenCompat;
import com.kwai.chat.components.appbiz.bizmodule.BizModulePluginInitHelper;
import com.kwai.chat.components.appbiz.bizmodule.BizModulePlugins;
import com.kwai.chat.components.appbiz.kvt.KvtManager;
import com.kwai.chat.components.appbiz.release.V2ReleaseChannelManager;
import app.prefs.PreferenceUtils;
import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import com.kwai.chat.components.kanasstatistics.KanasStatistics;
import com.kwai.chat.components.modularization.ModInitHelper;
import app.log.Logger;
import com.kwai.chat.components.mysingleton.MySingletonManager;
import com.kwai.chat.components.statistics.Statistics;
import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.LinkGlobalConfig;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.LinkLogConfig;
import com.kwai.chat.kwailink.service.KwaiLinkService;
import com.kwai.kanas.interfaces.KanasAgent;
import com.kwai.kanas.location.Location;
import com.kwai.middleware.azeroth.Azeroth;
import com.aldalin.sixgame.core.MyEventBusIndex;
import com.aldalin.sixgame.core.account.MyAccountManager;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.azeroth.AzerothInitParams;
import com.aldalin.sixgame.core.azeroth.AzerothManager;
import com.aldalin.sixgame.core.base.MyActivityLifecycleCallbacks;
import com.aldalin.sixgame.core.base.MyAppForegroundStatusTracker;
import com.aldalin.sixgame.core.config.abtest.ABConfigManager;
import com.aldalin.sixgame.core.config.app.AppConfigManager;
import com.aldalin.sixgame.core.debug.DebugLogger;
import com.aldalin.sixgame.core.debug.ServerEnvironmentManager;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.kvt.MyKvtManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.login.ServiceTokenChangeEvent;
import com.aldalin.sixgame.core.mgr.DeviceIdManager;
import com.aldalin.sixgame.core.mgr.LocalServerTimeManager;
import com.aldalin.sixgame.core.rx.RxErrorHandler;
import com.aldalin.sixgame.core.share.MyShareManager;
import com.aldalin.sixgame.core.thirdpush.ThirdPushManager;
import com.aldalin.sixgame.core.upgrade.AppVersionInfoManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App 启动初始化管理类
 * 在不同进程中，会走不同的初始化逻辑
 */

public class AppLaunchInitManager {

    static final String TAG = "AppLInitManager";

    /**
     * Volatile so that the unsynchronized first null check in getInstance never sees a partly
     * constructed instance.
     */
    private volatile static AppLaunchInitManager sInstance = null;

    /**
     * Set at the start of mainProcessInit rather than at its end, so any second call returns at
     * once. This includes a call made from inside one of its own steps.
     */
    private volatile boolean mMainInitCompleted = false;
    /**
     * Guarded by the synchronized initStatistics. The flag flips to true on the first call whether
     * or not a Kanas instance existed.
     */
    private volatile boolean mStatisticsInited = false;

    protected Context mContext;
    protected AppProcessType mProcessType;

    /**
     * Assigned only by initKanas, which runs only in the main process. In every other process it
     * stays null.
     */
    private KanasStatistics mKanasStatistics;

    protected AppLaunchInitManager() {
    }

    /**
     * Double-checked locking: the lock is taken only while sInstance is still null, and the second
     * check stops two racing threads from each creating an instance.
     */
    public static AppLaunchInitManager getInstance() {

        if (sInstance == null) {
            synchronized (AppLaunchInitManager.class) {
                if (sInstance == null) {
                    sInstance = new AppLaunchInitManager();
                }
            }
        }

        return sInstance;
    }

    public void applicationOnCreate(Context context) {

        if (Logger.isTraceEnabled()) {
            Logger.logDebug("AppLInitManager", "applicationOnCreate");
        }

        mContext = context;

        // 注册EventBus
        EventBusHelper.configure(new MyEventBusIndex(), AsyncTaskManager.getUrgentPool(), V2ReleaseChannelManager.isDebug());
        // Registration happens before any initialization below, so the onEvent subscribers can
        // receive account and link events posted during that setup.
        EventBusHelper.register(this);

        // Created on every call and read by later steps through mProcessType, for example the
        // process name for logging and KwaiLink, and the link or play-station checks.
        mProcessType = new AppProcessType(context);
        ScreenCompat.init(AppContext.getApplication(), 360);
        // Must come before the branch below and before any event delivery, since onEvent only acts
        // when AppContext.isMainProcess() is true.
        AppContext.setDebug(mProcessType.isMainProcess());

        // In the main process, Kanas must exist before mainProcessInit posts the task that calls
        // initStatistics. Otherwise mKanasStatistics would be null there and the flag would lock
        // it out permanently.
        if (AppContext.isMainProcess()) {
            initKanas(AppContext.getApplication());
            mainProcessInit(AppContext.getApplication());
        } else {
            nonMainProcessInit(AppContext.getApplication());
        }
    }

    public AppProcessType getProcessType() {
        return mProcessType;
    }

    /**
     * Called off the main thread from the posted urgent tasks in both the main and non-main paths.
     * Leak and block monitoring are installed only on debug channels, while Bugly is set up on
     * every channel.
     */
    private void commonInitAsync(Application application) {
        Logger.logWarn("SIXGAME_LAUNCH", "commonInitAsync");

        DebugLogger.initLogger(mProcessType.getPrcessName());
        initLeakCanary(application);
        initBlockCanary(application);
        initBugly(application);
    }


    private boolean isLeakProcess() {
        Context context = mContext;
        return false;
    }

    private void initLeakCanary(Application application) {
        if (V2ReleaseChannelManager.isDebug()) {
            GlobalRefWatcher.init(application);
        }
    }

    // 监控主线程卡顿，ANR
    private void initBlockCanary(Application application) {
        if (V2ReleaseChannelManager.isDebug()) {
            BlockCanary.install(application, new BlockCanaryContext()).start();
        }
    }

    // 初始化BUGLY
    private void initBugly(Application application) {
        // Channel and version name are attached to every crash report. The debug flag is passed
        // both as the SDK debug switch and as the development-device marker.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setAppChannel(V2ReleaseChannelManager.getReleaseChannel());
        strategy.setAppVersion(AppVersionInfoManager.getInstance().getCurrentVersionName());
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", V2ReleaseChannelManager.isDebug(), strategy);
        CrashReport.setIsDevelopmentDevice(application, V2ReleaseChannelManager.isDebug());
    }


    private void initFresco() {
        FrescoImageWorker.initFresco(mContext);
    }

    /**
     * Azeroth is initialized before KanasStatistics is built, and AzerothManager afterwards. The
     * agent reports no A/B config and no location, since both callbacks return null.
     */
    private void initKanas(Application application) {
        Azeroth.get().init(new AzerothInitParams());
        mKanasStatistics = new KanasStatistics(application,
            new KanasAgent() {
                @Override
                public Map<String, String> abTestConfig() {
                    return null;
                }

                @Override
                public Location location() {
                    return null;
                }
            },
            false).init(application);
        AzerothManager.getInstance().init();
    }

    /**
     * Builds the KwaiLink log config from the debug log directory. Only the file keep period and
     * block count differ between debug and release channels, and both use the same log level.
     */
    private void initKwaiLink(boolean mainProcess) {
        LinkLogConfig linkLogConfig = new LinkLogConfig(DebugLogger.getLogDir());

        if (V2ReleaseChannelManager.isDebug()) {
            linkLogConfig.setLogLevel(63);
            linkLogConfig.setFileKeepPeriod(345600000L);
            linkLogConfig.setMaxFileBlockCount(64);
        } else {
            // 线上日志级别与debug一致
            linkLogConfig.setLogLevel(63);
            linkLogConfig.setFileKeepPeriod(259200000L);
            linkLogConfig.setMaxFileBlockCount(36);
        }

        String monitorHttpUrl = ServerEnvironmentManager.getMonitorUrl();
        // 主进程
        if (mainProcess) {
            // The main process passes only app id, name, package and channel. It then initializes
            // KwaiLinkClientManager, which later handles login, reset and background state for the
            // link.
            LinkGlobalConfig linkGlobalConfig = new LinkGlobalConfig(mContext, mProcessType.getPrcessName())
                .setMonitorUrl(monitorHttpUrl);
            ClientAppInfo clientAppInfo = new ClientAppInfo.Builder()
                .setAppId(35)
                .setAppName("SixGame")
                .setAppPackageName(mContext.getPackageName())
                .setAppReleaseChannel(V2ReleaseChannelManager.getReleaseChannel())
                .build();

            KwaiLinkGlobal.init(linkGlobalConfig,
                clientAppInfo, ServerEnvironmentManager.getKwaiLinkDefaultServerInfo(), linkLogConfig, null);
            KwaiLinkClientManager.getInstance().init();
        } else {
            // The non-main branch, reached from linkProcessInit, also sends version code and name
            // plus the hard, soft and Kwai device ids. It does not initialize
            // KwaiLinkClientManager.
            LinkGlobalConfig linkGlobalConfig = new LinkGlobalConfig(mContext, mProcessType.getPrcessName())
                .setMonitorUrl(monitorHttpUrl);
            ClientAppInfo clientAppInfo = new ClientAppInfo.Builder()
                .setAppId(35)
                .setAppName("SixGame")
                .setAppPackageName(mContext.getPackageName())
                .setAppVersionCode(AppVersionInfoManager.getInstance().getCurrentVersionCode())
                .setAppVersionName(AppVersionInfoManager.getInstance().getCurrentVersionName())
                .setAppReleaseChannel(V2ReleaseChannelManager.getReleaseChannel())
                .setDeviceId(DeviceIdManager.getHardDeviceId())
                .setSoftDid(DeviceIdManager.getSoftDeviceId())
                .setKwaiDid(DeviceIdManager.getKwaiShowDeviceId())
                .build();
            KwaiLinkGlobal.init(linkGlobalConfig, clientAppInfo, ServerEnvironmentManager.getKwaiLinkDefaultServerInfo(), linkLogConfig, null);
        }
    }

    // 主进程初始化
    private void mainProcessInit(Application application) {

        // 防止重复初始化
        if (mMainInitCompleted) {
            return;
        }
        Logger.logWarn("SIXGAME_LAUNCH", "mainProcessInit");

        // 标记主进程初始化完成
        mMainInitCompleted = true;

        // 初始化KvtManager
        KvtManager.init(false, "", 1);

        BizModulePluginInitHelper.init();

        // 初始化路由管理类
        ModInitHelper.init();
        // Runs after ModInitHelper.init and before the account manager is initialized, so the link
        // client exists before any account event can call loginKwaiLink.
        initKwaiLink(true);
        initFresco();
        ABConfigManager.getInstance().init();

        // 监听程序前后台切换
        MyAppForegroundStatusTracker.getInstance(application)
            .registerForegroundChangeListener(
                new MyAppForegroundStatusTracker.MyAppForegroundChangeListener() {
                    @Override
                    public void onForegroundChanged(final boolean foreground,
                                                    final long durationMs) {
                        // Each foreground change is handled on a short background task.
                        // initStatistics runs first so the Kanas sink is attached before
                        // APP_DURATION is sent. A zero duration skips the event. The (int) cast
                        // wraps for durations above Integer.MAX_VALUE milliseconds.
                        AsyncTaskManager.postShortTask(
                            new Runnable() {
                                @Override
                                public void run() {
                                    initStatistics();
                                    if (durationMs > 0) {
                                        Map<String, String> map = new HashMap<String, String>();
                                        String keyTime = "time";
                                        String timeValue = String.valueOf(durationMs);
                                        map.put(keyTime, timeValue);
                                        Statistics.onEventValue("APP_DURATION",
                                            map, (int) durationMs);
                                    }
                                    // 同步前后台状态到KwaiLink
                                    KwaiLinkClientManager.getInstance()
                                        .setBackground(!foreground);
                                }
                            });
                    }
                })
            .registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());

        // The same tracker instance is registered on the Application, so its activity callbacks
        // are what produce the foreground changes handled above.
        application.registerActivityLifecycleCallbacks(MyAppForegroundStatusTracker.getInstance(mContext));
        BizModulePlugins.call("mainProcessInit", null);

        // 初始化分享模块
        MyShareManager.getInstance().init(AppContext.getContext());

        // 初始化账户管理类
        MyAccountManager.getInstance().init();

        // This task and the foreground listener can each be the first to call initStatistics. Its
        // synchronized flag ensures the Kanas instance is added only once.
        AsyncTaskManager.postUrgentTask(
            new Runnable() {
                @Override
                public void run() {
                    initStatistics();
                    // 公共的异步初始化
                    commonInitAsync(application);

                    // 通过反射初始化Modularization
                    ModInitHelper.initUseReflection();

                    LocalServerTimeManager.getInstance().init();


                    // 错误处理初始化
                    RxErrorHandler.initErrorHandler();

                    // 初始化程序配置
                    AppConfigManager.getInstance().init();


                }
            });
    }

    // 主进程进行初始化
    // UserId必须要有
    private void mainProcessInitWhenHasAccount(final long userId) {
        Logger.logWarn("SIXGAME_LAUNCH", "mainProcessInitWhenHasAccount");
        Logger.logDebug("AppLInitManager", " userId=" + userId);
        // 设置当前账户ID
        MySingletonManager.start();
        MyKvtManager kvtManager = MySingletonManager.getInstance(MyKvtManager.class);
        kvtManager.init(String.valueOf(userId), 1);

        // 初始化文件名前缀
        PreferenceUtils.setFileNamePrefix(String.valueOf(userId));
        BizModulePlugins.call("mainProcessInitWhenHasAccount", AppContext.getApplication());

        // The Bugly user id, push setup and the async plugin hook run off the calling thread,
        // after the synchronous per-account setup above has completed.
        AsyncTaskManager.postUrgentTask(
            new Runnable() {
                @Override
                public void run() {
                    CrashReport.setUserId(String.valueOf(userId));
                    // 初始化推送管理类
                    ThirdPushManager.getInstance().init();
                    BizModulePlugins.call("mainProcessInitWhenHasAccountAsync", AppContext.getApplication());
                }
            });
    }

    private void mainProcessInitWhenHasLoginAccountAsync(final long userId) {
    }

    // 非主进程初始化
    private void nonMainProcessInit(final Application application) {
        Logger.logWarn("SIXGAME_LAUNCH", "nonMainProcessInit: " + getProcessType().getPrcessName());

        if (getProcessType().isLinkProcess()) {
            linkProcessInit(application);
        } else if (getProcessType().isPlayStationProcess()) {
            playStationProcessInit(application);
        } else {
            // noop
        }

        AsyncTaskManager.postUrgentTask(
            new Runnable() {
                @Override
                public void run() {
                    commonInitAsync(application);
                    // The Bugly user id comes from MyAccountManager as seen in this process,
                    // converted with String.valueOf.
                    CrashReport.setUserId(String.valueOf(MyAccountManager.getInstance().getUserId()));

                    if (!getProcessType().isWebViewProcess() && getProcessType().isThirdPushProcess()) {

                    }
                }
            });
    }

    private void webviewProcessInit(Application application) {
    }

    private void webviewProcessInitAsync(Application application) {
    }

    private void linkProcessInit(Application application) {
        initKwaiLink(false);// 初始化KwaiLink
        // initKwaiLink(false) configures KwaiLinkGlobal before the service is started, so the
        // service starts with the non-main client info already set.
        SystemUtils.startServiceSafely(application, new Intent(application, KwaiLinkService.class));
    }

    private void playStationProcessInit(Application application) {
        initFresco();// 初始化Fresco
        // Application level
        application.registerActivityLifecycleCallbacks(MyAppForegroundStatusTracker.getInstance(mContext));
    }

    /**
     * Highest priority among POSTING subscribers to this event, so per-account setup runs before
     * other handlers of the same account change.
     */
    @Subscribe(priority = (Integer.MAX_VALUE), threadMode = ThreadMode.POSTING)
    public void onEvent(final MyAccountStatusChangedEvent event) {
        if (event == null) {
            return;
        }

        Logger.logDebug(TAG, "onEvent MyAccStChangedEvent");

        // Events reaching a non-main process are logged and otherwise ignored.
        if (AppContext.isMainProcess()) {
            // On login, per-account setup runs synchronously and link work runs on a long task.
            // When the old info was also valid, meaning an account switch, the link is reset
            // before loginKwaiLink.
            if (event.newInfo.isValid()) {
                // 登录
                // 登录成功
                mainProcessInitWhenHasAccount(event.newInfo.getUserId());
                AsyncTaskManager.postLongTask(
                    new Runnable() {
                        @Override
                        public void run() {
                            // 原来已经登录过，现在又重新登录，需要重置KwaiLink
                            if (event.oldInfo.isValid()) {
                                KwaiLinkClientManager.getInstance().resetKwaiLink();
                            }
                            if (!event.newInfo.isVisitor()) {
                                event.newInfo.getUserId();
                            }
                            KwaiLinkClientManager.getInstance().loginKwaiLink();
                        }
                    });
            } else {
                // 登出返回
                AsyncTaskManager.postLongTask(
                    new Runnable() {
                        @Override
                        public void run() {
                            logoff();
                        }
                    });
            }
        }
    }

    /**
     * Delivered on an EventBus background thread, so the KwaiLink login does not block the poster.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ServiceTokenChangeEvent changedEvent) {
        Logger.logWarn("SIXGAME_LAUNCH", "ServiceTokenChangedEvent init link");
        KwaiLinkClientManager.getInstance().loginKwaiLink();
    }

    /**
     * 注销登陆
     */
    private void logoff() {
        KwaiLinkClientManager.getInstance().resetKwaiLink();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ServerEnvironmentChangeEvent event) {
        Logger.logWarn("SIXGAME_LAUNCH", "ServerEnvironmentChangeEvent reset link");
        // 重置KwaiLink
        KwaiLinkClientManager.getInstance().resetKwaiLink();
    }

    /**
     * Each link state change re-checks the sync conditions on a background thread. A change to a
     * non-sendable state therefore does nothing.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(KwaiLinkStateChangeEvent event) {
        Logger.logDebug("SIXGAME_LAUNCH", "KwaiLinkStateChangeEvent isSendAvailableState=" +
            KwaiLinkClientManager.getInstance().isSendAvailableState());
        // syncData when link available
        syncDataWhenLinkAvailable();
    }

    /**
     * Sync needs both an account and a link able to send. Time, plugins, app config, A/B config
     * and profile are each requested asynchronously, and the debug logger is disabled afterwards.
     */
    private void syncDataWhenLinkAvailable() {
        if (MyAccountManager.getInstance().hasAccount() &&
            KwaiLinkClientManager.getInstance().isSendAvailableState()) {
            Logger.logDebug("syncData start");

            LocalServerTimeManager.getInstance().syncServerTimeAsync();
            BizModulePlugins.call("syncDataWhenLinkAvailable", null);
            AppConfigManager.getInstance().checkUpdateAsync();
            ABConfigManager.getInstance().checkUpdateAsync();
            MyAccountManager.getInstance().checkMyProfileAsync();
            DebugLogger.disableLogger();
        }
    }


    public boolean isMainInitCompleted() {
        return mMainInitCompleted;
    }


    // isMainProcess 的时候进行初始化
    private synchronized void initStatistics() {
        if (!mStatisticsInited) {
            if (mKanasStatistics != null) {
                Statistics.addStatistics(mKanasStatistics);
            }
            mStatisticsInited = true;
        }
    }
}
