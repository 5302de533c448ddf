/*
 * Hosts one cocos2d-x game inside an Android activity and ends the process that runs it when the
 * activity is destroyed. onCreate reads a start event and an engine path from the launching
 * intent, starts the engine once the game needs no download, and shows a loading view until the
 * engine reports it is ready. The game is driven through CocosBridge.notifyCocos, which sends
 * named messages with byte payloads; replies from native services arrive as EventBus events, and
 * these handlers pass them on under matching names. Shared flags (waitingForReady, gameOver,
 * gameResult, sendLeaveRequest, kickedOff) decide what leaveGame reports to the play-station
 * server and whether a result screen is started. Most quit paths end in leaveGame, which
 * unregisters from the bus and schedules finish.
 */
package com.aldalin.sixgame.game.playstation.cocos;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import com.kwai.chat.components.appbiz.ScreenCompat;
import core.game.base.app.common.image.ImageOptions;
import app.json.JsonUtil;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.kwai.chat.components.commonview.mydialog.MyAlertDialog;
import com.kwai.sogame.subbus.playstation.cocos.CocosBridge;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.debug.DebugLogger;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.thirdpush.notification.NotificationUtils;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.game.NativeNetworkUtil;
import com.aldalin.sixgame.game.activity.GameResultActivity;
import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.enums.PSGameResultEnum;
import com.aldalin.sixgame.game.event.GameEngineChangeEvent;
import com.aldalin.sixgame.game.event.GameListChangeEvent;
import com.aldalin.sixgame.game.event.GamePushCancelLoadEvent;
import com.aldalin.sixgame.game.event.GamePushDataEvent;
import com.aldalin.sixgame.game.event.GameRoomDissolvedEvent;
import com.aldalin.sixgame.game.playstation.MotionSensorListener;
import com.aldalin.sixgame.game.playstation.PlayStationDelegate;
import com.aldalin.sixgame.game.playstation.data.ClientForegroundStatusParams;
import com.aldalin.sixgame.game.playstation.data.ClientNetworkStatusParams;
import com.aldalin.sixgame.game.playstation.data.ErrorParams;
import com.aldalin.sixgame.game.playstation.data.LocalConfigParams;
import com.aldalin.sixgame.game.playstation.data.StartGameParams;
import com.aldalin.sixgame.game.playstation.data.UpdateVoicePowerParams;
import com.aldalin.sixgame.game.playstation.delegate.PlayStationClient;
import com.aldalin.sixgame.game.playstation.event.NativeNetworkErrorEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetLocalStorageEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetTokenEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameAdsPlayEndEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameErrorEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameForegroundChangeEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetLocalConfigEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetSensorEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetVoicePowerEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGoToHomeTabEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameHideNativeCloseBtnEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameLeaveEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnAdAvailableEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetGeoLocationEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetLocalImgPathEvent;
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
import com.aldalin.sixgame.game.playstation.sound.PlayEffectManager;
import com.aldalin.sixgame.game.playstation.view.GameLoadingView;
import com.aldalin.sixgame.game.playstation.view.GameSoundVolumeAdjustView;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from onCreate until leaveGame, so every onEvent overload below receives
 * events only while the game is live.
 */
public class MyCocosActivity extends Cocos2dxActivity {
    private static final String TAG = "MyCocosActivity";

    /**
     * Null until onCreate gets past its checks on the intent; later handlers test for null before
     * touching it.
     */
    private GameLoadingView loadingView = null;
    // -123456 means the game has no result yet
    int gameResult = PSGameResultEnum.RESULT_UNKNOWN;
    /**
     * Created with the activity and used for the delayed force close, the delayed leave after a
     * cancelled load, and the delayed finish.
     */
    Handler mHandler = new Handler();

    /**
     * Comes from the launching intent; params.roomId is reassigned by PSGameUpdateRoomIdEvent, so
     * room checks always use the latest id.
     */
    PSGameStartEvent startEvent;
    /**
     * True from creation until PSGameReadyEvent; it decides whether a quit or an error counts as a
     * loading failure and whether focus changes reapply fullscreen flags.
     */
    boolean waitingForReady = true;
    /**
     * Guards the one-time engine start in checkAndStartGame, which can run again from
     * GameListChangeEvent or GameEngineChangeEvent.
     */
    private volatile boolean cocosStarted = false;

    /**
     * Taken from elapsedRealtime in onCreate and passed to the loading-abnormal reports, which are
     * measured against it.
     */
    long startTime = 0;

