package com.aldalin.sixgame.appinit;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import lib.debugkit.kit.core.DebugKit;
import lib.debugkit.kit.core.DebugKitConfig;
import lib.shared.base.app.foundation.FoundationConfig;
import app.channel.ChannelManager;
import lib.shared.base.app.foundation.record.RecordConfig;
import lib.shared.base.app.foundation.stage.StageDispatcher;
import lib.shared.base.app.foundation.stage.StageInitializer;
import app.lock.LockRegistry;
import app.log.Logger;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.stats.StatisticsReporter;

import com.kwai.chat.components.router.d.f;
import com.kwai.chat.components.statistics.b_2;
import com.kwai.chat.kwailink.base.c_2;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.d_2;
import com.kwai.chat.kwailink.service.KwaiLinkService;
import com.aldalin.sixgame.common.EventBusSubscriberIndex;
import com.aldalin.sixgame.account.AccountManager2;
import com.aldalin.sixgame.common2.DeviceIds;
import com.aldalin.sixgame.common2.ServerTimeManager;
import com.aldalin.sixgame.common.app.AppHolder;
import com.aldalin.sixgame.common.app.ProcessDetector;
import com.aldalin.sixgame.appinfo.VersionInfo;
import com.aldalin.sixgame.rx.RxErrorHandlerInstaller;
import com.aldalin.sixgame.app.track.AccountSubscriber;
import com.aldalin.sixgame.app.track.AzerothInitConfig;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.badge.BadgeManager;
import com.aldalin.sixgame.core.base.ActivityLifecycleTracker;
import com.aldalin.sixgame.core.config.abtest.ABTestConfig;
import com.aldalin.sixgame.core.config.app.AppConfigManager;
import com.aldalin.sixgame.core.debug.DebugLogger;
import com.aldalin.sixgame.core.debug.DebugServerConfig;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.login.ServiceTokenChangeEvent;
import com.aldalin.sixgame.core.share.ShareManager;
import com.aldalin.sixgame.core.thirdpush.ThirdPushManager;
import com.aldalin.sixgame.core.webview.ipc.WebViewIpcClient;
import com.aldalin.sixgame.launch.AppInitStageHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chooses main or non-main process startup in applicationOnCreate. EventBus events then drive the
 * link on account, token, environment and link-state changes.
 */
public class AppInitManager {
  private static volatile AppInitManager instance;
  protected Context context;
  protected ProcessDetector appConfig;
  private volatile boolean mainProcessInited = false;
  /**
   * 首界面可见的小任务.
   */
  private volatile boolean visibleInitDone = false;
  private volatile boolean statisticsFlushed = false;

  /**
   * 设置各个进程的初始化状态的监听器
   */
  private InitStageListener initListener;

  private StatisticsReporter statisticsClient;

  protected AppInitManager() {

  }

  /**
   * The volatile field lets double-checked locking publish a fully built instance. Callers always
   * get an AppInitManager, never a subclass.
   */
  public static AppInitManager getInstance() {
    if (instance == null) {
      synchronized (AppInitManager.class) {
        if (instance == null) {
          instance = new AppInitManager();
        }
      }
    }
    return instance;
  }

  /**
   * One-shot and synchronized, because both the main-process init task and every foreground change
   * call it. The flag is set even when statisticsClient is null, so a client created later is
   * never handed over.
   */
  final synchronized void flushStatistics() {
    if (!statisticsFlushed) {
      if (statisticsClient != null) {
        b_2.a(statisticsClient);
      }
      statisticsFlushed = true;
    }
  }


  public ProcessDetector getAppConfig() {
    return appConfig;
  }

  public boolean isMainProcessInited() {
    return mainProcessInited;
  }

  /**
   * Runs first among subscribers, on the posting thread, and moves the link work to a long task.
   * It acts only when isDebug is true. An existing link is reset only if an old account existed,
   * before per-account init and login.
   */
  @Subscribe(priority = Integer.MAX_VALUE, threadMode = ThreadMode.POSTING)
  public void onEvent(MyAccountStatusChangedEvent event) {
    if (event != null) {
      Logger.logDebug("AppLInitManager", "onEvent MyAccStChangedEvent");
      if (AppContext.isDebug()) {
        if (event.newInfo.hasAccount()) {
          AsyncTaskManager.postLongTask(() -> {
            if (event.oldInfo.hasAccount()) {
              KwaiLinkClientManager.getInstance().resetKwaiLink();
            }
            if (event.newInfo.isVisitor()) {
              initMainProcessForVisitor(event.newInfo.getUserId());
            } else {
              initMainProcessForLogin(event.newInfo.getUserId());
            }
            KwaiLinkClientManager.getInstance().login();
          });
        } else {
          AsyncTaskManager.postLongTask(() -> KwaiLinkClientManager.getInstance().resetKwaiLink());
        }
      }
    }
  }


