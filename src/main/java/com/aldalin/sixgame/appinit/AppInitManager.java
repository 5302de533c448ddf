/*
 * Runs app start-up for each process and keeps per-account and link state in step with later
 * events. applicationOnCreate configures the event bus, detects the process and sets AppContext's
 * debug flag from whether this is the main process. It then sets up the router and takes either
 * the main-process path or a path chosen by process kind (link, play, webview or web game), and
 * each path ends with work posted to the urgent pool. Once registered, the same object handles
 * account, token, server environment and link state events to reset the link, log in or sync data.
 * The InitStageListener given at start-up is cast to ICptInit at every stage callback.
 */
package com.aldalin.sixgame.appinit;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.github.moduth.blockcanary.BlockCanary;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.kwai.chat.components.appbiz.ScreenCompat;
import app.channel.ChannelManager;
import com.kwai.chat.components.appbiz.kvt.KvtManager;
import com.kwai.chat.components.appbiz.bizmodule.BizModulePlugins;
import com.kwai.chat.components.appbiz.bizmodule.BizModulePluginInitHelper;
import com.kwai.chat.components.modularization.ModInitHelper;
import com.kwai.chat.components.mysingleton.MySingletonManager;
import app.log.Logger;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.stats.StatisticsReporter;

import com.kwai.chat.components.router.MyRouter;
import com.kwai.chat.components.router.common.DefaultRootUriHandler;
import com.kwai.chat.components.router.common.ToastUriHandleCompleteListener;
import com.kwai.chat.components.router.core.RootUriHandler;
import com.kwai.chat.components.statistics.Statistics;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.LinkGlobalConfig;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.LinkLogConfig;
import com.kwai.chat.kwailink.service.KwaiLinkService;
import com.aldalin.sixgame.common.EventBusSubscriberIndex;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.common2.DeviceIds;
import com.aldalin.sixgame.common2.ServerTimeManager;
import com.aldalin.sixgame.common.app.AppHolder;
import com.aldalin.sixgame.common.app.ProcessDetector;
import com.aldalin.sixgame.appinfo.VersionInfo;
import com.aldalin.sixgame.rx.RxErrorHandlerInstaller;
import com.aldalin.sixgame.core.azeroth.AzerothManager;
import com.aldalin.sixgame.core.azeroth.AzerothInitParams;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.badge.BadgeManager;
import com.aldalin.sixgame.core.base.MyActivityLifecycleCallbacks;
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
import com.aldalin.sixgame.core.init.ICptInit;
import com.kwai.middleware.azeroth.Azeroth;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppInitManager {
  /**
   * Written once by getInstance; volatile so a thread that reads it without the lock sees a fully
   * built object.
   */
  private static volatile AppInitManager instance;
  protected Context context;
  protected ProcessDetector appConfig;
  /**
   * Set at the start of mainProcessInit so a later call skips the whole main-process setup; read
   * by isMainProcessInited.
   */
  private volatile boolean mainProcessInited = false;
  /**
   * 首界面可见的小任务.
   */
  private volatile boolean visibleInitDone = false;
  /**
   * Changed only inside the synchronized flushStatistics; once true the reporter is never added
   * again, even if it was null at that moment.
   */
  private volatile boolean statisticsFlushed = false;

  /**
   * 设置各个进程的初始化状态的监听器
   */
  private InitStageListener initListener;

  /**
   * Created only on the main-process path of applicationOnCreate, so in other processes it stays
   * null and flushStatistics adds nothing.
   */
  private StatisticsReporter statisticsClient;

  protected AppInitManager() {

  }

  /**
   * Double-checked locking: the unlocked null test avoids the class lock after the first call, and
   * the second test inside the lock stops two threads that both saw null from each building an
   * instance.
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
   * Called from the main-process async task and from AppStateListener on every foreground change;
   * the first caller registers the reporter and a facade listener, and every later call does
   * nothing.
   */
  final synchronized void flushStatistics() {
    if (!statisticsFlushed) {
      if (statisticsClient != null) {
        Statistics.addStatistics(statisticsClient);
        StatisticsFacade.addListener(new StatisticsFacadeListener());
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
   * on the posting thread, before per-account init and login.
   */
  @Subscribe(priority = Integer.MAX_VALUE, threadMode = ThreadMode.POSTING)
  public void onEvent(MyAccountStatusChangedEvent event) {
    if (event != null) {
      Logger.logDebug("AppLInitManager", "onEvent MyAccStChangedEvent");
      if (AppContext.isDebug()) {
        if (event.newInfo.hasUserId()) {
          // The old account's link is reset here, before the later subscribers see the change, so
          // none of them sends on a link that is about to go.
          if (event.oldInfo.hasUserId()) {
            KwaiLinkClientManager.getInstance().resetKwaiLink();
          }
          // Per-account init runs before login on the same long task, so the link logs in after
          // push and plugin setup for this account.
          AsyncTaskManager.postLongTask(() -> {
            if (event.newInfo.isVisitor()) {
              initMainProcessForVisitor(event.newInfo.getUserId());
            } else {
              initMainProcessForLogin(event.newInfo.getUserId());
            }
            KwaiLinkClientManager.getInstance().login();
          });
        } else {
          // No user id in the new state: the link is reset on a long task, with no per-account
          // init.
          AsyncTaskManager.postLongTask(() -> KwaiLinkClientManager.getInstance().resetKwaiLink());
        }
      }
    }
  }


  /**
   * Order matters here: the bus is configured before this object registers, and appConfig must
   * exist before the debug flag is set from it, because that flag picks the main or non-main path
   * below and gates the account handler.
   */
  public void applicationOnCreate(Context context, InitStageListener initListener) {
    if (Logger.isTraceEnabled()) {
      Logger.logDebug("AppLInitManager", "applicationOnCreate");
    }
    this.context = context;
    this.initListener = initListener;

    EventBusHelper.configure(
        new EventBusSubscriberIndex(),
        AsyncTaskManager.getUrgentPool(),
        ChannelManager.isDebugChannel());
    // From here the four @Subscribe methods of this class receive posted events.
    EventBusHelper.register2(this);
    appConfig = new ProcessDetector(context);
    ScreenCompat.init(AppContext.getApplication(), 360);
    // From here AppContext.isDebug() reflects whether this is the main process, which is what
    // every later isDebug check in this class tests.
    AppContext.setDebug(appConfig.isMainProcess());
    RootUriHandler routerConfig = new DefaultRootUriHandler(context, "sixgame_internal", "default");
    if (ChannelManager.isDebugChannel()) {
      routerConfig.setGlobalUriHandleCompleteListener(ToastUriHandleCompleteListener.INSTANCE);
    }
    MyRouter.init(routerConfig);
    // The router's lazy setup runs on the urgent pool instead of the calling thread.
    AsyncTaskManager.postUrgentTask(() -> {
      MyRouter.lazyInit();
    });
    if (AppContext.isDebug()) {
      Application application = AppContext.getApplication();
      Azeroth.get().init(new AzerothInitParams());

      // The reporter must exist before mainProcessInit posts flushStatistics, which is what
      // registers it with Statistics.
      statisticsClient = new StatisticsReporter(application, new EmptyKanasConfig(this), false);
      statisticsClient.start(application);
      AzerothManager.getInstance().init();
      mainProcessInit(AppContext.getApplication());
    } else {
      nonMainProcessInit(AppContext.getApplication());
    }

  }

  /**
   * 主进程的初始化
   */
  protected void mainProcessInit(Application application) {
    // Not synchronized: the flag is set right after the check, so a repeated call on the same
    // thread returns at once.
    if (!mainProcessInited) {
      Logger.logWarn("SIXGAME_LAUNCH", "mainProcessInit");
      mainProcessInited = true;
      KvtManager.init(false, "", 1);
      // initListener must be an ICptInit, or this cast throws.
      if (initListener != null) {
        ((ICptInit) initListener).mainProcessInit();
      }


      // Runs before the first BizModulePlugins.call below.
      BizModulePluginInitHelper.init();
      ModInitHelper.init();
      // Passing true builds the link config without version code or device ids and registers the
      // client manager's listeners.
      initKwaiLink(true);

      FrescoImageWorker.initialize(context);
      /**
       * ABTest配置初始化
       */
      ABTestConfig.getInstance().init();
      // The monitor gets an AppStateListener for foreground changes and is then registered with
      // the application for activity lifecycle callbacks.
      com.aldalin.sixgame.core.base.ForegroundMonitor ForegroundManager = com.aldalin.sixgame.core.base.ForegroundMonitor.getInstance(application);
      ForegroundManager.setForegroundListener(new AppStateListener(this));
      ForegroundManager.setLifecycleCallbacks(new MyActivityLifecycleCallbacks());
      application.registerActivityLifecycleCallbacks(com.aldalin.sixgame.core.base.ForegroundMonitor.getInstance(context));

      // Plugins get their main-process stage after module, link, image loader and ABTest setup
      // above.
      BizModulePlugins.call("mainProcessInit", null);
      ShareManager.getInstance().registerWeChat(AppContext.getContext());
      AccountManager.getInstance().init();
      // The rest runs on the urgent pool in this order: statistics flush, commonInitAsync, the
      // listener's async stage, reflection-based module init, cached server time, the Rx error
      // handler, then app config.
      AsyncTaskManager.postUrgentTask(() -> {
        /**
         * 予以统计上报
         */
        flushStatistics();
        commonInitAsync(application);
        if (initListener != null) {
          ((ICptInit) initListener).mainProcessInitAsync();
        }
        ModInitHelper.initUseReflection();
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
    Logger.logWarn("SIXGAME_LAUNCH", "nonMainProcessInit: " + getAppConfig().getProcessName());

    Context context = this.context;
    if (initListener != null) {
      ((ICptInit) initListener).nonMainProcessInit();
    }
    // The branches are exclusive and checked in this order; a process matching none of the four
    // gets only the listener callback and the shared async work below.
    if (getAppConfig().isKwaiLink()) {
      // Passing false adds version code, version name and three device ids to the client info, and
      // the link is configured before KwaiLinkService is started.
      initKwaiLink(false);
      SystemUtils.startServiceSafely(application, new Intent(application, KwaiLinkService.class));
    } else if (getAppConfig().isPlayStation()) {
      FrescoImageWorker.initialize(this.context);
      application.registerActivityLifecycleCallbacks(com.aldalin.sixgame.core.base.ForegroundMonitor.getInstance(this.context));
    } else if (getAppConfig().isWebView()) {
      FrescoImageWorker.initialize(this.context);
      application.registerActivityLifecycleCallbacks(com.aldalin.sixgame.core.base.ForegroundMonitor.getInstance(this.context));
      // X5 is set up in the webview and web game processes only, each with its own callback class.
      QbSdk.initX5Environment(application, new X5InitCallback(this));
    } else if (getAppConfig().isWebGame()) {
      FrescoImageWorker.initialize(this.context);
      application.registerActivityLifecycleCallbacks(com.aldalin.sixgame.core.base.ForegroundMonitor.getInstance(this.context));
      QbSdk.initX5Environment(application, new X5InitFallbackCallback(this));
    }

    AsyncTaskManager.postUrgentTask(() -> {
      commonInitAsync(application);
      if (initListener != null) {
        ((ICptInit) initListener).nonMainProcessInitAsync();
      }
      // Here the crash reporter's user id comes from AccountManager, while the main process sets
      // it per account in initMainProcessForVisitor and initMainProcessForLogin.
      CrashReport.setUserId(String.valueOf(AccountManager.getInstance().getUserId()));
      // The webview process connects IPC; the push process needs nothing more.
      if (getAppConfig().isWebView()) {
        WebViewIpcClient.getInstance().connect();
      } else if (getAppConfig().isPushService()) {
      }
    });
  }

  /**
   * Runs on the urgent pool in every process. The logger is named after the process, debug
   * channels also get AppHolder and BlockCanary, and crash reporting takes the release channel,
   * VersionInfo's channel as version, and debug mode on debug channels.
   */
  private void commonInitAsync(Application application) {
    Logger.logWarn("SIXGAME_LAUNCH", "commonInitAsync");
    DebugLogger.initLogger(appConfig.getProcessName());

    if (ChannelManager.isDebugChannel()) {
      AppHolder.init(application);
    }
    if (ChannelManager.isDebugChannel()) {
      BlockCanary.install(application, new BlockCanaryContext()).start();
      AppHolder.init(application);
    }
    CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(application);
    userStrategy.setAppChannel(ChannelManager.getReleaseChannel());
    userStrategy.setAppVersion(VersionInfo.getInstance().getChannel());
    CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", ChannelManager.isDebugChannel(), userStrategy);
    CrashReport.setIsDevelopmentDevice(application, ChannelManager.isDebugChannel());
  }


  /**
   * Delivered on a background thread of the bus, so login does not run on the poster's thread.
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
    // Runs on the posting thread, whereas the logged-out reset in the account handler is posted to
    // a long task.
    Logger.logWarn("SIXGAME_LAUNCH", "ServerEnvironmentChangeEvent reset link");
    KwaiLinkClientManager.getInstance().resetKwaiLink();
  }


  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEvent(KwaiLinkStateChangeEvent event) {
    Logger.logDebug("SIXGAME_LAUNCH", "KwaiLinkStateChangeEvent isSendAvailableState=" + KwaiLinkClientManager.getInstance().isConnected());
    // Sync needs both a logged-in account and a connected link; any other state change only
    // produces the log line above.
    if (AccountManager.getInstance().isLoggedIn() && KwaiLinkClientManager.getInstance().isConnected()) {
      Logger.logDebug("syncData start");
      // Server time is synced first, then plugins, app config, ABTest, profile and badges are
      // refreshed, then loginIfNeeded runs and the debug logger is turned off.
      ServerTimeManager.getInstance().syncServerTime();
      BizModulePlugins.call("syncDataWhenLinkAvailable", null);

      AppConfigManager.getInstance().refreshFromServer();
      ABTestConfig.getInstance().refreshFromServer();
      AccountManager.getInstance().refreshProfileIfNeeded();
      BadgeManager.getInstance().checkUpdateAsync();
      KwaiLinkClientManager.getInstance().loginIfNeeded();
      DebugLogger.disableLogger();
    }
  }


  /**
   * 当存在访客账号时初始化.
   */
  protected void initMainProcessForVisitor(long uid) {
    // Visitor accounts get push and plugin init, but unlike initMainProcessForLogin no
    // MySingletonManager start or badge init.
    Logger.logWarn("SIXGAME_LAUNCH", "mainProcessInitWhenHasVisitorAccount userId=" + uid);

    if (initListener != null) {
      ((ICptInit) initListener).mainProcessInitWhenHasVisitorAccount();
    }
    CrashReport.setUserId(String.valueOf(uid));
    ThirdPushManager.getInstance().init();
    BizModulePlugins.call("mainProcessInitWhenHasVisitorAccount", AppContext.getApplication());
  }


  /**
   * 首界面可见后的初始化, 只执行一次
   */
  public void initOnFirstVisible() {
    // The flag is set before the task is posted, so later calls return without posting again.
    if (!visibleInitDone) {
      visibleInitDone = true;
      AsyncTaskManager.postUrgentTask(() -> {
        Logger.logWarn("SIXGAME_LAUNCH", "appFirstVisibleInit");
        if (initListener != null) {
          ((ICptInit) initListener).appFirstVisibleInit();
        }
        BizModulePlugins.call("appVisibleInit", null);
      });
    }
  }


  /**
   * 当有登录的账号，主进程需要进行的一些初始化
   */
  protected void initMainProcessForLogin(long userId) {
    if (initListener != null) {
      ((ICptInit) initListener).mainProcessInitWhenHasLoginAccount();
    }
    // MySingletonManager starts before the plugins' logged-in stage, and badges are set up after
    // it.
    MySingletonManager.start();
    CrashReport.setUserId(String.valueOf(userId));
    ThirdPushManager.getInstance().init();
    BizModulePlugins.call("mainProcessInitWhenHasLoginAccount", AppContext.getApplication());
    BadgeManager.getInstance().init();
  }


  /**
   * onLogin is true from mainProcessInit and false from the link process. Both branches share the
   * log config and monitor URL; only the false branch adds version and device ids, and only the
   * true branch registers listeners.
   */
  private void initKwaiLink(boolean onLogin) {
    LinkLogConfig kwaiLinkAppConfig = new LinkLogConfig(DebugLogger.getLogDir());
    if (ChannelManager.isDebugChannel()) {
      // Four days: 1000*60*60 = 3,600,000 ms per hour, times 24L (now long) = 86,400,000, times 4
      // = 345,600,000 ms.
      kwaiLinkAppConfig.setFileKeepPeriod(1000 * 60 * 60 * 24L * 4);
      kwaiLinkAppConfig.setMaxFileBlockCount(64);
    } else {
      // Three days = 259,200,000 ms, with 36 file blocks instead of the debug channel's 64.
      kwaiLinkAppConfig.setFileKeepPeriod(1000 * 60 * 60 * 24L * 3);
      kwaiLinkAppConfig.setMaxFileBlockCount(36);
    }

    String reportUrl = "https://im.service.example/report/monitor";
    // Off production, monitor reports go over plain HTTP to the debug server's IP on port 8084.
    if (!DebugServerConfig.isProduction()) {
      reportUrl = "http://" + DebugServerConfig.getServerIp() + ":8084/report/monitor";
    }
    if (onLogin) {
      LinkGlobalConfig kwaiLinkOptions = new LinkGlobalConfig(context, appConfig.getProcessName());
      kwaiLinkOptions.setMonitorUrl(reportUrl);

      ClientAppInfo.Builder builder = new ClientAppInfo.Builder();
      builder.setAppId(35);
      builder.setAppName("SixGame");
      builder.setAppPackageName(context.getPackageName());
      builder.setAppReleaseChannel(ChannelManager.getReleaseChannel());
      ClientAppInfo clientAppInfo = builder.build();

      KwaiLinkGlobal.init(kwaiLinkOptions, clientAppInfo
          , DebugServerConfig.getDefaultServerInfo(), kwaiLinkAppConfig, null);

      KwaiLinkClientManager.getInstance().registerListeners();
    } else {
      LinkGlobalConfig kwaiLinkOptions = new LinkGlobalConfig(context, appConfig.getProcessName());
      kwaiLinkOptions.setMonitorUrl(reportUrl);

      ClientAppInfo.Builder builder = new ClientAppInfo.Builder();
      builder.setAppId(35);
      builder.setAppName("SixGame");
      builder.setAppPackageName(context.getPackageName());
      builder.setAppVersionCode(VersionInfo.getInstance().getVersionCode());
      builder.setAppVersionName(VersionInfo.getInstance().getChannel());
      builder.setAppReleaseChannel(ChannelManager.getReleaseChannel());
      builder.setDeviceId(DeviceIds.getHardDid());
      builder.setKwaiDid(DeviceIds.getGifshowDid());
      builder.setSoftDid(DeviceIds.getSoftDid());
      ClientAppInfo clientAppInfo = builder.build();

      KwaiLinkGlobal.init(kwaiLinkOptions, clientAppInfo
          , DebugServerConfig.getDefaultServerInfo(), kwaiLinkAppConfig, null);

    }
  }


}
