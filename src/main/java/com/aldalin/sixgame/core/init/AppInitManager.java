/*
 * Runs application startup for whichever process the app is in, then reacts to account, token,
 * server-environment and link-state events. applicationOnCreate sets up the event bus, registers
 * this singleton, detects the process type and sets up the router. It then branches: the main
 * process gets statistics, the long-connection client, image loading, config, foreground tracking
 * and account setup, while other processes get link, play-station or web-view work. Most stages
 * are split into a synchronous part and a task posted to the urgent pool, and the optional
 * ICptInit gets a callback at each matching stage. Volatile or synchronized flags keep main init,
 * statistics registration and first-visible init from repeating.
 */
package com.aldalin.sixgame.core.init;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.github.moduth.blockcanary.BlockCanary;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.kwai.chat.components.appbiz.ScreenCompat;
import com.kwai.chat.components.appbiz.bizmodule.BizModulePluginInitHelper;
import com.kwai.chat.components.appbiz.bizmodule.BizModulePlugins;
import com.kwai.chat.components.appbiz.kvt.KvtManager;
import com.kwai.chat.components.appbiz.release.V2ReleaseChannelManager;
import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import com.kwai.chat.components.kanasstatistics.KanasStatistics;
import com.kwai.chat.components.modularization.ModInitHelper;
import app.log.Logger;
import com.kwai.chat.components.mysingleton.MySingletonManager;
import com.kwai.chat.components.router.MyRouter;
import com.kwai.chat.components.router.common.DefaultRootUriHandler;
import com.kwai.chat.components.router.common.ToastUriHandleCompleteListener;
import com.kwai.chat.components.router.core.RootUriHandler;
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
import com.aldalin.sixgame.core.application.AppProcessType;
import com.aldalin.sixgame.core.application.GlobalRefWatcher;
import com.aldalin.sixgame.core.azeroth.AzerothInitParams;
import com.aldalin.sixgame.core.azeroth.AzerothManager;
import com.aldalin.sixgame.core.badge.BadgeManager;
import com.aldalin.sixgame.core.base.MyActivityLifecycleCallbacks;
import com.aldalin.sixgame.core.base.MyAppForegroundStatusTracker;
import com.aldalin.sixgame.core.config.abtest.ABConfigManager;
import com.aldalin.sixgame.core.config.app.AppConfigManager;
import com.aldalin.sixgame.core.debug.DebugLogger;
import com.aldalin.sixgame.core.debug.ServerEnvironmentManager;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.login.ServiceTokenChangeEvent;
import com.aldalin.sixgame.core.mgr.DeviceIdManager;
import com.aldalin.sixgame.core.mgr.LocalServerTimeManager;
import com.aldalin.sixgame.core.rx.RxErrorHandler;
import com.aldalin.sixgame.core.share.MyShareManager;
import com.aldalin.sixgame.core.thirdpush.ThirdPushManager;
import com.aldalin.sixgame.core.upgrade.AppVersionInfoManager;
import com.aldalin.sixgame.core.webview.ipc.WebViewIpcClient;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide singleton. The protected constructor allows subclasses, but getInstance only ever
 * builds a plain AppInitManager.
 */
public class AppInitManager {

    static final String TAG = "AppLInitManager";

    /**
     * Read outside the lock in getInstance. Volatile makes a fully constructed instance visible to
     * other threads once it is assigned.
     */
    private static volatile AppInitManager sInstance;

    /**
     * Assigned in applicationOnCreate and null before it, so any init that reads the process name
     * has to run after that point.
     */
    protected AppProcessType mProcessType;

    /**
     * Set at the start of mainProcessInit, before any of its work, so a later call finds it true
     * and returns without repeating the setup.
     */
    private volatile boolean mMainInitCompleted = false;

    /**
     * Guards Statistics.addStatistics. It is read and written only inside the synchronized
     * initStatistics, which both the foreground listener and the startup task call.
     */
    private volatile boolean mStatisticsInited = false;

    private volatile boolean mAppFirstVisibleInited = false;

    protected Context mContext;

    /**
     * Optional hooks passed to applicationOnCreate. Every use null-checks it, so a null value
     * simply skips all component callbacks.
     */
    private ICptInit mCptInt;