  /**
   * Sets context, appConfig and initListener, which every later init step reads, so it must run
   * first.
   */
  public void applicationOnCreate(Context context, InitStageListener initListener) {
    if (Logger.isTraceEnabled()) {
      Logger.logDebug("AppLInitManager", "applicationOnCreate");
    }
    this.context = context;
    this.initListener = initListener;

    // EventBus is configured before this object registers, so registration uses the given index
    // and pool.
    EventBusHelper.configure(
        new EventBusSubscriberIndex(),
        AsyncTaskManager.getUrgentPool(),
        ChannelManager.isDebugChannel());
    EventBusHelper.register2(this);
    appConfig = new ProcessDetector(context);
    FoundationConfig.init(AppContext.getApplication(), 360);
    // isDebug is taken from isMainProcess, and the branch below keys off it.
    AppContext.setDebug(appConfig.isMainProcess());
    f routerConfig = new com.kwai.chat.components.router.c.f(context, "sixgame_internal", "default");
    if (ChannelManager.isDebugChannel()) {
      routerConfig.a(com.kwai.chat.components.router.c.i.a);
    }
    com.kwai.chat.components.router.a_2.a(routerConfig);
    AsyncTaskManager.postUrgentTask(() -> {
      com.kwai.chat.components.router.a_2.a().a();
    });
    if (AppContext.isDebug()) {
      Application application = AppContext.getApplication();
      com.kwai.middleware.azeroth.a_2.a().a(new AzerothInitConfig());

      // Created before mainProcessInit, so that the flush posted there has a client to hand over.
      statisticsClient = new StatisticsReporter(application, new EmptyKanasConfig(this), false);
      statisticsClient.init(application);
      AccountSubscriber.getInstance().init();
      mainProcessInit(AppContext.getApplication());
    } else {
      nonMainProcessInit(AppContext.getApplication());
    }

  }

  /**
   * 主进程的初始化
   */
  protected void mainProcessInit(Application application) {
    // The flag is set before any work, so a repeat call does nothing.
    if (!mainProcessInited) {
      Logger.logWarn("SIXGAME_LAUNCH", "mainProcessInit");
      mainProcessInited = true;
      RecordConfig.configure(false, "", 1);
      // initListener must be an AppInitStageHandler, or this cast throws.
      if (initListener != null) {
        ((AppInitStageHandler) initListener).onMainProcessInit();
      }


      // Runs before the first StageDispatcher.dispatch below.
      StageInitializer.init();
      com.kwai.chat.components.modularization.e.a();
      initKwaiLink(true);

      FrescoImageWorker.initialize(context);
      /**
       * ABTest配置初始化
       */
      ABTestConfig.getInstance().init();
      com.aldalin.sixgame.core.base.ForegroundMonitor ForegroundManager = com.aldalin.sixgame.core.base.ForegroundMonitor.getInstance(application);
      // The listener and tracker are attached before the monitor is registered for activity
      // callbacks.
      ForegroundManager.setForegroundListener(new AppStateListener(this));
      ForegroundManager.setLifecycleCallbacks(new ActivityLifecycleTracker());
      application.registerActivityLifecycleCallbacks(com.aldalin.sixgame.core.base.ForegroundMonitor.getInstance(context));

      StageDispatcher.dispatch("mainProcessInit", null);
      ShareManager.getInstance().registerWeChat(AppContext.getContext());
      AccountManager2.getInstance().init();
      AsyncTaskManager.postUrgentTask(() -> {
        /**
         * 予以统计上报
         */
        flushStatistics();
        commonInitAsync(application);
        if (initListener != null) {
          ((AppInitStageHandler) initListener).onMainProcessInitAsync();
        }
        com.kwai.chat.components.modularization.e.b();
        ServerTimeManager.getInstance().loadCachedTime();
        RxErrorHandlerInstaller.install();

        AppConfigManager.getInstance().init();
      });
    }
  }

