/*
 * Hosts an H5 game page in an X5 WebView inside a full-screen activity and relays messages both
 * ways between the page's JavaScript and the app. Startup runs through start(), onCreate and
 * initWebView. initWebView loads the game's local index.html at once or, when the game must first
 * be downloaded, after a matching GameListChangeEvent arrives. EventBus handlers turn native
 * events into ks.AppCall(cmd, payload, flag) calls through the notifyJs overloads, and the page
 * calls back through the KSNative interface into PlayStationBridge. The shared flags loading,
 * gameResult, quitRequested and sendLeaveReq steer the quit and close flow, which ends in
 * leaveGame reporting to the play station server and then finishing after a short delay.
 */
package com.aldalin.sixgame.game.playstation.h5;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.json.JsonUtil;
import app.log.Logger;
import app.task.AsyncTaskManager;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.appbiz.ScreenCompat;
import core.game.base.app.common.image.ImageOptions;

import com.google.gson.JsonObject;
import com.kwai.chat.components.commonview.mydialog.MyAlertDialog;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.debug.DebugLogger;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.thirdpush.notification.NotificationUtils;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.core.x5.X5WebviewInitEvent;
import com.aldalin.sixgame.core.x5.X5WebviewKeepAliveService;
import com.aldalin.sixgame.core.x5.X5WebviewManager;
import com.aldalin.sixgame.game.activity.GameResultActivity;
import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.enums.PSGameResultEnum;
import com.aldalin.sixgame.game.event.GameListChangeEvent;
import com.aldalin.sixgame.game.event.GamePushCancelLoadEvent;
import com.aldalin.sixgame.game.event.GamePushDataEvent;
import com.aldalin.sixgame.game.event.GameRoomDissolvedEvent;
import com.aldalin.sixgame.game.NativeNetworkUtil;
import com.aldalin.sixgame.game.playstation.PlayStationBridge;
import com.aldalin.sixgame.game.playstation.data.ClientForegroundStatusParams;
import com.aldalin.sixgame.game.playstation.data.ClientNetworkStatusParams;
import com.aldalin.sixgame.game.playstation.data.ErrorParams;
import com.aldalin.sixgame.game.playstation.data.LocalConfigParams;
import com.aldalin.sixgame.game.playstation.data.StartGameParams;
import com.aldalin.sixgame.game.playstation.event.NativeNetworkErrorEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetLocalStorageEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetTokenEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameAdsPlayEndEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameErrorEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameForegroundChangeEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetLocalConfigEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetSensorEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGoToHomeTabEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameHideNativeCloseBtnEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameLeaveEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnAdAvailableEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetGeoLocationEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetLocalImgPathEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetWithDrawInfoEvent;
import com.aldalin.sixgame.game.playstation.event.PSGamePlayEffectEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameReadyEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameSetCloseImageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStartEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStartSensorEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStopSensorEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameUpdateRoomIdEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoResponseEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameWillClosedEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameWillLeaveEvent;
import com.aldalin.sixgame.game.playstation.event.ReceiveNativeNetworkDataEvent;
import com.aldalin.sixgame.game.playstation.MotionSensorListener;
import com.aldalin.sixgame.game.playstation.PlayStationDelegate;
import com.aldalin.sixgame.game.playstation.delegate.PlayStationClient;
import com.aldalin.sixgame.game.playstation.sound.PlayEffectManager;
import com.aldalin.sixgame.game.data.GameInfo;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.game.playstation.view.BaseGameLoadingView;
import com.aldalin.sixgame.game.playstation.view.GameLoadingView;
import com.aldalin.sixgame.game.playstation.view.GameSoundVolumeAdjustView;
import com.aldalin.sixgame.game.playstation.view.MoneyTreeLoading;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基于X5 WebView运行H5游戏的Activity
 */

public class H5GameX5WebViewActivity extends BaseActivity{

    /**
     * Log tag, also used by the static JavascriptHandler, which has no activity reference.
     */
    private static final String TAG = H5GameX5WebViewActivity.class.getSimpleName();

    /**
     * Intent extra key under which start() stores the Parcelable PSGameStartEvent that onCreate
     * reads back.
     */
    private static final String EXTRA_START_PARAM = "EXTRA_START_PARAM";
    private WebView webView;
    private BaseGameLoadingView loadingView = null;
    private SixgameDraweeView closeImageView;

    /**
     * Launch data taken from the intent in onCreate; most handlers read startEvent.params for
     * gameId, roomId, matchType and appRoot.
     */
    PSGameStartEvent startEvent;

    /**
     * Starts as RESULT_UNKNOWN and becomes -1 on a confirmed mid-game quit or the value carried by
     * PSGameWillClosedEvent. It is sent in the GameLeave message, and GamePushCancelLoadEvent acts
     * only while it is still RESULT_UNKNOWN.
     */
    int gameResult = PSGameResultEnum.RESULT_UNKNOWN;
    /**
     * Set once the user confirms quitting; leaveGame passes it to canStartGame and
     * GameResultActivity.
     */
    boolean quitRequested = false;
    /**
     * Built while the activity is constructed on the main thread, so it posts the force-close and
     * finish runnables to the main looper.
     */
    Handler handler = new Handler();

