/*
 * Bridges running games and the native side: a single shared instance launches a game when a start
 * event arrives, forwards game and raw network packets over the long-lived link, and answers game
 * requests for storage, tokens, vibration, ads and image paths. Most replies go back to the game
 * asynchronously, either through the server binder or as posted bus events, after the work runs on
 * a background task. Server pushes reach the game only for commands the game has listed through
 * the push listener. init must run once before start events, push filtering or binder callbacks
 * can work.
 */
package com.aldalin.sixgame.game.playstation;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameOp;
import com.kwai.chat.components.appbiz.kvt.KvtBiz;
import com.kwai.chat.components.appbiz.kvt.KvtDataObj;
import com.kwai.chat.components.appbiz.kvt.KvtManager;
import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.advertisement.AdsManager;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPackProcessException;
import com.aldalin.sixgame.core.kwailink.PacketDataDispatcher;
import com.aldalin.sixgame.core.kwailink.PacketDataListener;
import com.aldalin.sixgame.core.login.LoginApi;
import com.aldalin.sixgame.core.login.ServiceLoginInfo;
import com.aldalin.sixgame.game.store.GameEngineCache;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.event.GamePushCancelLoadEvent;
import com.aldalin.sixgame.game.event.GameRoomDissolvedEvent;
import com.aldalin.sixgame.game.playstation.delegate.PlayStationServerBinder;
import com.aldalin.sixgame.game.playstation.cocos.CocosStartService;
import com.aldalin.sixgame.game.playstation.cocos.MyCocosActivity;
import com.aldalin.sixgame.game.playstation.data.GameConfigParams;
import com.aldalin.sixgame.game.playstation.data.GetLocalImgPathParams;
import com.aldalin.sixgame.game.playstation.data.GetTokenParams;
import com.aldalin.sixgame.game.playstation.data.IsAdAvailableParam;
import com.aldalin.sixgame.game.playstation.data.StorageParams;
import com.aldalin.sixgame.game.playstation.data.VibrateStartParams;
import com.aldalin.sixgame.game.playstation.event.NativeNetworkErrorEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetLocalStorageEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetTokenEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnAdAvailableEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStartEvent;
import com.aldalin.sixgame.game.playstation.h5.H5GameX5WebViewActivity;
import com.aldalin.sixgame.game.cache.GameCacheHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayStationManager {

    private static final String TAG = "PlayStationManager";

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static PlayStationManager INSTANCE = new PlayStationManager();

    // Commands whose failures raise no cancel-load or room-dissolved event
    private static final Set<String> noRetryPrefixes = Collections.unmodifiableSet(new HashSet(Arrays.asList(
            "Network.LeaveReq", "FaceDance.EndGameReq", "FaceDance.HeartBeatsReq"
    )));

    /**
     * Start event and engine directory kept from onEvent until startCocosActivity consumes and
     * clears them.
     */
    private PSGameStartEvent startEvent;
    private String gameFilePath;
    /**
     * Set to true by markInGaming; nothing in this class sets it back to false.
     */
    private boolean inGaming = false;

    public void setInGaming(boolean mInGaming) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "set mInGaming =" + mInGaming);
        }
        this.inGaming = mInGaming;
    }

    private PushListener pushListener;

    private PlayStationManager() {
        // singleton
    }

    public static PlayStationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Filters pushed packets by command name and forwards accepted ones to the game through the
     * binder.
     */
    private static class PushListener implements PacketDataListener {
        /**
         * Used as a concurrent set (values are always true) because commands can be replaced while
         * the dispatcher is checking packets.
         */
        private ConcurrentMap<String, Boolean> commandSet = new ConcurrentHashMap<>();

        /**
         * A null or empty array leaves the previous command set untouched; otherwise the set is
         * cleared and fully replaced, so duplicates collapse to one entry.
         */
        public void setPushCommands(String[] pushCommands) {
            if (pushCommands != null && pushCommands.length > 0) {
                commandSet.clear();

                for (String command : pushCommands) {
                    commandSet.put(command, true);
                }
            }
        }

        @Override
        public void handle(final PacketData packetData) {
            // Packets without a payload are dropped; accepted ones are forwarded off the
            // dispatcher's thread with an empty uuid, since pushes answer no request.
            if (packetData != null && packetData.getData() != null) {
                AsyncTaskManager.postUrgentTask(() ->
                        PlayStationServerBinder.getInstance().onReceivedNativeNetworkPacket(packetData.getCommand(),
                                "",
                                packetData.getData())
                );
            }
        }

        @Override
        public boolean accepts(PacketData packetData) {
            // Packets with no command are rejected before the lookup.
            if (packetData == null || TextUtils.isEmpty(packetData.getCommand())) {
                return false;
            } else {
                return commandSet.containsKey(packetData.getCommand());
            }
        }
    }

    /**
     * Registering on the event bus is what lets onEvent receive start events, and creating the
     * listener here is what lets updatePushCommands take effect; called before this,
     * updatePushCommands does nothing.
     */
    public void init() {
        pushListener = new PushListener();
        PacketDataDispatcher.getInstance().addListener(pushListener);
        EventBusHelper.register2(this);
        PlayStationServerBinder.getInstance().register();
    }

    public boolean isCocosMode() {
        // Read from shared preferences on every call, defaulting to false when the flag was never
        // stored.
        return CommonUtils.getBooleanPreference(AppContext.getContext(), "cocosMode", false);
    }

    public boolean isInGaming() {
        return inGaming;
    }

    /**
     * POSTING delivery runs this on whichever thread posted the start event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameStartEvent event) {
        Logger.logDebug(TAG, "PSGameStartEvent id=" + event.params.gameId);
        // Unknown game ids only log an error; no launch happens and the previous start event is
        // kept.
        GameInfoData gameInfoData = GameInfoCache.getInstance().getGame(event.params.gameId);
        if (gameInfoData != null) {
            this.startEvent = event;
            String engineFilePath = null;
            // The engine directory is resolved from the game's engine type; when none exists the
            // path is stored as an empty string rather than null.
            File gameCacheDir = GameCacheHelper.genDir(GameEngineCache.getInstance().getEngine(gameInfoData.getEngineType()));
            if (gameCacheDir != null) {
                engineFilePath = gameCacheDir.getAbsolutePath();
            }
            this.gameFilePath = StringUtils.nullToEmpty(engineFilePath);
            // Only the low byte of the engine type is compared, so a value with that low byte
            // equal to 3 takes the web-view path whatever its higher bits are.
            boolean isH5Game = (gameInfoData.getEngineType() & 0xFF) == 3;
            if (isH5Game) {
                H5GameX5WebViewActivity.start(event);
            } else {
                // A gameType of 1 launches the activity at once; any other value starts the start
                // service instead, leaving startEvent and gameFilePath for a later
                // startCocosActivity call.
                boolean shouldStartCocos = 1 == event.params.gameType ? true : false;
                if (shouldStartCocos) {
                    startCocosActivity();
                } else {
                    CocosStartService.startCocosService();
                }
            }
        } else {
            Logger.logError(TAG, "PSGameStartEvent but info is null");
        }
    }

    public void startCocosActivity() {
        if (startEvent != null) {
            // The fields are read inside the posted task, not when it is queued, and cleared after
            // launch, so a second call before a new start event finds startEvent null and only
            // logs an error.
            AppContext.getHandler().post(() -> {
                Logger.logError(TAG, "startCocosActivity");
                MyCocosActivity.launch(startEvent, gameFilePath);
                startEvent = null;
                gameFilePath = null;
            });
        } else {
            Logger.logError(TAG, "startCocosActivity but info is null");
        }
        // The start service is stopped on both branches, whether or not a launch was queued.
        CocosStartService.stopCocosService();
    }

    /**
     * The action is a dot-separated string whose parts after the first become sub-command, room id
     * and game id; for example "Game.move.r1.g7" sends subCommand "move", roomId "r1", gameId
     * "g7", and missing parts are left unset.
     */
    public void sendGamePacketAsync(final String action, final byte[] data) {
        AsyncTaskManager.postUrgentTask(() -> {
            PacketData packetData = new PacketData();
            packetData.setCommand("Game.Data");
            String[] cmdArys = action.split("\\.");
            Logger.logVerbose(TAG, "sendGamePacketAsync starts cmdArys.len=" + cmdArys.length);
            SixGameOp.GameDataRequest request = new SixGameOp.GameDataRequest();
            if (cmdArys.length > 1) {
                request.subCommand = cmdArys[1];
                Logger.logVerbose(TAG, "sendGamePacketAsync subCommand=" + cmdArys[1]);
            }
            if (cmdArys.length > 2) {
                request.roomId = cmdArys[2];
            }
            if (cmdArys.length > 3) {
                request.gameId = cmdArys[3];
            }
            request.payload = data;
            // The request is serialized into an array sized exactly to its serialized length
            // before being sent as the "Game.Data" packet.
            byte[] pbData = new byte[request.getSerializedSize()];
            MessageNano.toByteArray(request, pbData, 0, pbData.length);
            packetData.setData(pbData);

            long st = System.currentTimeMillis();
            PacketData result = KwaiLinkClientManager.getInstance().sendPacketWithTimeout(packetData, 10 * 1000, 15 * 1000);
            // Half of the measured round trip is used as latency; a 240 ms round trip gives 120.
            long latency = (System.currentTimeMillis() - st) / 2;
            if (result != null) {
                Logger.logDebug(TAG, "sendGamePacketAsync result.cmd=" + result.getCommand() + ", seq=" + result.getSeqNo());
            }
            SixGameOp.GameDataResponse rsp;
            try {
                // The response is parsed even when result is null; parse failures arrive as the
                // exception handled below.
                rsp = ApiUtils.parsePacket(result, SixGameOp.GameDataResponse.class);
                // The game receives the latency appended to the reply's sub-command, so "move"
                // with 120 ms becomes "move.120", together with game id and room id taken from the
                // action.
                String command = rsp.subCommand + "." + latency;
                Logger.logDebug(TAG, "sendGamePacketAsync onSuccess cmd=" + command);
                PlayStationServerBinder.getInstance().onReceivedGamePacket(command,
                        partAt(cmdArys, 3),
                        partAt(cmdArys, 2),
                        rsp.payload);
            } catch (KwaiLinkPackProcessException e) {
                Logger.logWarn(TAG, e.toString());
                // Error 60002 posts a cancel-load event and error 50001 a room-dissolved event,
                // each addressed by game id and room id; actions starting with any listed prefix
                // skip both. Other error codes are only logged.
                if (60002 == e.getErrorCode()) {
                    boolean pass = false;
                    for (String prefix : noRetryPrefixes) {
                        if (action.startsWith(prefix)) {
                            pass = true;
                            break;
                        }
                    }
                    if (!pass) {
                        EventBusHelper.post2(new GamePushCancelLoadEvent(partAt(cmdArys, 3), partAt(cmdArys, 2), ""));
                    }
                }
                if (50001 == e.getErrorCode()) {
                    boolean pass = false;
                    for (String prefix : noRetryPrefixes) {
                        if (action.startsWith(prefix)) {
                            pass = true;
                            break;
                        }
                    }
                    if (!pass) {
                        Logger.logVerbose(TAG, "ERROR_CODE_ROOM_DISSOLVED");
                        EventBusHelper.post2(new GameRoomDissolvedEvent(partAt(cmdArys, 3), partAt(cmdArys, 2), ""));
                    }
                }
            }
        });
    }

    /**
     * Returns an empty string instead of throwing when the action had too few parts.
     */
    private static String partAt(String[] parts, int index) {
        return parts.length > index ? parts[index] : "";
    }

    public void saveLocalStorage(StorageParams params) {
        if (params != null) {
            // The write happens on a short background task, so a getLocalStorage issued right
            // after may run before the value is stored.
            AsyncTaskManager.postShortTask(() -> {
                String keyString = params.getKey();
                String valueString = params.getValue();
                KvtDataObj stick = new KvtDataObj(keyString, valueString, KvtManager.getPreferenceKvtType());
                KvtBiz.insertKvt(stick);
            });
        }
    }

    /**
     * An empty or null action changes nothing; otherwise the flag becomes true once and stays so.
     */
    public void markInGaming(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        } else {
            boolean isNotInGaming = !isInGaming();
            if (isNotInGaming) {
                setInGaming(true);
            }
        }
    }

    /**
     * The command is split on "#": the second part is the wire command and an optional third part
     * is a uuid echoed back; for "x#Room.JoinReq#abc" the packet is sent as "Room.JoinReq" with
     * uuid "abc". With fewer than two parts or null data nothing is sent.
     */
    public void sendNativeNetworkAsync(String command, final byte[] data) {
        String[] commands = command.split("#");
        if (commands.length > 1 && data != null) {
            AsyncTaskManager.postUrgentTask(() -> {
                PacketData packetData = new PacketData();
                packetData.setCommand(commands[1]);
                packetData.setData(data);
                PacketData result = KwaiLinkClientManager.getInstance().sendPacketWithTimeout(packetData, 10 * 1000, 15 * 1000);
                // A null result reports nothing to the game: neither a reply nor an error event.
                if (result != null) {
                    Logger.logVerbose(TAG, "sendNativeNetworkAsync result.cmd=" + result.getCommand() + ", seq=" + result.getSeqNo());
                    String uuid = commands.length > 2 ? commands[2] : "";
                    // Error code 0 hands the raw reply data to the game; any other code posts an
                    // error event carrying the code and message.
                    if (result.getErrorCode() == 0) {
                        PlayStationServerBinder.getInstance().onReceivedNativeNetworkPacket(commands[1],
                                uuid,
                                result.getData());
                    } else {
                        EventBusHelper.post2(new NativeNetworkErrorEvent(commands[1],
                                uuid, result.getErrorCode(), result.getErrorMsg()));
                    }
                }
            });
        }
    }

    public void reset() {
    }

    /**
     * A null params, or a call made before init, leaves the push commands unchanged.
     */
    public void updatePushCommands(GameConfigParams params) {
        if (params == null) {
            return;
        }

        if (pushListener != null) {
            pushListener.setPushCommands(params.pushCommands);
        }
    }

    public void onLevelChanged(int level) {
    }

    public void getLocalStorage(final StorageParams params) {
        if (params != null) {
            AsyncTaskManager.postShortTask(() -> {
                String keyString = params.getKey();
                KvtDataObj stick = KvtBiz.getKvt(KvtManager.getPreferenceKvtType(), keyString);
                // A missing key yields an empty string, so the game cannot tell an absent key from
                // a stored empty value.
                String valueString = "";
                if (stick != null) {
                    valueString = stick.getValue();
                }
                EventBusHelper.post2(new OnGetLocalStorageEvent(params.getKey(), valueString));
            });
        }
    }

    public void getToken(GetTokenParams params) {
        // The sid is only checked for being non-empty; the login itself is done with the pass
        // token, on a long background task.
        if (params != null && !TextUtils.isEmpty(params.getSid())) {

            AsyncTaskManager.postLongTask(() -> {
                ServiceLoginInfo loginInfo = LoginApi.loginByPassToken();
                if (loginInfo != null) {
                    // A login result without error info reports code -10000 and an empty message
                    // alongside the service token.
                    EventBusHelper.post2(new OnGetTokenEvent(loginInfo.getServiceToken(),
                            (loginInfo.errorInfo != null) ? loginInfo.errorInfo.resultCode : -10000,
                            (loginInfo.errorInfo != null) ? loginInfo.errorInfo.errorMsg : ""));
                } else {
                    EventBusHelper.post2(new OnGetTokenEvent("",
                            -1000, "unknown error"));
                }
            });
        } else {
            EventBusHelper.post2(new OnGetTokenEvent("", -1000, "sid is null"));
        }
    }

    public void vibrate(VibrateStartParams params) {
        Vibrator vibe = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibe != null && params != null && params.getTimeConfig() != null) {
            // A repeat index of -1 plays the time pattern once without repeating.
            vibe.vibrate(params.getTimeConfig(), -1);
        }
    }

    public void checkAdAvailable(IsAdAvailableParam param) {
        boolean isAdReady = false;
        if (param != null) {
            isAdReady = AdsManager.getInstance().checkAdReady(param.type);
        }
        // An event is posted even for a null param, reporting type 0 and not ready, so the game
        // always gets an answer.
        EventBusHelper.post2(new PSGameOnAdAvailableEvent(param != null ? param.type : 0, isAdReady, AdsManager.getInstance().getLoadedChannel()));
    }

    public void getLocalImgPath(GetLocalImgPathParams params) {
        if (params == null) {
            return;
        }

        final String localPath = params.getImgUrl();
        // The image URL is prefetched, and the same URL is handed to the callback as the local
        // path argument.
        FrescoImageWorker.prefetch(params.getImgUrl(), new LocalImgPathCallback(this, localPath));
    }

}