  /**
   * 非主进程的初始化
   */
  protected void nonMainProcessInit(Application application) {
    // Only one process kind matches. Any other process gets only the async common init below.
    Logger.logWarn("SIXGAME_LAUNCH", "nonMainProcessInit: " + getAppConfig().getProcessName());

    Context context = this.context;
    if (initListener != null) {
      ((AppInitStageHandler) initListener).onNonMainProcessInit();
    }
    if (getAppConfig().isKwaiLink()) {
      // The link process sets up the link without login options, then starts KwaiLinkService.
      initKwaiLink(false);
      com.kwai.chat.components.utils.a_2.a(application, new Intent(application, KwaiLinkService.class));
    } else if (getAppConfig().isUiProcess()) {
      FrescoImageWorker.initialize(this.context);
      application.registerActivityLifecycleCallbacks(com.aldalin.sixgame.core.base.ForegroundMonitor.getInstance(this.context));
    } else if (getAppConfig().isWebViewProcess()) {
      FrescoImageWorker.initialize(this.context);
      application.registerActivityLifecycleCallbacks(com.aldalin.sixgame.core.base.ForegroundMonitor.getInstance(this.context));
      QbSdk.initX5Environment(application, new X5InitCallback(this));
    } else if (getAppConfig().isX5Process()) {
      FrescoImageWorker.initialize(this.context);
      application.registerActivityLifecycleCallbacks(com.aldalin.sixgame.core.base.ForegroundMonitor.getInstance(this.context));
      QbSdk.initX5Environment(application, new X5InitFallbackCallback(this));
    }

    AsyncTaskManager.postUrgentTask(() -> {
      commonInitAsync(application);
      if (initListener != null) {
        ((AppInitStageHandler) initListener).onNonMainProcessInitAsync();
      }
      CrashReport.setUserId(String.valueOf(AccountManager2.getInstance().getUserId()));
      // The webview process connects IPC. Every other non-main process runs checkProcess instead.
      if (getAppConfig().isWebViewProcess()) {
        WebViewIpcClient.getInstance().connect();
      } else {
        getAppConfig().checkProcess();
      }
    });
  }

  /**
   * Runs in every process. Crash reporting is tagged with the release channel and set to
   * development mode only on the debug channel.
   */
  private void commonInitAsync(Application application) {
    Logger.logWarn("SIXGAME_LAUNCH", "commonInitAsync");
    DebugLogger.initLogger(appConfig.getProcessName());

    if (ChannelManager.isDebugChannel()) {
      AppHolder.init(application);
    }
    if (ChannelManager.isDebugChannel()) {
      new DebugKitConfig();
      DebugKit.getInstance().start();
      AppHolder.init(application);
    }
    CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(application);
    userStrategy.setAppChannel(ChannelManager.getReleaseChannel());
    userStrategy.setAppVersion(VersionInfo.getInstance().getChannel());
    CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", ChannelManager.isDebugChannel(), userStrategy);
    CrashReport.setIsDevelopmentDevice(application, ChannelManager.isDebugChannel());
  }


  /**
   * Runs on an async thread. Every token change triggers a link login.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEvent(ServiceTokenChangeEvent event) {
    Logger.logWarn("SIXGAME_LAUNCH", "ServiceTokenChangedEvent init link");
    KwaiLinkClientManager.getInstance().login();
  }

  /**
   * 服务器环境变更时重置 link
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(ServerEnvironmentChangeEvent event) {
    Logger.logWarn("SIXGAME_LAUNCH", "ServerEnvironmentChangeEvent reset link");
    KwaiLinkClientManager.getInstance().resetKwaiLink();
  }


  /**
   * Works on an async thread and syncs only when logged in and connected. Other state changes do
   * nothing. Server time is synced first, and the logger is disabled last.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEvent(KwaiLinkStateChangeEvent event) {
    Logger.logDebug("SIXGAME_LAUNCH", "KwaiLinkStateChangeEvent isSendAvailableState=" + KwaiLinkClientManager.getInstance().isConnected());
    if (AccountManager2.getInstance().isLoggedIn() && KwaiLinkClientManager.getInstance().isConnected()) {
      Logger.logDebug("syncData start");
      ServerTimeManager.getInstance().syncServerTime();
      StageDispatcher.dispatch("syncDataWhenLinkAvailable", null);

      AppConfigManager.getInstance().refresh();
      ABTestConfig.getInstance().refresh();
      AccountManager2.getInstance().syncData();
      BadgeManager.getInstance().refresh();
      KwaiLinkClientManager.getInstance().onSendAvailable();
      DebugLogger.disableLogger();
    }
  }


  /**
   * 当存在访客账号时初始化.
   */
  protected void initMainProcessForVisitor(long uid) {
    Logger.logWarn("SIXGAME_LAUNCH", "mainProcessInitWhenHasVisitorAccount userId=" + uid);

    if (initListener != null) {
      ((AppInitStageHandler) initListener).onMainProcessInitWhenHasVisitorAccount();
    }
    CrashReport.setUserId(String.valueOf(uid));
    ThirdPushManager.getInstance().init();
    StageDispatcher.dispatch("mainProcessInitWhenHasVisitorAccount", AppContext.getApplication());
  }