    /**
     * Starts as the intent extra and is replaced by GameEngineChangeEvent; it is read only when
     * the engine has not yet started.
     */
    private String cocosPath;
    /**
     * Cleared only by a cancel-load push, which makes leaveGame send an empty leave string.
     */
    private boolean sendLeaveRequest = true;
    /**
     * Stays null until the engine sends PSGameSetCloseImageEvent, so PSGameHideNativeCloseBtnEvent
     * has no effect before that.
     */
    private SixgameDraweeView closeImage;
    /**
     * Set by confirmQuit; it feeds PlayStationDelegate.canStartGame in leaveGame and onDestroy,
     * and changes how a negative closing result is stored.
     */
    boolean gameOver = false;
    private boolean inForeground = false;
    /**
     * Stays null when onCreate fails on missing start data, which is why several handlers check
     * it.
     */
    PlayStationDelegate gameSession = null;
    /**
     * Set by KickOffEvent so that a later cancel-load push does nothing.
     */
    private boolean kickedOff = false;
    private MotionSensorListener sensorHelper = new MotionSensorListener();

    /**
     * Posted with a 1000 ms delay after cocos is told to Close; a single-player
     * PSGameWillClosedEvent for the current room removes it before it fires.
     */
    Runnable closeRunnable = new ForceCloseRunnable(this);

    // Quits the game after notifying cocos; a game already running counts as left midway
    static void confirmQuit(MyCocosActivity activity) {
        // Set first so that leaveGame and the closing-result handling both see the quit.
        activity.gameOver = true;
        // While still loading, the quit is reported as a cancelled load with format "2" (the error
        // handler uses "1"), and the activity leaves at once instead of waiting for the engine.
        if (activity.waitingForReady) {
            if (activity.gameSession != null) {
                activity.gameSession.reportCancelLoading(activity.startEvent.arenaId);
                activity.gameSession.reportLoadingAbnormal(0, "2", activity.startTime);
            }
            CocosBridge.notifyCocos("Close", new byte[0]);
            activity.mHandler.postDelayed(activity.closeRunnable, 1000);
            activity.leaveGame();
        } else {
            // Once the game is running, no leaveGame call is made here; the exit comes from
            // PSGameWillClosedEvent or from closeRunnable after 1000 ms, and the -1 result is what
            // leaveGame reports unless the close event replaces it.
            PlayStationClient.getInstance().reportStatisticsByKey("GAME_QUIT_OK_BTN_PLAYING");
            activity.gameResult = -1;
            CocosBridge.notifyCocos("Close", new byte[0]);
            activity.mHandler.postDelayed(activity.closeRunnable, 1000);
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", activity.startEvent.params.gameId);
            PlayStationClient.getInstance().reportStatistics("GAME_MIDWAY_LEAVE_APP", map);
        }
    }

    /**
     * Only gameType 0 counts as single-player; missing start data also gives false, so such a game
     * is treated as multiplayer.
     */
    private boolean isSingleGame() {
        boolean isSingleGame = false;
        if (startEvent != null && startEvent.params != null
                && startEvent.params.gameType == 0) {
            isSingleGame = true;
        }
        return isSingleGame;
    }