    /**
     * Command name used by notifyForeground for the page's foreground and background updates.
     */
    private static final String STATUS_CHANGE = "ClientForegroundStatus";

    /**
     * True from creation until PSGameReadyEvent. While set, window focus re-applies immersive
     * flags, errors are reported as loading failures, and a confirmed quit leaves at once instead
     * of waiting for the game to close.
     */
    boolean loading = true;

    /**
     * Cleared only by GamePushCancelLoadEvent, which makes leaveGame send an empty leave request
     * string.
     */
    private boolean sendLeaveReq = true;

    /**
     * Created in onCreate only after the start data is valid, so it stays null when onCreate bails
     * out early; handlers that check it for null cover that case.
     */
    PlayStationDelegate gameDelegate = null;

    // 游戏需要下载时先标记，等游戏列表返回后再加载
    private boolean waitingForGameList = false;

    /**
     * Tracks onResume/onPause so sound effects arriving in the background are stopped right after
     * they start.
     */
    private boolean inForeground = false;

    /**
     * Volatile because loadGame sets it on the main thread while GameListChangeEvent reads it on
     * the posting thread; once set, later game list changes no longer reload the game.
     */
    private volatile boolean startRequested = false;

    /**
     * Started, stopped and polled by the sensor events from the page; onDestroy stops it.
     */
    private MotionSensorListener motionSensor = new MotionSensorListener();

    /**
     * elapsedRealtime at creation, passed to the loading-abnormal reports as the start of the
     * loading period.
     */
    long startTime = 0;