  /**
   * 首界面可见后的初始化, 只执行一次
   */
  public void initOnFirstVisible() {
    // The flag is set before posting, so later calls return at once.
    if (!visibleInitDone) {
      visibleInitDone = true;
      AsyncTaskManager.postUrgentTask(() -> {
        Logger.logWarn("SIXGAME_LAUNCH", "appFirstVisibleInit");
        if (initListener != null) {
          ((AppInitStageHandler) initListener).onAfterVisibleInit();
        }
        StageDispatcher.dispatch("appVisibleInit", null);
      });
    }
  }


  /**
   * 当有登录的账号，主进程需要进行的一些初始化
   */
  protected void initMainProcessForLogin(long userId) {
    if (initListener != null) {
      ((AppInitStageHandler) initListener).onMainProcessInitWhenHasLoginAccount();
    }
    // Runs before the crash user id is set and before the login stage dispatch.
    LockRegistry.sync();
    CrashReport.setUserId(String.valueOf(userId));
    ThirdPushManager.getInstance().init();
    StageDispatcher.dispatch("mainProcessInitWhenHasLoginAccount", AppContext.getApplication());
    BadgeManager.getInstance().init();
  }


  /**
   * When onLogin is true (main process), it sends minimal client info and registers link
   * listeners. When false (link process), it adds version, channel and device fields and registers
   * no listeners.
   */
  private void initKwaiLink(boolean onLogin) {
    d_2 kwaiLinkAppConfig = new d_2(DebugLogger.getLogDir());
    if (ChannelManager.isDebugChannel()) {
      // 1000*60*60*24L*4 = 345,600,000 ms, which is four days.
      kwaiLinkAppConfig.a(1000 * 60 * 60 * 24L * 4);
      kwaiLinkAppConfig.a(64);
    } else {
      // 1000*60*60*24L*3 = 259,200,000 ms, which is three days.
      kwaiLinkAppConfig.a(1000 * 60 * 60 * 24L * 3);
      kwaiLinkAppConfig.a(36);
    }

    String reportUrl = "https://im.service.example/report/monitor";
    // Non-production environments replace the report endpoint.
    if (!DebugServerConfig.isProduction()) {
      reportUrl = "http://10.50.2.16:8084/report/monitor";
    }
    if (onLogin) {
      c_2 kwaiLinkOptions = new c_2(context, appConfig.getProcessName());
      kwaiLinkOptions.b(reportUrl);

      ClientAppInfo.a_2 builder = new ClientAppInfo.a_2();
      builder.a(35);
      builder.a("SixGame");
      builder.b(context.getPackageName());
      builder.c(ChannelManager.getReleaseChannel());
      ClientAppInfo clientAppInfo = builder.a();

      com.kwai.chat.kwailink.base.b_2.a(kwaiLinkOptions, clientAppInfo
          , DebugServerConfig.getDefaultServerInfo(), kwaiLinkAppConfig, null);

      KwaiLinkClientManager.getInstance().registerListeners();
    } else {
      c_2 kwaiLinkOptions = new c_2(context, appConfig.getProcessName());
      kwaiLinkOptions.b(reportUrl);

      ClientAppInfo.a_2 builder = new ClientAppInfo.a_2();
      builder.a(35);
      builder.a("SixGame");
      builder.b(context.getPackageName());
      builder.b(VersionInfo.getInstance().getVersionCode());
      builder.d(VersionInfo.getInstance().getChannel());
      builder.c(ChannelManager.getReleaseChannel());
      builder.e(DeviceIds.getDeviceId());
      builder.g(DeviceIds.getDeviceName());
      builder.f(DeviceIds.getSystemVersion());
      ClientAppInfo clientAppInfo = builder.a();

      com.kwai.chat.kwailink.base.b_2.a(kwaiLinkOptions, clientAppInfo
          , DebugServerConfig.getDefaultServerInfo(), kwaiLinkAppConfig, null);

    }
  }


}