    /**
     * Built by initKanas, and only on the main-process path. It stays null elsewhere, and then
     * initStatistics registers nothing but still marks statistics as done.
     */
    private KanasStatistics mKanasStatistics;

    protected AppInitManager() {
    }

    /**
     * Shared by the main and non-main startup tasks and runs on the urgent pool. Logger setup
     * reads the process name, so mProcessType must already be set.
     */
    private void commonInitAsync(Application mContext) {
        Logger.logWarn("SIXGAME_LAUNCH", "commonInitAsync");
        DebugLogger.initLogger(mProcessType.getPrcessName());
        initLeakCanary(mContext);
        initBlockCanary(mContext);
        initBugly(mContext);
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static AppInitManager getInstance() {
        if (sInstance == null) {
            synchronized (AppInitManager.class) {
                if (sInstance == null) {
                    sInstance = new AppInitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sets up the link library with the non-main client description, then starts the link service
     * from this process.
     */
    private void linkProcessInit(Application application) {
        initKwaiLink(false);
        SystemUtils.startServiceSafely(application, new Intent(application, KwaiLinkService.class));
    }

    private void webviewProcessInit(Application application) {

    }

    /**
     * The main-thread block detector is installed only for debug release channels.
     */
    private void initBlockCanary(Application application){
        if (V2ReleaseChannelManager.isDebug()){
            BlockCanary.install(application, new BlockCanaryContext()).start();
        }
    }

    /**
     * Crash reports are tagged with the release channel and the current version name, and debug
     * channels are marked as development devices.
     */
    private void initBugly(Application application){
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
     * Azeroth is initialized before the statistics object is built. The agent supplies no A/B
     * config and no location, since both return null, and AzerothManager is set up last.
     */
    private void initKanas(final Application context) {
        Azeroth.get().init(new AzerothInitParams());
        mKanasStatistics = new KanasStatistics(context, new KanasAgent() {
            @Override
            public Map<String, String> abTestConfig() {
                return null;
            }

            @Override
            public Location location() {
                return null;
            }
        }, V2ReleaseChannelManager.isDebug()).init(context);
        AzerothManager.getInstance().init();
    }

    /**
     * isMainProcess picks one of two client descriptions. The main process sends only id, name,
     * package and channel, then starts KwaiLinkClientManager. Other processes also send version
     * code, version name and three device ids. Debug channels keep link log files four days across
     * up to 64 blocks; other channels keep them three days across 36 blocks.
     */
    private void initKwaiLink(boolean isMainProcess) {
        LinkLogConfig logConfig = new LinkLogConfig(DebugLogger.getLogDir());
        if (V2ReleaseChannelManager.isDebug()) {
            logConfig.setLogLevel(63);
            logConfig.setFileKeepPeriod(4 * DateUtils.DAY_IN_MILLIS);
            logConfig.setMaxFileBlockCount(64);
        } else {
            logConfig.setLogLevel(63);
            logConfig.setFileKeepPeriod(3 * DateUtils.DAY_IN_MILLIS);
            logConfig.setMaxFileBlockCount(36);
        }
        String statisticsUrl = ServerEnvironmentManager.getMonitorUrl();
        if (isMainProcess) {
            KwaiLinkGlobal.init(new LinkGlobalConfig(mContext, mProcessType.getPrcessName()).setMonitorUrl(statisticsUrl), new ClientAppInfo.Builder()
                    .setAppId(35)
                    .setAppName("SixGame")
                    .setAppPackageName(mContext.getPackageName())
                    .setAppReleaseChannel(V2ReleaseChannelManager.getReleaseChannel())
                    .build(), ServerEnvironmentManager.getKwaiLinkDefaultServerInfo(), logConfig, null);
            KwaiLinkClientManager.getInstance().init();
        } else {
            KwaiLinkGlobal.init(new LinkGlobalConfig(mContext, mProcessType.getPrcessName()).setMonitorUrl(statisticsUrl), new ClientAppInfo.Builder()
                    .setAppId(35)
                    .setAppName("SixGame")
                    .setAppPackageName(mContext.getPackageName())
                    .setAppVersionCode(AppVersionInfoManager.getInstance().getCurrentVersionCode())
                    .setAppVersionName(AppVersionInfoManager.getInstance().getCurrentVersionName())
                    .setAppReleaseChannel(V2ReleaseChannelManager.getReleaseChannel())
                    .setDeviceId(DeviceIdManager.getHardDeviceId())
                    .setSoftDid(DeviceIdManager.getSoftDeviceId())
                    .setKwaiDid(DeviceIdManager.getKwaiShowDeviceId())
                    .build(), ServerEnvironmentManager.getKwaiLinkDefaultServerInfo(), logConfig, null);
        }
    }

    private void initLeakCanary(Application application){
        if (V2ReleaseChannelManager.isDebug()){
            GlobalRefWatcher.init(application);
        }
    }

    /**
     * In debug channels every handled URI also reaches the toast completion listener.
     * MyRouter.init runs on the caller's thread, while lazyInit is posted to the urgent pool.
     */
    private void initRouter(Context context) {
        RootUriHandler handler = new DefaultRootUriHandler(context, "sixgame_internal", "default");
        if (V2ReleaseChannelManager.isDebug()) {
            handler.setGlobalUriHandleCompleteListener(ToastUriHandleCompleteListener.INSTANCE);
        }
        MyRouter.init(handler);
        AsyncTaskManager.postUrgentTask(() -> MyRouter.lazyInit());
    }

    /**
     * The synchronized method plus the flag make registration happen once. The foreground listener
     * calls this on every foreground change, possibly while the startup task is calling it too.
     */
    private synchronized void initStatistics() {
        if (!mStatisticsInited) {
            if (mKanasStatistics != null) {
                Statistics.addStatistics(mKanasStatistics);
            }
            mStatisticsInited = true;
        }
    }

    private boolean isLeakProcess() {
        Context context = mContext;
        return false;
    }

    /**
     * Runs when the account becomes invalid. Its only effect is to reset the long connection.
     */
    private void logoff() {
        KwaiLinkClientManager.getInstance().resetKwaiLink();
    }

    /**
     * Sets up image loading and foreground tracking for this process, with no link or statistics
     * setup.
     */
    private void playStationProcessInit(Application application) {
        FrescoImageWorker.initFresco(mContext);
        application.registerActivityLifecycleCallbacks(MyAppForegroundStatusTracker.getInstance(mContext));
    }

    /**
     * Called on each link state change. It does nothing without an account or while the link
     * cannot send; otherwise it starts async refreshes of server time, module data, app config,
     * A/B config, profile and badges.
     */
    private void syncDataWhenLinkAvailable() {
        if (MyAccountManager.getInstance().hasAccount()) {
            if (!KwaiLinkClientManager.getInstance().isSendAvailableState()) {
                return;
            }
            Logger.logDebug("syncData start");
            LocalServerTimeManager.getInstance().syncServerTimeAsync();
            // 更新BizModule数据
            BizModulePlugins.call("syncDataWhenLinkAvailable", null);
            AppConfigManager.getInstance().checkUpdateAsync();
            ABConfigManager.getInstance().checkUpdateAsync();
            MyAccountManager.getInstance().checkMyProfileAsync();
            BadgeManager.getInstance().checkUpdateAsync();
            DebugLogger.disableLogger();
        }
    }

    /**
     * Binds the web view IPC service; only the web-view branch of the non-main async task calls
     * this.
     */
    private void webviewProcessInitAsync(Application application) {
        WebViewIpcClient.getInstance().bindService();
    }

    /**
     * 首次可见页面创建后，触发
     */
    public void appFirstVisibleInit() {
        // The flag is set before the task is posted, so later calls from other pages post nothing
        // more.
        if (!mAppFirstVisibleInited) {
            mAppFirstVisibleInited = true;
            AsyncTaskManager.postUrgentTask(() -> {
                Logger.logWarn("SIXGAME_LAUNCH", "appFirstVisibleInit");
                if (mCptInt != null) {
                    mCptInt.appFirstVisibleInit();
                }
                BizModulePlugins.call("appVisibleInit", null);
            });
        }
    }

    /**
     * Order matters. The event bus is set up and this object registered before anything that may
     * post events. mProcessType must be set before AppContext.setMainProcess and before any init
     * that reads the process name. AppContext.getApplication() must already be set when this is
     * called.
     */
    public void applicationOnCreate(Context context, ICptInit cpInit) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "applicationOnCreate");
        }
        mContext = context;
        mCptInt = cpInit;
        EventBusHelper.configure(new MyEventBusIndex(), AsyncTaskManager.getUrgentPool(), V2ReleaseChannelManager.isDebug());
        EventBusHelper.register(this);
        mProcessType = new AppProcessType(context);
        ScreenCompat.init(AppContext.getApplication(), 360);
        AppContext.setDebug(mProcessType.isMainProcess());
        initRouter(context);
        if (AppContext.isMainProcess()) {
            // Statistics are built before mainProcessInit because its startup task calls
            // initStatistics; if that call ran first, it would mark statistics done with nothing
            // registered.
            initKanas(AppContext.getApplication());
            mainProcessInit(AppContext.getApplication());
        } else {
            nonMainProcessInit(AppContext.getApplication());
        }
    }

    public AppProcessType getProcessType() {
        return mProcessType;
    }

    public boolean isMainInitCompleted() {
        return mMainInitCompleted;
    }

    /**
     * The synchronous part sets up storage, modules, the link client, images, A/B config,
     * foreground tracking, sharing and the account. The remaining work is posted to the urgent
     * pool.
     */
    protected void mainProcessInit(Application context) {
        if (!mMainInitCompleted) {
            Logger.logWarn("SIXGAME_LAUNCH", "mainProcessInit");
            mMainInitCompleted = true;

            KvtManager.init(false, "", 1);
            if (mCptInt != null) {
                mCptInt.mainProcessInit();
            }

            BizModulePluginInitHelper.init();

            ModInitHelper.init();

            initKwaiLink(true);

            initFresco();

            ABConfigManager.getInstance().init();

            MyAppForegroundStatusTracker.getInstance(context).registerForegroundChangeListener(new MyAppForegroundStatusTracker.MyAppForegroundChangeListener() {
                @Override
                public void onForegroundChanged(boolean isForeground, long durationMs) {
                    // The work moves off the callback thread. For example, a callback with
                    // durationMs 90000 records APP_DURATION with time "90000" and value 90000; a
                    // zero duration records nothing but still updates the link's background state.
                    AsyncTaskManager.postShortTask(() -> {
                        initStatistics();
                        if (durationMs > 0) {
                            HashMap<String, String> valueParams = new HashMap<>();
                            valueParams.put("time", String.valueOf(durationMs));
                            Statistics.onEventValue("APP_DURATION", valueParams, (int) durationMs);
                        }
                        KwaiLinkClientManager.getInstance().setBackground(!isForeground);
                    });
                }
            }).registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
            // The same tracker instance is registered with the application so it receives activity
            // lifecycle callbacks.
            context.registerActivityLifecycleCallbacks(MyAppForegroundStatusTracker.getInstance(mContext));
            BizModulePlugins.call("mainProcessInit", null);
            MyShareManager.getInstance().init(AppContext.getContext());
            MyAccountManager.getInstance().init();

            // initStatistics runs first in this task, so statistics are registered before
            // commonInitAsync and the later init steps.
            AsyncTaskManager.postUrgentTask(() -> {
                initStatistics();
                commonInitAsync(context);

                if (mCptInt != null) {
                    mCptInt.mainProcessInitAsync();
                }

                ModInitHelper.initUseReflection();
                LocalServerTimeManager.getInstance().init();
                RxErrorHandler.initErrorHandler();
                AppConfigManager.getInstance().init();
            });
        }
    }

    /**
     * Reached from the account event's long task for a non-visitor account. It also starts the
     * singleton manager and badges, which the visitor path skips.
     */
    protected void mainProcessInitWhenHasLoginAccount(long userId) {
        if (mCptInt != null) {
            mCptInt.mainProcessInitWhenHasLoginAccount();
        }
        MySingletonManager.start();
        CrashReport.setUserId(String.valueOf(userId));
        ThirdPushManager.getInstance().init();
        BizModulePlugins.call("mainProcessInitWhenHasLoginAccount", AppContext.getApplication());
        BadgeManager.getInstance().init();
    }

    /**
     * Visitor counterpart of the login path: it sets the crash user id and starts push and module
     * init, but starts no singletons or badges.
     */
    protected void mainProcessInitWhenHasVisitorAccount(long userId) {
        Logger.logWarn("SIXGAME_LAUNCH", "mainProcessInitWhenHasVisitorAccount userId=" + userId);
        if (mCptInt != null) {
            mCptInt.mainProcessInitWhenHasVisitorAccount();
        }
        CrashReport.setUserId(String.valueOf(userId));
        ThirdPushManager.getInstance().init();
        BizModulePlugins.call("mainProcessInitWhenHasVisitorAccount", AppContext.getApplication());
    }

    /**
     * Only one process-specific branch runs, checked in link, play-station, web-view order. Any
     * other process type gets only the hook callback and the shared async task.
     */
    protected void nonMainProcessInit(Application context) {
        Logger.logWarn("SIXGAME_LAUNCH", "nonMainProcessInit: " + getProcessType().getPrcessName());
        Context mContext = this.mContext;
        if (mCptInt != null) {
            mCptInt.nonMainProcessInit();
        }
        if (getProcessType().isLinkProcess()) {
            linkProcessInit(context);
        } else if (getProcessType().isPlayStationProcess()) {
            playStationProcessInit(context);
        } else if (getProcessType().isWebViewProcess()) {
            webviewProcessInit(context);
        }
        AsyncTaskManager.postUrgentTask(() -> {
            commonInitAsync(context);
            if (mCptInt != null) {
                mCptInt.nonMainProcessInitAsync();
            }
            // Crash reports from every non-main process carry the current account's user id.
            CrashReport.setUserId(String.valueOf(MyAccountManager.getInstance().getUserId()));
            if (getProcessType().isWebViewProcess()) {
                webviewProcessInitAsync(context);
            } else if (getProcessType().isThirdPushProcess()) {

            }
        });
    }

    /**
     * Highest priority and delivery on the posting thread let this handler see the change before
     * other subscribers. The actual work still moves to the long pool.
     */
    @Subscribe(priority = Integer.MAX_VALUE, threadMode = ThreadMode.POSTING)
    public void onEvent(final MyAccountStatusChangedEvent event) {
        if (event != null) {
            Logger.logDebug(TAG, "onEvent MyAccStChangedEvent");
            if (AppContext.isMainProcess()) {
                // A valid new account leads to per-account init and then link login, while an
                // invalid one only resets the link. Outside the main process the event is ignored.
                if (event.newInfo.isValid()) {
                    AsyncTaskManager.postLongTask(() -> {
                        if (event.oldInfo.isValid()) {
                            // 原先账号未退出，需要重置长连接，以保证以最新的状态登陆
                            KwaiLinkClientManager.getInstance().resetKwaiLink();
                        }
                        if (event.newInfo.isVisitor()) {
                            // 初始化全局模块
                            mainProcessInitWhenHasVisitorAccount(event.newInfo.getUserId());
                        } else {
                            // 初始化全局模块
                            mainProcessInitWhenHasLoginAccount(event.newInfo.getUserId());
                        }
                        // 登陆长连接
                        KwaiLinkClientManager.getInstance().loginKwaiLink();
                    });
                } else {
                    AsyncTaskManager.postLongTask(() -> logoff());
                }
            }
        }
    }

    /**
     * ASYNC mode keeps the link login off the thread that posted the token change.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ServiceTokenChangeEvent event) {
        Logger.logWarn("SIXGAME_LAUNCH", "ServiceTokenChangedEvent init link");
        // 登陆长连接
        KwaiLinkClientManager.getInstance().loginKwaiLink();
    }

    /**
     * POSTING mode runs the reset synchronously on the thread that posted the environment change.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ServerEnvironmentChangeEvent evt) {
        Logger.logWarn("SIXGAME_LAUNCH", "ServerEnvironmentChangeEvent reset link");
        // 重置长连接
        KwaiLinkClientManager.getInstance().resetKwaiLink();
    }

    /**
     * Each link state change retries the data sync; syncDataWhenLinkAvailable itself checks
     * whether the link can send.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(KwaiLinkStateChangeEvent evt) {
        Logger.logDebug("SIXGAME_LAUNCH", "KwaiLinkStateChangeEvent isSendAvailableState=" + KwaiLinkClientManager.getInstance().isSendAvailableState());
        syncDataWhenLinkAvailable();
    }
}