    /**
     * 启动H5游戏
     */
    public static void start(PSGameStartEvent startEvent) {
        // Needs both the event and its context; a missing event, context or params is only logged
        // and nothing starts.
        if (startEvent != null && startEvent.context !=null) {
            if (startEvent.params == null) {
                Logger.logWarn(TAG, "startActivity but event.params is null");
                return;
            }
            Intent intent = new Intent(startEvent.context, H5GameX5WebViewActivity.class);
            // The whole event travels as a Parcelable extra, so its fields must survive parceling
            // to reach onCreate.
            intent.putExtra(EXTRA_START_PARAM, startEvent);
            if (startEvent.context instanceof Activity) {
                startEvent.context.startActivity(intent);
            } else {
                // A non-Activity context has no task to launch into, so Android requires
                // FLAG_ACTIVITY_NEW_TASK here; CLEAR_TOP also removes any activities above an
                // existing instance in that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startEvent.context.startActivity(intent);
            }
        } else if (startEvent == null) {
            Logger.logWarn(TAG, "startActivity but event is null");
        } else {
            Logger.logWarn(TAG, "startActivity but event.context is null");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameErrorEvent event) {
        // The event is an ErrorParams, so it goes straight into showErrorDialog after the reports.
        Logger.logVerbose(TAG, "PSGameErrorEvent");
        PlayStationClient.getInstance().reportStatisticsByKey("GAME_ERROR");
        // Only errors that arrive before PSGameReadyEvent count as loading failures, tagged "1"; a
        // cancelled load uses "2".
        if (loading && gameDelegate != null) {
            gameDelegate.reportLoadingAbnormal(event.getCode(), "1", startTime);
        }
        if (gameDelegate != null) {
            // Reads startEvent.params.appRoot, so this relies on onCreate having accepted a
            // non-null start event.
            gameDelegate.reportFileMissing(event, startEvent.params.appRoot, "");
        }
        showErrorDialog(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns off the open animation; finish() does the same for the close animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // Keeps the screen on and hides the status and navigation bars with sticky immersive mode
        // for the whole game.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Registered before the intent is checked so that the leaveGame calls in the failure
        // branches have a matching unregistration.
        EventBusHelper.register2(this);

        Intent intent = getIntent();
        boolean started = false;
        if (intent != null) {
            startEvent = intent.getParcelableExtra(EXTRA_START_PARAM);
            // A missing event or missing params goes through leaveGame, which skips all server
            // calls because params are null and then schedules FinishRunnable. A missing intent
            // only calls finish().
            if (startEvent == null){
                getUiHelper().showToast(getString(R.string.game_start_data_is_null) + "StartEvent is null");
                Logger.logWarn(TAG, "processIntent GameStartEvent is null");
                leaveGame();
            } else if (startEvent.params == null){
                getUiHelper().showToast(getString(R.string.game_start_data_is_null) + "StartEvent.params is null");
                Logger.logWarn(TAG, "processIntent GameStartEvent.params is null");
                leaveGame();
            } else {
                started = true;
            }
        } else {
            getUiHelper().showToast(getString(R.string.game_start_data_is_null) + "intent is null");
            Logger.logWarn(TAG, "processIntent intent is null");
            finish();
        }

        if (!started) {
            return;
        }

        // Built only after the start data is valid; it attaches to the content FrameLayout
        // together with the game id, arena id and orientation.
        gameDelegate = new PlayStationDelegate(this, startEvent.params.gameId, startEvent.arenaId, (FrameLayout) findViewById(android.R.id.content), startEvent.horizontalScreen);

        startTime = SystemClock.elapsedRealtime();
        // One specific game id gets MoneyTreeLoading; every other game gets GameLoadingView with
        // the standard loading text.
        if ("14".equals(startEvent.params.gameId)) {
            loadingView = new MoneyTreeLoading(H5GameX5WebViewActivity.this, null, 0);
        } else {
            loadingView = new GameLoadingView(H5GameX5WebViewActivity.this, null, 0);
            loadingView.getLoadingText().setText(R.string.game_loading_a);
        }

        FrameLayout container = ((FrameLayout) findViewById(android.R.id.content));
        // The loading view is added before the WebView exists, and initWebView later inserts the
        // WebView at index 0, so the loading view stays on top until the game is ready.
        container.addView(loadingView);
        loadingView.setRetryListener(new ReloadClickListener(this));

        Logger.logDebug(TAG, "onCreate this=" + this + "，hasSavedInstanceState=" + (savedInstanceState == null));

        // X5未初始化且系统低于API23时，延迟3秒再初始化WebView
        if (!X5WebviewManager.getInstance().isInitialized() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // If X5 is not initialized on a device below API 23, creation waits 3 s;
            // X5WebviewInitEvent may create the view sooner, and initWebView's null guard makes
            // the second call do nothing.
            getUiHelper().postDelayed(() -> {
                Logger.logVerbose(TAG, "X5Init failed, init delay");
                initWebView();
            }, 3000L);
        } else {
            initWebView();
        }
        // 通知游戏进入前台
        getWindow().getDecorView().post(() -> getUiHelper().post(() -> notifyForeground(true)));

        // Keeps the X5 keep-alive service running while a game is open; onDestroy reschedules the
        // keep-alive task.
        X5WebviewKeepAliveService.startKeepAlive(AppContext.getContext());
    }

    private void initWebView() {
        // Guard that makes this method run only once, whether reached from onCreate, the delayed
        // post or X5WebviewInitEvent.
        if (webView!=null) {
            return;
        }
        // The last argument is passed as false to the X5 WebView constructor.
        webView = new WebView(this, null, 0, false);
        // Exposes notifyApp to page scripts under the global name KSNative.
        webView.addJavascriptInterface(new JavascriptHandler(), "KSNative");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each load fetch resources fresh rather than from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        // Appends a suffix to the default user agent so the page can recognize this host.
        settings.setUserAgentString(settings.getUserAgentString() + ":kuaishou-game-js");

        FrameLayout mainFrame = (FrameLayout) findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // Index 0 places the WebView under the loading view, the close button and the volume
        // overlay, which are all added later or above it.
        mainFrame.addView(webView, 0);

        webView.setWebChromeClient(new ConsoleLogChromeClient(this));
        webView.setWebViewClient(new ErrorWebViewClient(this));

        Logger.logVerbose(TAG, "checkAndStartGame");
        // If the game files are present, it loads now. Otherwise waitingForGameList is set and the
        // GameListChangeEvent handler loads the game once the matching entry reports its
        // directory.
        if (!PlayStationClient.getInstance().needDownloadGame(startEvent.params.gameId)) {
            loadGame(startEvent.params);
        } else {
            Logger.logVerbose(TAG, "needDownloadGame");
            waitingForGameList = true;
        }
    }

    /**
     * Treats gameType 0 as a single game. It also returns false when startEvent or params is null.
     */
    private boolean isSingleGameType() {
        boolean isSingle = false;
        if (startEvent != null && startEvent.params != null && startEvent.params.gameType == 0) {
            isSingle = true;
        }
        return isSingle;
    }
    /**
     * 退出游戏，需要确认时弹出确认框，否则直接离开
     */
    final void onQuitRequested() {
        // When the delegate allows a confirm step for this matchType, a dialog is shown; otherwise
        // the game is left with no prompt.
        if (gameDelegate.isGameAllowed(startEvent.params.matchType)) {
            String title = getString(R.string.game_quit);
            String message = getString(R.string.game_quit_msg);
            // Message choice in order: default quit text, arena text when arenaId is set, and for
            // a non-single game type both the title and the message are replaced.
            boolean isArena = startEvent != null && !TextUtils.isEmpty(startEvent.arenaId);
            if (isArena) {
                message = getString(R.string.game_quit_arena_msg);
            }

            if (!isSingleGameType()) {
                title = getString(R.string.game_quit_sure);
                message = getString(R.string.game_quit_single_msg);
            }

            SimpleDialog dlg = new SimpleDialog(this);
            // Not dismissible, so the user has to pick one of the two buttons.
            dlg.setDismissible(false);
            dlg.setTitleRes(R.string.game_quit_title);
            dlg.setMessage(message);
            dlg.setPositiveButton(title, new ContinueDialogListener(this));
            dlg.setNegativeButtonRes(R.string.game_quit_continue, new ExitDialogListener(this));
            dlg.show();

            if (gameDelegate != null) {
                // The quit prompt is reported when the dialog is shown, before the user decides.
                gameDelegate.reportQuitGame(1, startEvent.arenaId);
            }
        } else {
            leaveGame();
        }
    }

    // 确认退出：加载中直接离开；游戏中通知JS关闭并等待游戏结束
    void onQuitConfirmed() {
        quitRequested = true;
        // While loading there is no game to close: the cancel is reported, Close is still sent to
        // the page, and leaveGame runs at once.
        if (loading) {
            if (gameDelegate != null) {
                gameDelegate.reportCancelLoading(startEvent.arenaId);
                gameDelegate.reportLoadingAbnormal(0, "2", startTime);
            }
            notifyJs("Close", new byte[0]);
            handler.postDelayed(forceCloseRunnable, 1000L);
            leaveGame();
        } else {
            PlayStationClient.getInstance().reportStatisticsByKey("GAME_QUIT_OK_BTN_PLAYING");
            // A mid-game quit records result -1 and waits for the page to answer Close with
            // PSGameWillClosedEvent, which cancels forceCloseRunnable; if no answer comes, the
            // runnable fires after 1 s.
            gameResult = -1;
            notifyJs("Close", new byte[0]);
            handler.postDelayed(forceCloseRunnable, 1000L);
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", startEvent.params.gameId);
            PlayStationClient.getInstance().reportStatistics("GAME_MIDWAY_LEAVE_APP", map);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit uses no transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same quit flow as the native close button.
        onQuitRequested();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy(); an IllegalArgumentException
        // from either step is ignored and the field is cleared in every case.
        if (webView != null) {
            try {
                if (webView.getParent() != null)
                    ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
            } catch (IllegalArgumentException ignore) {
            }
            webView = null;
        }
        DebugLogger.disableLogger();
        motionSensor.stopListening();

        // Cancels any pending keep-alive task and schedules it again 300000 ms (5 minutes) after
        // this screen is destroyed.
        AsyncTaskManager.cancelScheduled(X5WebviewManager.getInstance().getKeepAliveTask());
        AsyncTaskManager.scheduleDelayed(X5WebviewManager.getInstance().getKeepAliveTask(), 300000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(X5WebviewInitEvent event) {
        Logger.logWarn(TAG, "X5WebviewInitEvent");
        // Covers the delayed-X5 case: once X5 reports it is initialized, the WebView is created if
        // the 3 s delay has not already done so.
        if (event != null && X5WebviewManager.getInstance().isInitialized()) {
            initWebView();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (gameDelegate != null) {
            // Reports the page time using the current clock; onResume sets the matching start
            // time.
            gameDelegate.reportPageDuration(System.currentTimeMillis());
        }

        inForeground = false;
        // Tells both the page and the server that the game went to the background, and silences
        // all sound effects.
        notifyForeground(false);
        PlayEffectManager.getInstance().stopAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is answered with the notification state, coded "1" when disabled and
        // "2" when enabled, as for the enablePush config key.
        if (100 == requestCode) {
            String result = "1";
            if (NotificationUtils.areNotificationsEnabled(this)) {
                result = "2";
            }
            notifyJs("NotificationSettingResult", JsonUtil.toJson(new LocalConfigParams("", result)));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
        // Mirrors onPause: resumes music, hides the system bars again through the delegate and
        // restarts the page timer.
        notifyForeground(true);
        PlayEffectManager.getInstance().resumeMusic();
        if (gameDelegate != null) {
            gameDelegate.hideSystemBars(this);
            gameDelegate.setPageStartTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are re-applied on focus changes only while loading; after
        // PSGameReadyEvent the delegate's hideNavigationBar takes over.
        if (loading) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Byte-payload variant: the payload is Base64 (no line wraps) and the third ks.AppCall
     * argument is true, whereas the String variant sends escaped text with false.
     */
    private void notifyJs(final String cmd, final byte[] bytes) {
        if (webView != null) {
            if (Logger.isTraceEnabled())
                Logger.logDebug(TAG, "notifyJS cmd=" + cmd);

            boolean urlEncode = true;
            final String jsCmd = escapeJsString(cmd);
            // evaluateJavascript runs directly on the app's main looper; from any other thread
            // (POSTING or ASYNC handlers) the call is posted to the UI helper.
            if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
                webView.evaluateJavascript(String.format("ks.AppCall('%s', '%s', %b)", jsCmd, Base64.encodeToString(bytes, Base64.NO_WRAP), urlEncode), null);
            } else {
                getUiHelper().post(() -> webView.evaluateJavascript(String.format("ks.AppCall('%s', '%s', %b)", jsCmd, Base64.encodeToString(bytes, Base64.NO_WRAP), true), null));
            }
        }
    }

    private void loadGame(StartGameParams params) {
        String startConfig = JsonUtil.toJson(params);
        Logger.logVerbose(TAG, "StartGame: " + startConfig);
        // Set before loading so that GameListChangeEvent will not load the game a second time.
        startRequested = true;
        webView.loadUrl("file://" + params.appRoot + "/index.html?" + "roomId=" + params.roomId + "&" + "gameId=" + params.gameId + "&StartConfig=" + Base64.encodeToString(startConfig.getBytes(), Base64.NO_WRAP), null);
    }

    private void notifyJs(final String cmd, final String param) {
        if (webView != null) {

            if (Logger.isTraceEnabled())
                Logger.logDebug(TAG, "notifyJS cmd=" + cmd + " params=" + param);

            // Text payloads are embedded directly in the script, so both the command and the
            // parameter are escaped for a single-quoted JavaScript literal.
            boolean urlEncode = false;
            final String jsCmd = escapeJsString(cmd);
            final String jsParam = escapeJsString(param);
            if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
                webView.evaluateJavascript(String.format("ks.AppCall('%s', '%s', %b)", jsCmd, jsParam, urlEncode), null);
            } else {
                getUiHelper().post(() -> webView.evaluateJavascript(String.format("ks.AppCall('%s', '%s', %b)", jsCmd, jsParam, false), null));
            }
        }
    }

    /**
     * Escapes backslash, both quote kinds, CR, LF and the Unicode line and paragraph separators,
     * which would otherwise end or break a JavaScript string literal. Example: it's becomes it\'s.
     * Null input returns null.
     */
    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    private boolean isCurrentRoom(String roomId) {
        // Rooms match when isTypeFour accepts the matchType, whatever roomId is given; otherwise
        // roomId must be non-empty and equal to the current room id.
        return startEvent != null && (NativeNetworkUtil.isTypeFour(startEvent.params.matchType)
                || (startEvent.params != null && !TextUtils.isEmpty(roomId) && roomId.equals(startEvent.params.roomId)));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KwaiLinkStateChangeEvent event) {
        Logger.logVerbose(TAG, "KwaiLinkStateChangeEvent");
        // Runs on the posting thread; notifyJs forwards to the UI thread when needed. It sends
        // whether the client can currently send.
        notifyJs("ClientNetworkStatus", JsonUtil.toJson(new ClientNetworkStatusParams(PlayStationClient.getInstance().isSendAvailableState())));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GamePushDataEvent event) {
        if (event != null) {
            Logger.logDebug(TAG, "GamePushDataEvent roomId=" + event.getRoomId() + ", gameId=" + event.getGameId());
            if (isCurrentRoom(event.getRoomId())) {
                // Requires both the room and the game id to match; the payload is then delivered
                // under "Network." plus the event's sub-command.
                if (!TextUtils.isEmpty(event.getGameId()) && event.getGameId().equals(startEvent.params.gameId)) {
                    notifyJs("Network." + event.getSubCommand(), event.getPayload());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameWillClosedEvent event) {
        if (event != null) {
            Logger.logDebug(TAG, "PSGameWillClosedEvent start roomId=" + event.getRoomId() + "， result=" + event.getResult());
            // Single games close only for the current room and keep the reported result,
            // cancelling the pending force-close. Other game types leave for any room and keep the
            // current gameResult.
            if (isSingleGameType()) {
                if (isCurrentRoom(event.getRoomId())) {
                    gameResult = event.getResult();
                    if (handler != null)
                        handler.removeCallbacks(forceCloseRunnable);
                    leaveGame();
                }
            } else {
                leaveGame();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameRoomDissolvedEvent event) {
        Logger.logVerbose(TAG, "GameRoomDissolvedEvent receive");
        PlayStationClient.getInstance().reportStatisticsByKey("game_room_dissolved");
        if (isCurrentRoom(event.getRoomId())) {
            // For the current room and game, the page gets an Error command carrying code 50001
            // instead of a native dialog.
            if (!TextUtils.isEmpty(event.getGameId()) && event.getGameId().equals(startEvent.params.gameId)) {
                notifyJs("Error", JsonUtil.toJson(new ErrorParams(50001)));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameListChangeEvent event) {
        Logger.logVerbose(TAG, "GameListChangeEvent");
        if (event != null && event.getChangedList() != null) {
            for (GameInfoData info : event.getChangedList()) {
                // Acts only on the first entry matching the current game id, and only before
                // loadGame has run; later lists are ignored.
                if (info != null && !startRequested && startEvent.params.gameId.equals(info.getGameId())) {
                    StartGameParams param = startEvent.params;
                    if (param != null) {
                        // Points appRoot at the downloaded game's directory even when not waiting,
                        // so a later loadGame uses the new path.
                        param.appRoot = GameCacheHelper.gameDirPath(info);
                        if (waitingForGameList) {
                            waitingForGameList = false;
                            // The handler runs on the posting thread, so the WebView load is
                            // posted to the UI thread.
                            getUiHelper().post(()->loadGame(startEvent.params));
                        }
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ReceiveNativeNetworkDataEvent event) {
        if (event != null) {
            Logger.logDebug(TAG, "ReceiveNativeNetworkDataEvent cmd=" + event.getCmd() + ", seq=" + event.getSeq());
            // The command name comes from NativeNetworkUtil using the command and sequence number,
            // so the page can match the reply to its request.
            notifyJs(NativeNetworkUtil.nativeNetworkKey(event.getCmd(), event.getSeq()), event.getPayload());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NativeNetworkErrorEvent event) {
        if (event != null) {
            Logger.logVerbose(TAG, "NativeNetworkErrorEvent cmd=" + event.command + ", seq=" + event.seq);
            // The whole error event is serialized as JSON under the error key built from the same
            // command and sequence.
            notifyJs(NativeNetworkUtil.nativeNetworkErrorKey(event.command, event.seq), JsonUtil.toJson(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(OnGetLocalStorageEvent event) {
        Logger.logVerbose(TAG, "OnGetLocalStorageEvent");
        if (event != null) {
            notifyJs("OnGetLocalStorage", JsonUtil.toJson(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameGetLocalConfigEvent event) {
        Logger.logVerbose(TAG, "PSGameGetLocalConfigEvent");
        if (event != null && event.getKey() != null) {
            String result = "-1";
            // Only "enablePush" is known: "1" when notifications are disabled, "2" when enabled;
            // any other key gets "-1".
            if (event.getKey().equals("enablePush")) {
                result = "1";
                if (NotificationUtils.areNotificationsEnabled(this)) {
                    result = "2";
                }
            }
            notifyJs("OnGetLocalConfig", JsonUtil.toJson(new LocalConfigParams(event.getKey(), result)));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameUpdateRoomIdEvent event) {
        Logger.logVerbose(TAG, "PSGameUpdateRoomIdEvent");
        if (event != null) {
            String roomId = event.oldRoomId;
            // Only renames the room when oldRoomId equals the current room, so later room checks
            // and the leave request use the new id.
            if (startEvent != null && startEvent.params != null && !TextUtils.isEmpty(roomId) && roomId.equals(startEvent.params.roomId)) {
                startEvent.params.roomId = event.newRoomId;
                notifyJs("OnUpdateRoomId", JsonUtil.toJson(event));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(OnGetTokenEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled())
                Logger.logDebug(TAG, "OnGetTokenEvent");
            notifyJs("OnGetToken", JsonUtil.toJson(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameOnGetGeoLocationEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled())
                Logger.logDebug(TAG, "PSGameOnGetGeoLocationEvent");
            notifyJs("OnGetGeolocation", JsonUtil.toJson(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameSetCloseImageEvent event) {
        Logger.logVerbose(TAG, "H5SetCloseImageEvent");
        // Each event adds a new close button view; taps go through the same quit flow as the back
        // key.
        closeImageView = new SixgameDraweeView(this);
        closeImageView.setOnClickListener(v -> onQuitRequested());
        FrameLayout mainFrame = (FrameLayout) findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = null;
        // With a percent frame, sizes are fractions of the screen, rounded up. In horizontal mode
        // width and left use the screen width; otherwise the axes are swapped. Example: a width
        // fraction of 0.05 on a 1920 px axis gives ceil(96.0) = 96 px.
        if (event.getPercentFrame() != null) {
            int w = 0;
            int h = 0;
            int mt = 0;
            int ml = 0;
            if (startEvent.horizontalScreen) {
                w = (int) Math.ceil(ScreenCompat.getScreenWidth() * event.getPercentFrame().width);
                ml = (int) Math.ceil(ScreenCompat.getScreenWidth() * event.getPercentFrame().left);
                h = (int) Math.ceil(ScreenCompat.getScreenHeight() * event.getPercentFrame().height);
                mt = (int) Math.ceil(ScreenCompat.getScreenHeight() * event.getPercentFrame().top);
            } else {
                w = (int) Math.ceil(ScreenCompat.getScreenHeight() * event.getPercentFrame().width);
                ml = (int) Math.ceil(ScreenCompat.getScreenHeight() * event.getPercentFrame().left);
                h = (int) Math.ceil(ScreenCompat.getScreenWidth() * event.getPercentFrame().height);
                mt = (int) Math.ceil(ScreenCompat.getScreenWidth() * event.getPercentFrame().top);
            }
            params = new FrameLayout.LayoutParams(w, h);
            params.topMargin = mt;
            params.leftMargin = ml;
        } else {
            // Without a percent frame, width, height, top and left are taken as dp and converted
            // to pixels.
            params = new FrameLayout.LayoutParams(CommonUtils.dpToPx(this, event.getWidth()), CommonUtils.dpToPx(this, event.getHeight()));
            params.topMargin = CommonUtils.dpToPx(this, event.getTop());
            params.leftMargin = CommonUtils.dpToPx(this, event.getLeft());
        }
        params.gravity = Gravity.LEFT | Gravity.TOP;
        closeImageView.setLayoutParams(params);
        mainFrame.addView(closeImageView);
        ImageOptions config = new ImageOptions();
        if (event.getFile().startsWith("assets/"))
            config.remoteUrl = event.getFile().replace("assets", "asset://");
        else if (event.getFile().startsWith("/"))
            config.remoteUrl = "file://" + event.getFile();
        else
            config.remoteUrl = event.getFile();
        config.scaleType = com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_INSIDE;
        FrescoImageWorker.loadImage(config, closeImageView);
        // Hides the loading view's icon once the page provides its own close button.
        loadingView.setIconVisible(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameHideNativeCloseBtnEvent event) {
        Logger.logVerbose(TAG, "PSGameHideNativeCloseBtnEvent");
        // Ignored until a close button has been created by PSGameSetCloseImageEvent.
        if (event != null && closeImageView != null) {
            if (event.isHidden()) {
                closeImageView.setVisibility(View.GONE);
            } else {
                closeImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(PSGameOnAdAvailableEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled())
                Logger.logDebug(TAG, "PSGameOnAdAvailableEvent");
            notifyJs("OnIsAdAvailable", JsonUtil.toJson(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameAdsPlayEndEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled())
                Logger.logDebug(TAG, "PSGameAdsPlayEndEvent");
            notifyJs("OnPlayAdEnd", JsonUtil.toJson(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGamePlayEffectEvent event) {
        // The effect is started first and then stopped at once if the activity is paused, so
        // effects that arrive in the background are not heard.
        PlayEffectManager.getInstance().play(event);
        if (!inForeground) {
            PlayEffectManager.getInstance().stopAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GamePushCancelLoadEvent event) {
        Logger.logVerbose(TAG, "GamePushCancelLoadEvent mGameResult=" + gameResult);
        // Runs only while no result has been recorded; after a quit or a close, a cancel-load push
        // is ignored.
        boolean isReconnect = gameResult == PSGameResultEnum.RESULT_UNKNOWN;
        if (!isReconnect) {
            return;
        }

        PlayStationClient.getInstance().reportStatisticsByKey("game_cancel_load_cocos");
        if (isCurrentRoom(event.getRoomId())) {
            if (!TextUtils.isEmpty(event.getGameId()) && event.getGameId().equals(startEvent.params.gameId)) {
                String tip = TextUtils.isEmpty(event.getTips()) ? getString(R.string.game_cancel_load_tip) : event.getTips();
                getUiHelper().showToast(tip);
                // Clears the leave request so leaveGame sends an empty one, then leaves 1 s after
                // showing the tip (the pushed text, or a default string).
                sendLeaveReq = false;
                getUiHelper().postDelayed(() -> leaveGame(), 1000L);
            }
        }
    }

    /**
     * Command sent to the page with an empty parameter once PSGameReadyEvent arrives.
     */
    private static final String GET_GAME_CONFIG = "GetGameConfig";

    /**
     * Static so the bridge object holds no reference to the activity; it only forwards to
     * PlayStationBridge.
     */
    static class JavascriptHandler {
        @JavascriptInterface
        @Keep
        public void notifyApp(String data) {

            if (Logger.isTraceEnabled())
                Logger.logDebug(TAG, "notifyApp: " + data);
            // 命令与数据之间以字符1分隔
            int n = data.indexOf(1);

            String cmd = data.substring(0, n);
            String payload = data.substring(n + 1);
            byte[] bytes;
            try {
                // ISO-8859-1 maps each char 0 to 255 to exactly one byte, so byte values the page
                // packed into characters come back unchanged.
                bytes = payload.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                Logger.logWarn(TAG, "notifyApp Invalid Encoding");
                return;
            }
            PlayStationBridge.notifyApp(cmd, bytes);
        }
    }

    /**
     * Shared instance so PSGameWillClosedEvent can remove the exact callback that the quit and
     * error paths posted.
     */
    Runnable forceCloseRunnable = new ForceCloseRunnable(this);

    /**
     * After the error dialog: tells JS to close and leaves 1 s later unless JS closes first.
     */
    void exitAfterError() {
        notifyJs("Close", new byte[0]);
        handler.postDelayed(forceCloseRunnable, 1000L);
    }

    void showErrorDialog(ErrorParams event) {
        if (event != null) {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
            // Not cancelable; the only way out is the OK button, handled by
            // PlayingErrorClickListener.
            builder.setCancelable(false);
            builder.setMessage(event.getErrorMsg());
            builder.setPositiveButton(R.string.ok, new PlayingErrorClickListener(this));
            builder.show();
        }
    }

    private void notifyForeground(boolean foreground) {
        // The page is told first; the server is told through notifyPlayStationServerAsync only
        // when start params exist, tagged with this activity's name, the game id and the room id.
        notifyJs(STATUS_CHANGE, JsonUtil.toJson(new ClientForegroundStatusParams(foreground)));
        if (startEvent != null && startEvent.params != null) {
            StartGameParams params = startEvent.params;
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.GameForegroundChange",
                    JsonUtil.toJson(new PSGameForegroundChangeEvent("H5GameX5WebViewActivity", params.gameId, params.roomId, foreground)));
        }
    }

    final void leaveGame() {
        // Releases the delegate and unregisters from EventBus first, so no more handlers run while
        // leaving.
        if (gameDelegate != null) {
            gameDelegate.release();
        }
        EventBusHelper.unregister2(this);
        if (startEvent != null && startEvent.params != null) {
            notifyForeground(false);
            // GameWillLeave and GameLeave are sent through notifyPlayStationServer, while
            // foreground changes use the async variant.
            PlayStationClient.getInstance().notifyPlayStationServer("PS.IPC.GameWillLeave",
                    JsonUtil.toJson(new PSGameWillLeaveEvent(startEvent.params.gameId, startEvent.params.roomId)));
            // 离开请求命令：Network.LeaveReq[.roomId][.gameId]
            String leaveReq = "";
            // Example: roomId "r1" and gameId "7" give "Network.LeaveReq.r1.7"; an empty id drops
            // its segment, and with sendLeaveReq cleared the string stays empty.
            if (sendLeaveReq) {
                StringBuilder builder = new StringBuilder("Network.LeaveReq");
                if (!TextUtils.isEmpty(startEvent.params.roomId)) {
                    builder.append(".");
                    builder.append(startEvent.params.roomId);
                }
                if (!TextUtils.isEmpty(startEvent.params.gameId)) {
                    builder.append(".");
                    builder.append(startEvent.params.gameId);
                }
                leaveReq = builder.toString();
            }
            PlayStationClient.getInstance().notifyPlayStationServer("PS.IPC.GameLeave",
                    JsonUtil.toJson(new PSGameLeaveEvent(startEvent.params.gameId, startEvent.params.roomId, gameResult, leaveReq)));

            // The result screen is opened only when canStartGame allows it for this matchType and
            // quit state; it gets the process id, the ids, the quit flag and whether an arena was
            // set.
            if (PlayStationDelegate.canStartGame(startEvent.params.matchType, quitRequested)) {
                GameResultActivity.start(android.os.Process.myPid(), this, startEvent.params.gameId, startEvent.params.roomId, quitRequested, !TextUtils.isEmpty(startEvent.arenaId));
            }

            DebugLogger.disableLogger();
        }
        // Always posted, even when start params were missing, so every leave path ends with
        // FinishRunnable 100 ms later.
        handler.postDelayed(new FinishRunnable(this), 100L);
    }

    GameSoundVolumeAdjustView findVolumeView(ViewGroup parent) {
        int childCount = parent.getChildCount();
        // Scans direct children from the top of the z-order down and returns the first volume
        // overlay, or null when none is shown.
        for (int i = childCount - 1; i >= 0; i--) {
            if (parent.getChildAt(i) instanceof GameSoundVolumeAdjustView) {
                return (GameSoundVolumeAdjustView) parent.getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                GameSoundVolumeAdjustView volumeView = findVolumeView(decorView);
                // The first volume key press adds the overlay below a 12 dp top margin; later
                // presses go to the existing overlay. The key is consumed in both cases.
                if (volumeView == null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.topMargin = CommonUtils.dpToPx(AppContext.getContext(), 12.0F);
                    volumeView = new GameSoundVolumeAdjustView(this);
                    // VolumeAdjustRemover receives the content view, so the overlay is removed
                    // from that same parent.
                    volumeView.show(new VolumeAdjustRemover(this, decorView));
                    decorView.addView(volumeView, params);
                } else {
                    volumeView.onVolumeKey(keyCode);
                }
                volumeView.bringToFront();
                return true;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KickOffEvent event) {
        SimpleDialog dlg = new SimpleDialog(this);
        // Not dismissible; the single button is handled by GotoTabDialogListener.
        dlg.setDismissible(false);
        dlg.setTitleRes(R.string.login_by_others);
        dlg.setPositiveButtonRes(R.string.go_back_home, new GotoTabDialogListener(this))
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameOnGetLocalImgPathEvent event) {
        if (event == null) {
            return;
        }
        notifyJs("OnGetLocalImagePath", JsonUtil.toJson(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameGoToHomeTabEvent event) {
        String url;
        // Tabs 0, 1 and 2 pick the game, task and "my" tab; any other value falls back to the game
        // tab. The main screen is opened before this game is left.
        switch (event.tab) {
            case 0:
                url = "sixgame://gototab?launchpage=gametab";
                break;
            case 1:
                url = "sixgame://gototab?launchpage=tasktab";
                break;
            case 2:
                url = "sixgame://gototab?launchpage=mytab";
                break;
            default:
                url = "sixgame://gototab?launchpage=gametab";
                break;
        }
        SixGameUtils.launchMainWithUri(this, url);
        leaveGame();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameStartSensorEvent event) {
        if (event != null) {
            // Starts the motion sensor at the frequency the page asked for; the page reads values
            // through PSGameGetSensorEvent.
            motionSensor.startListening(event.getFrequency());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameStopSensorEvent event) {
        if (event != null) {
            motionSensor.stopListening();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameGetSensorEvent event) {
        if (event != null) {
            // Sends the sensor's current motion values as JSON under UpdateCoreMotion.
            notifyJs("UpdateCoreMotion", JsonUtil.toJson(motionSensor.getMotionParams()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameUserInfoResponseEvent event) {
        Logger.logVerbose(TAG, "PSGameUserInfoResponseEvent");
        if (event != null) {
            notifyJs("UserInfoResponse", JsonUtil.toJson(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameReadyEvent event) {
        Logger.logVerbose(TAG, "PSGameReadyEvent");
        // Hides the loading view and clears loading, which switches quit, error and focus handling
        // to their in-game behavior. The game config is then requested with an empty parameter.
        if (loadingView != null) {
            loadingView.startAnimation();
            loadingView.setVisibility(View.GONE);
        }

        loading = false;
        SystemClock.elapsedRealtime();
        if (gameDelegate != null) {
            gameDelegate.hideNavigationBar(this);
        }
        notifyJs(GET_GAME_CONFIG, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameOnGetWithDrawInfoEvent event) {
        if (event == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // Builds the reply by hand from three fields, with availableAmount added as a Long number,
        // and sends it as a JSON string.
        jsonObject.addProperty("accountGroupKey" , event.accountGroupKey);
        jsonObject.addProperty("providers" , event.providers);
        jsonObject.addProperty("availableAmount" , Long.valueOf(event.availableAmount));
        notifyJs("OnGetWithdrawInfo", jsonObject.toString());
    }

}