    /**
     * When the match type allows a dialog, later checks override earlier text: an arena game first
     * gets the arena message, any non-single game then replaces it, and a type-five match replaces
     * both and also relabels the cancel button. For example, a multiplayer arena game of type five
     * shows the give-up-coin texts. When the match type does not allow a dialog, the activity
     * leaves at once.
     */
    final void showQuitDialog() {
        if (gameSession.isGameAllowed(startEvent.params.matchType)) {
            String positiveString = getString(R.string.game_quit);
            String noteString = getString(R.string.game_quit_msg);
            String cancelString = getString(R.string.game_quit_continue);
            SimpleDialog dialog = new SimpleDialog(this);
            // Not dismissible, so the player must pick one of the two buttons.
            dialog.setDismissible(false);
            boolean inArena = startEvent != null && !TextUtils.isEmpty(startEvent.arenaId);
            if (inArena) {
                noteString = getString(R.string.game_quit_arena_msg);
            }
            if (!isSingleGame()) {
                positiveString = getString(R.string.game_quit_sure);
                noteString = getString(R.string.game_quit_single_msg);
            }

            if (NativeNetworkUtil.isTypeFive(startEvent.params.matchType)) {
                positiveString = getString(R.string.game_give_up_coin);
                noteString = getString(R.string.game_quit_force_cannot_get_coin);
                cancelString = getString(R.string.game_play_continue);
            }
            dialog.setTitleRes(R.string.game_quit_title);
            dialog.setMessage(noteString);
            dialog.setPositiveButton(positiveString, new CancelArenaDialogListener(this));
            dialog.setNegativeButton(cancelString, new ConfirmArenaDialogListener(this));
            dialog.show();
            // The quit attempt is reported with 1 and the arena id as soon as the dialog appears,
            // before either button is chosen.
            if (gameSession != null) {
                gameSession.reportQuitGame(1, startEvent.arenaId);
            }
        } else {
            leaveGame();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);//去除去除系统自带的返回动画
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. The result goes back to cocos with an empty key, using
        // the same "1"/"2" encoding that PSGameGetLocalConfigEvent uses for enablePush.
        if (100 == requestCode) {
            String enable = "1";//默认关闭
            if (NotificationUtils.areNotificationsEnabled(this)) {
                enable = "2";//系统通知开启
            }
            String params = JsonUtil.toJson(new LocalConfigParams("", enable));
            CocosBridge.notifyCocos("NotificationSettingResult", params.getBytes());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);//去除去除系统自带的返回动画
        super.onCreate(savedInstanceState);
        // Keeps the screen awake and sets immersive fullscreen before anything is drawn;
        // onWindowFocusChanged reapplies these flags while the game is loading.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Registered before the intent is processed, so the handlers are active by the time
        // checkAndStartGame starts the engine.
        EventBusHelper.register2(this);
        // The engine's frame layout is sized to the screen in portrait order; PSGameReadyEvent
        // swaps width and height for landscape games.
        ViewGroup.LayoutParams layoutParams = mFrameLayout.getLayoutParams();
        layoutParams.height = (int) ScreenCompat.getScreenHeight();
        layoutParams.width = (int) ScreenCompat.getScreenWidth();

        boolean success = true;

        // A null intent only finishes, while missing start data goes through leaveGame; both skip
        // the rest of onCreate, so gameSession and loadingView stay null.
        Intent intent = getIntent();
        if (intent == null) {
            showToast(getString(R.string.game_start_data_is_null));
            Logger.logWarn(TAG, "processIntent intent is null");
            success = false;
            finish();
        } else {
            startEvent = intent.getParcelableExtra("EXTRA_START_PARAM");
            if (startEvent == null) {
                showToast(getString(R.string.game_start_data_is_null));
                Logger.logWarn(TAG, "processIntent GameStartEvent is null");
                success = false;
                leaveGame();
            } else if (startEvent.params == null) {
                showToast(getString(R.string.game_start_data_is_null));
                Logger.logWarn(TAG, "processIntent GameStartEvent.params is null");
                success = false;
                leaveGame();
            } else {
                cocosPath = intent.getStringExtra("EXTRA_COCOS_PATH");
                // May start the engine right away, or do nothing until a game download or engine
                // change event triggers it again.
                checkAndStartGame();
            }
        }
        if (!success) {
            return;
        }
        // Sends this process id to the play-station server asynchronously; the same id is later
        // passed to GameResultActivity.
        PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.RecordCocosPid", String.valueOf(Process.myPid()));
        gameSession = new PlayStationDelegate(this, startEvent.params.gameId, startEvent.arenaId, (FrameLayout) this.findViewById(android.R.id.content), startEvent.horizontalScreen);
        startTime = SystemClock.elapsedRealtime();
        loadingView = new GameLoadingView(this, null, 0);
        // Non-single games get a different loading text.
        if (!isSingleGame()) {
            loadingView.getLoadingText().setText(R.string.game_loading_a);
        }
        ((FrameLayout) this.findViewById(android.R.id.content)).addView(loadingView);
        loadingView.setRetryListener(new CloseButtonClickListener(this));
        Logger.logVerbose(TAG, "onCreate this=" + this);
        // Posts to the decor view and then to the app handler, so the first foreground notice is
        // sent only after the window's pending work runs.
        getWindow().getDecorView().post(() -> AppContext.getHandler().post(() -> notifyForegroundStatus(true)));
    }

