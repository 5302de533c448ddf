/*
 * Bridges mini-game events to the PlayStation client and reports statistics. The constructor
 * registers the instance with EventBus, and release() unregisters it, so the two calls bracket the
 * period in which the subscribers run. Most handlers serialize their event with JsonUtil and call
 * notifyPlayStationServerAsync with a "PS.IPC.*" command. Sound-effect events go to the
 * PlayEffectManager singleton, and UI events act on the context only when it is an Activity. The
 * report methods build string maps stamped with gameId or arenaId. pageStartTime is set by
 * setPageStartTime, then read and reset to 0 by reportPageDuration.
 */
package com.aldalin.sixgame.game.playstation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.FrameLayout;

import core.common.base.android.app.AppSetup;
import app.toast.ToastUtils;
import app.eventbus.EventBusHelper;
import app.context.AppContext;
import app.json.JsonUtil;
import app.log.Logger;

import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.media.AudioRecorder;
import com.aldalin.sixgame.game.NativeNetworkUtil;
import com.aldalin.sixgame.game.playstation.data.ErrorParams;
import com.aldalin.sixgame.game.playstation.data.IsAdAvailableParam;
import com.aldalin.sixgame.game.playstation.delegate.PlayStationClient;
import com.aldalin.sixgame.game.playstation.event.PSGameAppPushMsgEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameConfigEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetGeoLocationEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetLocalImgPathEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetStorageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetTokenEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetWithDrawInfoEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGoToWithDrawPageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGotoNotificationSettingEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameHideNavigationBarEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameIsAdAvailableEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameLogEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameNativeNetworkEvent;
import com.aldalin.sixgame.game.playstation.event.PSGamePauseEffectEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameResumeEffectEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameSendPacketEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameSetStorageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStartPlayAdEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStartVibrateEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStopAllPlayEffectEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStopEffectEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoRequestEvent;
import com.aldalin.sixgame.game.playstation.sound.PlayEffectManager;
import com.aldalin.sixgame.game.playstation.view.ToastUtil;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 接收小游戏的事件，转发给 PlayStation 客户端并上报统计。
 */
public class PlayStationDelegate {

    /**
     * Only used when it is an Activity; with any other Context the navigation-bar and
     * notification-settings handlers do nothing.
     */
    private Context context;
    private String gameId;
    private String arenaId;
    /**
     * 0 means no page timing is pending, and reportPageDuration reports nothing in that state.
     */
    private long pageStartTime = 0l;
    /**
     * Created on the first getPageDuration call and stopped in release; it stays null if
     * getPageDuration is never called.
     */
    private AudioRecorder pageTimer = null;

    private static final String TAG = "PlayStationDelegate";

    public PlayStationDelegate(Context context, String gameId, String arenaId, FrameLayout playH5GameRootContainer, boolean isLogLevelDebug) {
        AppSetup.initialize();
        AppSetup.configure();
        this.context = context;
        this.gameId = gameId;
        // A null arenaId becomes an empty string, so the maps and JSON built in reportPageDuration
        // never receive null for it.
        this.arenaId = StringUtils.nullToEmpty(arenaId);
        if (isLogLevelDebug) {
            AppSetup.configure();
            AppSetup.initialize();
        }
        // Registration is the last step, so no handler can run before context, gameId and arenaId
        // are assigned. The caller must later call release, because the bus keeps delivering to
        // this instance until then.
        EventBusHelper.register2(this);
    }


    public void hideNavigationBar(Activity activity) {
        // 4102 = SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
        activity.getWindow().getDecorView().setSystemUiVisibility(4102);
    }

    /**
     * Only delegates to hideNavigationBar, so both methods apply the same decor-view flags.
     */
    public void hideSystemBars(Activity activity) {
        hideNavigationBar(activity);
    }

    /**
     * MAIN delivery keeps the PlayEffectManager call on the UI thread; the event is passed through
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameStopEffectEvent event) {
        Logger.logDebug(TAG, "PSGameStopEffectEvent");
        PlayEffectManager.getInstance().updateBackgroundState(event);
    }

    /**
     * Creates the shared AudioRecorder lazily, calls start2 on every invocation, and then returns
     * whatever getLevel reports.
     */
    public float getPageDuration() {
        if (pageTimer == null) {
            pageTimer = new AudioRecorder();
        }
        pageTimer.start2();
        return pageTimer.getLevel();
    }