    @Override
    protected void onDestroy() {
        Logger.logVerbose(TAG, "onDestroy killCocosProcess");
        super.onDestroy();
        DebugLogger.stopLogger();
        sensorHelper.stopListening();

        // Uses the same condition under which leaveGame starts GameResultActivity with this
        // process id; in that case the kill is delayed by 1000 ms, otherwise the process ends at
        // once.
        if (startEvent != null && startEvent.params != null && PlayStationDelegate.canStartGame(startEvent.params.matchType, gameOver)) {
            AppContext.getHandler().postDelayed(() -> Process.killProcess(Process.myPid()), 1000);
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KwaiLinkStateChangeEvent event) {
        Logger.logVerbose(TAG, "KwaiLinkStateChangeEvent");
        String params = JsonUtil.toJson(new ClientNetworkStatusParams(PlayStationClient.getInstance().isSendAvailableState()));
        CocosBridge.notifyCocos("ClientNetworkStatus", params.getBytes());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed here, so the system never handles them. The first press adds
        // the adjust view 12 dp below the top, and later presses go to the view already there.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            ViewGroup root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            GameSoundVolumeAdjustView volumeAdjustView = findVolumeView(root);
            if (volumeAdjustView == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = CommonUtils.dpToPx(AppContext.getContext(), 12);
                volumeAdjustView = new GameSoundVolumeAdjustView(this);
                volumeAdjustView.show(new VolumeAdjustCloseListener(this, root));
                root.addView(volumeAdjustView, params);
            } else {
                volumeAdjustView.onVolumeKey(keyCode);
            }
            // Keeps the adjust view above the loading view and the close image, which are added to
            // the same container.
            volumeAdjustView.bringToFront();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLoadNativeLibraries() {
        // Replaces the base class's native library loading with this call.
        SixGameUtils.downloadFile("KSGame");
    }

    @Override
    protected void onPause() {
        // Exceptions from the engine's onPause are swallowed so that the duration report, the
        // background notice and the stopping of sound effects still run.
        try {
            super.onPause();
        } catch (Exception e) {

        }
        if (gameSession != null) {
            // Closes the page-duration period that onResume opened with setPageStartTime.
            gameSession.reportPageDuration(System.currentTimeMillis());
        }
        inForeground = false;
        notifyForegroundStatus(false);
        PlayEffectManager.getInstance().stopAll();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Throwable e) {
            Logger.logError(TAG, "onResume e=" + e.getMessage());
        }
        inForeground = true;
        // Cocos and the server are both told here, so a return from the background is reported.
        notifyForegroundStatus(true);
        // Resumes music stopped in onPause; gameSession is null when onCreate failed, so the bar
        // hiding and the timer are skipped then.
        PlayEffectManager.getInstance().resumeMusic();
        if (gameSession != null) {
            gameSession.hideSystemBars(this);
            gameSession.setPageStartTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            super.onWindowFocusChanged(hasFocus);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
        // Reapplies fullscreen only while loading; after ready, gameSession hides the bars in
        // PSGameReadyEvent and onResume.
        if (waitingForReady) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void checkAndStartGame() {
        Logger.logVerbose(TAG, "checkAndStartGame");
        // When the game still needs downloading, nothing starts; GameListChangeEvent later sets
        // appRoot and calls this again.
        if (!PlayStationClient.getInstance().needDownloadGame(startEvent.params.gameId)) {
            // Serialized before the GL-thread post, so the StartGame payload holds the params as
            // they are at this moment, including any appRoot just set.
            String params = JsonUtil.toJson(startEvent.params);
            if (!cocosStarted) {
                Logger.logVerbose(TAG, "notifyCocosStartGame");
                // Set before initialization, so a repeated call during startup cannot start the
                // engine twice.
                cocosStarted = true;
                initCocos();
                CocosBridge.initCocos(cocosPath);
                // StartGame is sent on the GL thread after both init calls, so the engine is set
                // up before it receives the game params.
                runOnGLThread(() -> CocosBridge.notifyCocos("StartGame", params.getBytes()));
            }
        } else {
            Logger.logDebug(TAG, "needDownloadGame id=" + startEvent.params.gameId);
        }
    }

    final void leaveGame() {
        if (gameSession != null) {
            // Released and unregistered first, so no further session work or bus events reach a
            // leaving activity.
            gameSession.release();
        }
        EventBusHelper.unregister2(this);
        if (startEvent != null && startEvent.params != null) {
            notifyForegroundStatus(false);
            PlayStationClient.getInstance().notifyPlayStationServer("PS.IPC.GameWillLeave", JsonUtil.toJson(new PSGameWillLeaveEvent(startEvent.params.gameId, startEvent.params.roomId)));
            StringBuilder leave = new StringBuilder();
            // With roomId "r1" and gameId "g2" the leave string is "Network.LeaveReq.r1.g2"; an
            // empty id is left out, and when sendLeaveRequest is false the string is empty.
            if (sendLeaveRequest) {
                leave.append("Network.LeaveReq");
                if (!TextUtils.isEmpty(startEvent.params.roomId)) {
                    leave.append(".").append(startEvent.params.roomId);
                }
                if (!TextUtils.isEmpty(startEvent.params.gameId)) {
                    leave.append(".").append(startEvent.params.gameId);
                }
            }
            // Sent after GameWillLeave and carries the current gameResult, which is the unknown
            // marker unless a quit or close event set it.
            PlayStationClient.getInstance().notifyPlayStationServer("PS.IPC.GameLeave", JsonUtil.toJson(new PSGameLeaveEvent(startEvent.params.gameId, startEvent.params.roomId, gameResult, leave.toString())));

            // The result screen starts only under this condition, which onDestroy also uses to
            // delay killing the process.
            if (PlayStationDelegate.canStartGame(startEvent.params.matchType, gameOver)) {
                GameResultActivity.start(Process.myPid(), this, startEvent.params.gameId, startEvent.params.roomId, gameOver, !TextUtils.isEmpty(startEvent.arenaId));
            }
            DebugLogger.stopLogger();
        }
        // Finishing waits 100 ms after the notices have been sent.
        mHandler.postDelayed(new FinishActivityRunnable(this), 100);
    }

    /**
     * Static access to findVolumeView for the volume adjust close listener.
     */
    static GameSoundVolumeAdjustView volumeViewOf(MyCocosActivity activity, ViewGroup root) {
        return activity.findVolumeView(root);
    }

    public static void launch(PSGameStartEvent event, String cocosPath) {
        // Each required part that is missing logs a warning and starts nothing. A context that is
        // not an Activity has no task of its own, so NEW_TASK is required and CLEAR_TOP is added
        // with it.
        if (event != null) {
            if (event.context != null) {
                if (event.params != null) {
                    Intent intent = new Intent(event.context, MyCocosActivity.class);
                    intent.putExtra("EXTRA_START_PARAM", event);
                    intent.putExtra("EXTRA_COCOS_PATH", cocosPath);
                    if (event.context instanceof Activity) {
                        event.context.startActivity(intent);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        event.context.startActivity(intent);
                    }
                } else {
                    Logger.logWarn(TAG, "startActivity but event.params is null");
                }
            } else {
                Logger.logWarn(TAG, "startActivity but event.context is null");
            }
        } else {
            Logger.logWarn(TAG, "startActivity but event is null");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameErrorEvent event) {
        Logger.logVerbose(TAG, "PSGameErrorEvent");
        PlayStationClient.getInstance().reportStatisticsByKey("GAME_ERROR");
        if (gameSession != null) {
            if (waitingForReady) {
                String format = "1";
                gameSession.reportLoadingAbnormal(event.getCode(), format, startTime);
            }
            gameSession.reportFileMissing(event, startEvent.params.appRoot, cocosPath);
        }
        if (event != null) {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(event.getErrorMsg());
            builder.setPositiveButton(R.string.ok, new GameErrorDialogClickListener(this));
            builder.show();
        }
    }

    /**
     * Cocos is always told; the server notice needs the start params for the game and room ids, so
     * it is skipped without them.
     */
    private void notifyForegroundStatus(boolean foreground) {
        CocosBridge.notifyCocos("ClientForegroundStatus", JsonUtil.toJson(new ClientForegroundStatusParams(foreground)).getBytes());
        if (startEvent != null && startEvent.params != null) {
            PSGameForegroundChangeEvent event = new PSGameForegroundChangeEvent(TAG, startEvent.params.gameId, startEvent.params.roomId, foreground);
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.GameForegroundChange", JsonUtil.toJson(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGamePlayEffectEvent event) {
        PlayEffectManager.getInstance().play(event);
        if (!inForeground) {
            PlayEffectManager.getInstance().stopAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameUserInfoResponseEvent event) {
        Logger.logVerbose(TAG, "PSGameUserInfoResponseEvent");
        if (event != null) {
            CocosBridge.notifyCocos("UserInfoResponse", JsonUtil.toJson(event).getBytes());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GamePushDataEvent event) {
        if (event != null && isCurrentRoom(event.getRoomId())
                && !TextUtils.isEmpty(event.getGameId()) && event.getGameId().equals(startEvent.params.gameId)) {
            //收到push消息
            CocosBridge.notifyCocos("Network." + event.getSubCommand(), event.getPayload());
        }
    }

    private void showToast(CharSequence text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Gives false when the start data is missing; otherwise the stored roomId must equal the given
     * id.
     */
    private boolean isCurrentRoom(String roomId) {
        return startEvent != null && startEvent.params != null && startEvent.params.roomId.equals(roomId);
    }

    /**
     * Scans from the last child backwards, so the topmost adjust view is found first; gives null
     * when none is attached.
     */
    private GameSoundVolumeAdjustView findVolumeView(ViewGroup root) {
        int count = root.getChildCount();
        for (int i = count - 1; i >= 0; --i) {
            if (root.getChildAt(i) instanceof GameSoundVolumeAdjustView) {
                return (GameSoundVolumeAdjustView) root.getChildAt(i);
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameReadyEvent event) {
        Logger.logVerbose(TAG, "PSGameReadyEvent");
        if (loadingView != null) {
            loadingView.startAnimation();
            loadingView.setVisibility(View.GONE);
        }
        if (gameSession != null) {
            gameSession.hideNavigationBar(this);
        }
        waitingForReady = false;
        if (startEvent != null) {
            // For landscape games the layout's width and height are swapped to match the new
            // orientation, and cocos is told with SetLandscape.
            if (startEvent.horizontalScreen) {
                ViewGroup.LayoutParams layoutParams = mFrameLayout.getLayoutParams();
                layoutParams.height = (int) ScreenCompat.getScreenWidth();
                layoutParams.width = (int) ScreenCompat.getScreenHeight();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                CocosBridge.notifyCocos("SetLandscape", new byte[0]);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Sent last, after the orientation is set.
        CocosBridge.notifyCocos("GetGameConfig", new byte[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameWillClosedEvent event) {
        Logger.logVerbose(TAG, "PSGameWillClosedEvent start");
        if (event != null) {
            Logger.logVerbose(TAG, "PSGameWillClosedEvent start roomId=" + event.getRoomId());
            if (isSingleGame()) {
                if (isCurrentRoom(event.getRoomId())) {
                    gameResult = event.getResult();
                    if (gameResult < 0 && gameResult != PSGameResultEnum.RESULT_UNKNOWN && gameOver) {
                        gameResult = PSGameResultEnum.RESULT_UNKNOWN;
                    }
                    if (mHandler != null) {
                        // Cancels the pending force close, since the engine has closed on its own.
                        mHandler.removeCallbacks(closeRunnable);
                    }
                    leaveGame();
                }
            } else {
                leaveGame();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameSetCloseImageEvent event) {
        Logger.logVerbose(TAG, "CocosSetCloseImageEvent");
        closeImage = new SixgameDraweeView(this);
        closeImage.setOnClickListener(v -> showQuitDialog());

        FrameLayout mFrameLayout = (FrameLayout) this.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp;

        // Percent frames are fractions of the screen; in landscape the width and left use the
        // screen height, and the height and top use the width. For example, a width fraction of
        // 0.25 on a 1080-pixel-wide portrait screen gives 270 pixels. Without a percent frame, the
        // fields are dp values.
        if (event.getPercentFrame() != null) {
            int width, height, left, top;
            if (startEvent.horizontalScreen) {
                width = (int) Math.ceil(ScreenCompat.getScreenHeight() * event.getPercentFrame().width);
                left = (int) Math.ceil(ScreenCompat.getScreenHeight() * event.getPercentFrame().left);
                height = (int) Math.ceil(ScreenCompat.getScreenWidth() * event.getPercentFrame().height);
                top = (int) Math.ceil(ScreenCompat.getScreenWidth() * event.getPercentFrame().top);
            } else {
                width = (int) Math.ceil(ScreenCompat.getScreenWidth() * event.getPercentFrame().width);
                left = (int) Math.ceil(ScreenCompat.getScreenWidth() * event.getPercentFrame().left);
                height = (int) Math.ceil(ScreenCompat.getScreenHeight() * event.getPercentFrame().height);
                top = (int) Math.ceil(ScreenCompat.getScreenHeight() * event.getPercentFrame().top);
            }
            lp = new FrameLayout.LayoutParams(
                    width,
                    height);
            lp.topMargin = top;
            lp.leftMargin = left;
        } else {
            lp = new FrameLayout.LayoutParams(
                    CommonUtils.dpToPx(this, event.getWidth()),
                    CommonUtils.dpToPx(this, event.getHeight()));
            lp.topMargin = CommonUtils.dpToPx(this, event.getTop());
            lp.leftMargin = CommonUtils.dpToPx(this, event.getLeft());
        }
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        closeImage.setLayoutParams(lp);
        mFrameLayout.addView(closeImage);
        ImageOptions requestParams = new ImageOptions();
        if (event.getFile().startsWith("assets/")) {
            requestParams.remoteUrl = event.getFile().replace("assets", "asset://");
        } else if (event.getFile().startsWith("/")) {
            requestParams.remoteUrl = "file://" + event.getFile();
        } else {
            requestParams.remoteUrl = event.getFile();
        }
        requestParams.scaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
        FrescoImageWorker.loadImage(requestParams, closeImage);
        // The loading view's own icon is hidden once the game supplies a close image.
        if (loadingView != null) {
            loadingView.setIconVisible(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GamePushCancelLoadEvent event) {
        Logger.logDebug(TAG, "GamePushCancelLoadEvent mGameResult=" + gameResult);
        // Ignored once a result exists or after a kick-off. The statistic is reported for any
        // room, but the toast and the leave happen only for this room and game.
        if (gameResult == PSGameResultEnum.RESULT_UNKNOWN && !kickedOff) {
            PlayStationClient.getInstance().reportStatisticsByKey("game_cancel_load_cocos");
            if (isCurrentRoom(event.getRoomId())
                    && !TextUtils.isEmpty(event.getGameId()) && event.getGameId().equals(startEvent.params.gameId)) {
                CharSequence msg = TextUtils.isEmpty(event.getTips()) ? getString(R.string.game_cancel_load_tip) : event.getTips();
                showToast(msg);
                // The server cancelled the load, so leaveGame sends no leave request; the leave
                // follows 1000 ms after the toast.
                sendLeaveRequest = false;
                mHandler.postDelayed(() -> leaveGame(), 1000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameRoomDissolvedEvent event) {
        Logger.logVerbose(TAG, "GameRoomDissolvedEvent receive");
        PlayStationClient.getInstance().reportStatisticsByKey("game_room_dissolved");
        // For this room and game, cocos gets an Error message built from ErrorParams(50001) and
        // handles the dissolution itself.
        if (isCurrentRoom(event.getRoomId())
                && !TextUtils.isEmpty(event.getGameId()) && event.getGameId().equals(startEvent.params.gameId)) {
            CocosBridge.notifyCocos("Error", JsonUtil.toJson(new ErrorParams(50001)).getBytes());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameListChangeEvent event) {
        if (event != null && event.getChangedList() != null) {
            // Stops at the first entry for the current game, points appRoot at its cache directory
            // and retries the start.
            for (GameInfoData localData : event.getChangedList()) {
                if (localData != null && startEvent.params.gameId.equals(localData.getGameId())) {
                    if (startEvent.params != null) {
                        startEvent.params.appRoot = GameCacheHelper.gameDirPath(localData);
                        checkAndStartGame();
                    }
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameEngineChangeEvent event) {
        // Only the low eight bits of the engine type are compared with 1. The new path is stored
        // and the start is retried, which has no effect once the engine is running.
        if (event != null && (1 == (0xFF & event.mEngineType))) {
            Logger.logDebug(TAG, "cocos engine path=" + event.mEnginePath);
            cocosPath = event.mEnginePath;
            checkAndStartGame();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameGetVoicePowerEvent event) {
        if (event != null && gameSession != null) {
            // Sends gameSession's page duration; a negative value sends nothing.
            float powerSeconds = gameSession.getPageDuration();
            if (powerSeconds >= 0) {
                CocosBridge.notifyCocos("UpdateVoicePower", JsonUtil.toJson(new UpdateVoicePowerParams(powerSeconds)).getBytes());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(OnGetLocalStorageEvent event) {
        Logger.logVerbose(TAG, "OnGetLocalStorageEvent");
        if (event != null) {
            CocosBridge.notifyCocos("OnGetLocalStorage", JsonUtil.toJson(event).getBytes());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ReceiveNativeNetworkDataEvent event) {
        if (event != null) {
            Logger.logVerbose(TAG, "ReceiveNativeNetworkDataEvent cmd=" + event.getCmd() + ", seq=" + event.getSeq());
            // The message name comes from the command and the sequence number, so cocos can match
            // each reply to its request.
            String key = NativeNetworkUtil.nativeNetworkKey(event.getCmd(), event.getSeq());
            CocosBridge.notifyCocos(key, event.getPayload());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NativeNetworkErrorEvent event) {
        if (event != null) {
            Logger.logVerbose(TAG, "NativeNetworkErrorEvent cmd=" + event.command + ", seq=" + event.seq);
            // Uses a separate error key for the same command and sequence, with the whole event as
            // the JSON payload.
            String key = NativeNetworkUtil.nativeNetworkErrorKey(event.command, event.seq);
            CocosBridge.notifyCocos(key, JsonUtil.toJson(event).getBytes());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameGetLocalConfigEvent event) {
        Logger.logVerbose(TAG, "PSGameGetLocalConfigEvent");
        // Only "enablePush" is known, answered "1" or "2" as in onActivityResult; any other key
        // gets "-1", and a null key gets no reply.
        if (event != null && event.getKey() != null) {
            String result = "-1";
            if (event.getKey().equals("enablePush")) {
                result = "1";//默认关闭
                if (NotificationUtils.areNotificationsEnabled(this)) {
                    result = "2";//系统通知开启
                }
            }
            String params = JsonUtil.toJson(new LocalConfigParams(event.getKey(), result));
            CocosBridge.notifyCocos("OnGetLocalConfig", params.getBytes());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameHideNativeCloseBtnEvent event) {
        Logger.logVerbose(TAG, "PSGameHideNativeCloseBtnEvent");
        // Ignored until the engine has set a close image.
        if (event != null && closeImage != null) {
            if (event.isHidden()) {
                closeImage.setVisibility(View.GONE);
            } else {
                closeImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(OnGetTokenEvent event) {
        if (event != null) {
            // Logged only when trace is on, but forwarded to cocos either way.
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "OnGetTokenEvent");
            }
            CocosBridge.notifyCocos("OnGetToken", JsonUtil.toJson(event).getBytes());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameOnGetGeoLocationEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "PSGameOnGetGeoLocationEvent");
            }
            CocosBridge.notifyCocos("OnGetGeolocation", JsonUtil.toJson(event).getBytes());
        }
    }

    /**
     * Delivered on an EventBus background thread, not the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(PSGameOnAdAvailableEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "PSGameOnAdAvailableEvent");
            }
            CocosBridge.notifyCocos("OnIsAdAvailable", JsonUtil.toJson(event).getBytes());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameAdsPlayEndEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "PSGameAdsPlayEndEvent");
            }
            CocosBridge.notifyCocos("OnPlayAdEnd", JsonUtil.toJson(event).getBytes());
        }
    }

    /**
     * 其他端登录，游戏中需要返回首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KickOffEvent event) {
        // Set before the dialog so a later cancel-load push is ignored. The dialog cannot be
        // dismissed, and its only button goes through ExitToGameTabDialogListener.
        kickedOff = true;
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setDismissible(false);
        dialog.setTitleRes(R.string.login_by_others);
        dialog.setPrimaryButtonRes(R.string.go_back_home, new ExitToGameTabDialogListener(this)).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameOnGetLocalImgPathEvent event) {
        // A null event is dropped; otherwise the whole event goes to cocos.
        if (event == null) return;
        CocosBridge.notifyCocos("OnGetLocalImagePath", JsonUtil.toJson(event).getBytes());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameGoToHomeTabEvent event) {
        //0游戏 1任务 2我的
        String uri = "sixgame://gototab?";
        // Any tab value other than 1 or 2 opens the game tab; the main screen is launched before
        // this activity leaves.
        switch (event.tab) {
            case 0:
                uri += "launchpage=gametab";
                break;
            case 1:
                uri += "launchpage=tasktab";
                break;
            case 2:
                uri += "launchpage=mytab";
                break;
            default:
                uri += "launchpage=gametab";
                break;
        }
        SixGameUtils.launchMainWithUri(this, uri);
        this.leaveGame();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameStartSensorEvent event) {
        if (event != null) {
            // The motion listener keeps running until a stop event arrives or onDestroy stops it.
            sensorHelper.startListening(event.getFrequency());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameStopSensorEvent event) {
        if (event != null) {
            sensorHelper.stopListening();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameGetSensorEvent event) {
        if (event != null) {
            // Sends the listener's current motion values to cocos.
            String params = JsonUtil.toJson(sensorHelper.getMotionParams());
            CocosBridge.notifyCocos("UpdateCoreMotion", params.getBytes());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameUpdateRoomIdEvent event) {
        Logger.logVerbose(TAG, "PSGameUpdateRoomIdEvent");
        // Only an update for the current room is applied, and the stored room id changes before
        // cocos is told, so later room checks and leaveGame use the new id.
        if (event != null && isCurrentRoom(event.oldRoomId)) {
            startEvent.params.roomId = event.newRoomId;
            CocosBridge.notifyCocos("OnUpdateRoomId", JsonUtil.toJson(event).getBytes());
        }
    }
}