    /**
     * Safe to call when getPageDuration was never used, because of the null check. After
     * unregistering, no onEvent method of this instance is invoked again.
     */
    public void release() {
        if (pageTimer != null) {
            pageTimer.stop();
        }
        EventBusHelper.unregister2(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameHideNavigationBarEvent event) {
        // Silently ignored when the context is not an Activity, for example when the context is an
        // application context.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            hideNavigationBar(activity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGamePauseEffectEvent event) {
        Logger.logDebug(TAG, "PSGamePauseEffectEvent");
        PlayEffectManager.getInstance().pauseIfBackground(event);
    }

    /**
     * POSTING runs on the poster's thread. The isTraceEnabled check skips building the log call
     * when tracing is off.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameStartVibrateEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "PSGameStartVibrateEvent");
            }
            // The whole event is serialized as JSON and forwarded under the StartVibrate command
            // without local handling.
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.StartVibrate", JsonUtil.toJson(event));
        }
    }

    /**
     * 调取系统设置界面打开通知权限
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PSGameGotoNotificationSettingEvent event) {
        // The settings screen is chosen by SDK level. At 21 and above it opens the
        // app-notification screen. At exactly 19 it opens the app-details screen. Every other
        // level, for example 20 or 18, opens the general Settings screen.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            ApplicationInfo appInfo = activity.getApplicationInfo();
            String pkg = activity.getApplicationContext().getPackageName();
            PackageManager packageManager = activity.getPackageManager();
            int uid = appInfo.uid;
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    // The package and uid are put under both the Settings constants and the plain
                    // "app_package"/"app_uid" keys, so either key set carries them.
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                    intent.putExtra("app_package", pkg);
                    intent.putExtra("app_uid", uid);
                    // Every launch in this handler uses NOTIFICATION_REQUECT_CODE, so the
                    // Activity's onActivityResult can recognise the return from any branch.
                    activity.startActivityForResult(intent, NOTIFICATION_REQUECT_CODE);
                }
                else if (Build.VERSION.SDK_INT == 19) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + AppContext.getContext().getPackageName()));
                    activity.startActivityForResult(intent, NOTIFICATION_REQUECT_CODE);
                }
                else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    activity.startActivityForResult(intent, NOTIFICATION_REQUECT_CODE);
                }
            }
            catch (Exception e) {
                // If any launch above throws, the handler falls back to general Settings. It
                // checks resolveActivity first so that the fallback cannot throw again, and shows
                // a toast when nothing resolves.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                if (packageManager != null && packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    activity.startActivityForResult(intent, NOTIFICATION_REQUECT_CODE);
                }
                else {
                    ToastUtils.showLongRes(R.string.notification_open_toast);
                }
                Logger.logError("NotificationUtils", e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameResumeEffectEvent event) {
        Logger.logDebug(TAG, "PSGameResumeEffectEvent");
        PlayEffectManager.getInstance().resumeIfBackground(event);
    }


    /**
     * reportPageDuration only reports when this value is positive and earlier than the time it is
     * given.
     */
    public void setPageStartTime(long pageStartTime) {
        this.pageStartTime = pageStartTime;
    }

    public void reportCancelLoading(String type) {
        HashMap<String, String> params = new HashMap<>();
        // The type argument is sent under the arena_id key, with null mapped to an empty string.
        params.put("arena_id", StringUtils.nullToEmpty(type));
        params.put("game_id", gameId);
        PlayStationClient.getInstance().reportStatistics("CANCEL_GAME_LOADING", params);
    }

    public void reportFileMissing(ErrorParams errorParams, String screenLv, String typeName) {
        // Only error codes that isFileMissingCode accepts are reported; other codes return without
        // side effects.
        if (errorParams.isFileMissingCode()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("gameid", gameId);
            boolean isExist = false;
            // Checks each search path in order and stops at the first existing file. For example,
            // paths "/a/" and "/b/" with file name "x.js" check "/a/x.js" and then "/b/x.js". A
            // null or empty path array leaves exist at "0".
            if (errorParams.getSearchPath() != null && errorParams.getSearchPath().length > 0) {
                for (String path : errorParams.getSearchPath()) {
                    if (!TextUtils.isEmpty(errorParams.getFileName())) {
                        // Plain concatenation with no separator, so each search path must already
                        // end with one.
                        path = path + errorParams.getFileName();
                    }
                    boolean isE = new File(path).exists();
                    if (isE) {
                        isExist = isE;
                        break;
                    }
                }
            }
            if (isExist) {
                params.put("exist", "1");
            }
            else {
                params.put("exist", "0");
            }
            PlayStationClient.getInstance().reportStatistics("GAME_FILE_NOT_EXIST", params);
            // The cached version is cleared for gameId and the error type whether or not the file
            // was found.
            PlayStationClient.getInstance().
                    clearGameExistVersionInCache(gameId, errorParams.getType());
        }
    }

    public void reportLoadingAbnormal(final int errorCode, String errorType, long loadStartTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", errorType);
        // error_code is added only when errorType is exactly "1"; other types send type and
        // wait_time only.
        if ("1".equals(errorType)) {
            params.put("error_code", String.valueOf(errorCode));
        }
        // loadStartTime must come from SystemClock.elapsedRealtime. For example, a start of 10000
        // and a current time of 12500 give "2500", which is also passed as the count. The int cast
        // truncates spans longer than Integer.MAX_VALUE milliseconds.
        int elapseTime = (int) (SystemClock.elapsedRealtime() - loadStartTime);
        params.put("wait_time", String.valueOf(elapseTime));
        PlayStationClient.getInstance().reportStatisticsWithCount("GAME_LOADING_UNNORMAL", params, elapseTime);
    }

    public void reportQuitGame(int time, String arenaId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        // The time argument is sent under the "action" key.
        params.put("action", String.valueOf(time));
        params.put("arena_id", StringUtils.nullToEmpty(arenaId));
        PlayStationClient.getInstance().reportStatistics("QUIT_GAME", params);
    }

    public void reportPageDuration(long currentTime) {
        long duration = currentTime - pageStartTime;
        // Skips when no start time is pending or the clock has not advanced. For example, a start
        // of 1000 and currentTime 4000 report time "3000"; a start of 0, or a currentTime of 1000
        // or less, reports nothing.
        if (duration <= 0 || pageStartTime <= 0) {
            return;
        }
        HashMap<String, String> report = new HashMap<>();
        report.put("page", String.valueOf(4));
        report.put("time", String.valueOf(duration));
        report.put("game_id", gameId);
        report.put("arena_id", arenaId);
        String extra = "";
        // A JSON failure is only logged, and extra stays an empty string while the report still
        // goes out.
        try {
            JSONObject object = new JSONObject();
            object.put("game_id", gameId);
            object.put("arena_id", arenaId);
            extra = object.toString();
        }
        catch (Exception e) {
            Logger.logDebug(TAG, "");
        }
        report.put("extra", extra);
        PlayStationClient.getInstance().reportStatistics("PAGE_DURATION", report);
        // Resetting means a second call without a new setPageStartTime reports nothing, so each
        // page start is reported once.
        pageStartTime = 0l;
    }

    /**
     * ASYNC delivery runs the JSON work on an EventBus background thread, never on the poster's
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(PSGameIsAdAvailableEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "PSGameIsAdAvailableEvent");
            }
            // Only event.type is taken from the event, paired with this delegate's gameId.
            IsAdAvailableParam param = new IsAdAvailableParam(event.type, gameId);
            String json = JsonUtil.toJson(param);
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.IsAdAvailable", json);
        }
    }

    public boolean isGameAllowed(int gameType) {
        // Returns false only for types that NativeNetworkUtil.isTypeFour accepts.
        return !NativeNetworkUtil.isTypeFour(gameType);
    }

    /**
     * 跳转到提现页面
     *
     * @param param
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PSGameGoToWithDrawPageEvent param) {
        if (param == null) return;
        String json = JsonUtil.toJson(param) ;
        PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.GoToWithdrawInfoPage", json) ;
    }

    /**
     * 查询提现信息
     *
     * @param param
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PSGameGetWithDrawInfoEvent param) {
        if (param == null) return;
        // Serializes a freshly constructed PSGameGetWithDrawInfoEvent rather than param, so fields
        // carried by the incoming event are not forwarded.
        final String json = JsonUtil.toJson(new PSGameGetWithDrawInfoEvent());
        PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.GetWithdrawInfo",json);
    }

    /**
     * 判断该游戏类型是否可以启动
     *
     * @param gameType
     * @param isDebug
     * @return
     */
    public static boolean canStartGame(int gameType, boolean isDebug) {
        // Three rules reject a game. isTypeFour types are always rejected, and the literal type 6
        // is always rejected. isTypeFive types are rejected only when isDebug is true, so such a
        // type starts in a non-debug build.
        boolean isFullReturnType = NativeNetworkUtil.isTypeFour(gameType);
        boolean isGameRet = NativeNetworkUtil.isTypeFive(gameType);
        boolean isGameRet2 = 6 == gameType ;
        boolean canStartGame = !isFullReturnType && !(isGameRet && isDebug) && !isGameRet2;
        return canStartGame;
    }

    /**
     * 获取处理URL对应图片的路径的响应
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final PSGameGetLocalImgPathEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "PSGameGetLocalImgPathEvent");
            }
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.GetLocalImgPath", JsonUtil.toJson(event));
        }
    }

    /**
     * 服务器push消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameAppPushMsgEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "PSGameAppPushMsgEvent");
            }
            ToastUtil.show(event.getIcon(), event.getText());
        }
    }

    /**
     * 获取token事件响应
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameGetTokenEvent event) {
        // Unlike most handlers, this one logs before the null check, so a null event is still
        // traced but then dropped.
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "PSGameGetTokenEvent");
        }
        if (event != null) {
            final String json = JsonUtil.toJson(event);
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.GetToken", json);
        }
    }

    /**
     * 获取本地存储
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameGetStorageEvent event) {
        // Storage reads and writes are both relayed as JSON; any local storage is handled by the
        // PlayStation server side.
        Logger.logVerbose(TAG, "PSGameGetStorageEvent");
        if (event != null) {
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.GetLocalStorage", JsonUtil.toJson(event));
        }
    }

    /**
     * 设置本地存储
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameSetStorageEvent event) {
        Logger.logVerbose(TAG, "PSGameSetStorageEvent");
        if (event != null) {
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.SetLocalStorage", JsonUtil.toJson(event));
        }
    }

    /**
     * 原生与小游戏网络事件消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameNativeNetworkEvent event) {
        Logger.logVerbose(TAG, "PSGameNativeNetworkEvent");
        if (event != null) {
            // Command and payload are passed separately to sendNativeNetworkPacket rather than
            // serialized as one JSON string.
            PlayStationClient.getInstance().sendNativeNetworkPacket(event.getCmd(), event.getPayload());
        }
    }

    /**
     * 代理IPC消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameSendPacketEvent event) {
        if (event != null) {
            Logger.logVerbose(TAG, "PSGameSendPacketEvent cmd=" + event.getCmd());
            // The cmd and data are forwarded as given through sendGamePacket, the only handler
            // using that client call.
            PlayStationClient.getInstance().sendGamePacket(event.getCmd(), event.getData());
        }
    }

    /**
     * 请求用户信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameUserInfoRequestEvent event) {
        Logger.logVerbose(TAG, "PSGameUserInfoRequestEvent");
        if (event != null) {
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.GameUserInfo", JsonUtil.toJson(event));
        }
    }

    /**
     * 停止所有音频
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PSGameStopAllPlayEffectEvent event) {
        //停止所有音频的播放
        Logger.logVerbose(TAG, "PSGameStopAllPlayEffectEvent");
        // The event's contents are not read, so every player is released whatever the event
        // carries, and a null event has the same effect.
        PlayEffectManager.getInstance().releaseAllPlayers();
    }

    /**
     * 获取地理位置
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameGetGeoLocationEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "PSGameGetGeoLocationEvent");
            }
            // Location lookup is not done here; the event is serialized and relayed for the server
            // side to answer.
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.GetGeoLocation", JsonUtil.toJson(event));
        }
    }

    /**
     * 客户端信息 config 信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PSGameConfigEvent event) {
        Logger.logVerbose(TAG, "PSGameConfigEvent");
        if (event != null) {
            // MAIN delivery here only affects which thread serializes; the send itself is
            // asynchronous.
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.GameConfig", JsonUtil.toJson(event));
        }

    }


    /**
     * 主动播放广告
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameStartPlayAdEvent event) {
        if (event != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "PSGameStartPlayAdEvent");
            }
            // Overwrites whatever game id the event carried with this delegate's gameId before
            // serializing, so the server always sees the hosting game.
            event.setGameId(gameId);
            PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.StartPlayAd", JsonUtil.toJson(event));
        }
    }

    /**
     * 游戏带过来的log,直接上报
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final PSGameLogEvent event) {
        Logger.logVerbose(TAG, "PSGameLogEvent");
        if (event != null) {
            // The game-supplied key and map are reported as they are, with no gameId added.
            PlayStationClient.getInstance().reportStatistics(event.key, event.map);
        }
    }

    /**
     * Shared by every startActivityForResult call in the notification-settings handler.
     */
    private static final int NOTIFICATION_REQUECT_CODE = 100;

}
