/*
 * Receives game push packets, turns each supported command string into a small integer code, and
 * queues the packet to this worker as a Message with that code in what and the packet in obj.
 * onMessage later picks the processor by code; each processor parses the packet bytes as a nano
 * protobuf and posts an event through EventBusHelper. Launch pushes also cache the game and engine
 * in GameManager, and result pushes go to GameManager before their event. accepts and handle use
 * the same command table, so a command added to one must be added to the other.
 */
package com.aldalin.sixgame.game;

import android.os.Message;
import android.text.TextUtils;

import app.eventbus.EventBusHelper;
import app.log.Logger;
import app.task.MessageWorker;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameMatch;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameOp;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.kwailink.PacketDataListener;
import com.aldalin.sixgame.game.data.GameEngine;
import com.aldalin.sixgame.game.data.GameLaunchPushData;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.event.GameLaunchPushEvent;
import com.aldalin.sixgame.game.event.GamePushCancelLoadEvent;
import com.aldalin.sixgame.game.event.GamePushDataEvent;
import com.aldalin.sixgame.game.event.GameResultPushEvent;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.playstation.event.PSGameAppPushMsgEvent;

public class GamePushProcessor extends MessageWorker implements PacketDataListener {
    /**
     * These codes serve as the result of the command switch, as Message.what when queuing, and as
     * the dispatch key in onMessage, so all three places must agree on them.
     */
    private static final int GAME_LAUNCH = 0;
    private static final int GAME_RESULT = 1;
    private static final int GAME_TASK_COMPLETED = 2;
    private static final int GAME_PUSH_LOAD_CANCEL = 3;
    private static final int GAME_PUSH = 4;

    public GamePushProcessor(String name) {
        super(name, 0, false);
    }

    @Override
    public boolean accepts(PacketData packetData) {
        // Null packets and null or empty commands are rejected before the switch.
        if (packetData != null && !TextUtils.isEmpty(packetData.getCommand())) {
            int cmd = -1;
            // Matching is on the exact string: "Push.Game" accepts only that command, not commands
            // that start with it, and any other string leaves cmd at -1.
            switch (packetData.getCommand()) {
                case "Push.Game.Launch":
                    cmd = GAME_LAUNCH;
                    break;
                case "Push.Game.Result":
                    cmd = GAME_RESULT;
                    break;
                case "Push.Game.Task.Completed":
                    cmd = GAME_TASK_COMPLETED;
                    break;
                case "Push.Game.CancelLoad":
                    cmd = GAME_PUSH_LOAD_CANCEL;
                    break;
                case "Push.Game":
                    cmd = GAME_PUSH;
                    break;
                default:
                    break;
            }
           // For example, "Push.Game.Result" maps to 1 and is accepted, while "Push.Game.Unknown"
           // stays -1 and is refused.
           return cmd == GAME_LAUNCH ||
                   cmd == GAME_RESULT ||
                   cmd == GAME_TASK_COMPLETED||
                   cmd == GAME_PUSH_LOAD_CANCEL ||
                   cmd == GAME_PUSH;
        }
        return false;
    }

    @Override
    public void handle(PacketData packetData) {
        // Repeats the checks and mapping in accepts, so a packet refused there is also ignored
        // here.
        if (packetData != null && !TextUtils.isEmpty(packetData.getCommand())) {
            int cmd = -1;
            switch (packetData.getCommand()) {
                case "Push.Game.Launch":
                    cmd = GAME_LAUNCH;
                    break;
                case "Push.Game.Result":
                    cmd = GAME_RESULT;
                    break;
                case "Push.Game.Task.Completed":
                    cmd = GAME_TASK_COMPLETED;
                    break;
                case "Push.Game.CancelLoad":
                    cmd = GAME_PUSH_LOAD_CANCEL;
                    break;
                case "Push.Game":
                    cmd = GAME_PUSH;
                    break;
                default:
                    break;
            }

            // Parsing is not done here; the packet is wrapped in a Message and handed to the
            // worker, and onMessage does the work. A code of -1 matches no case, so nothing is
            // queued.
            switch (cmd) {
                case GAME_LAUNCH:
                    // The message carries the whole PacketData in obj, which onMessage casts back,
                    // so obj must always be a PacketData.
                    Message launchMessage = obtainMessage();
                    launchMessage.what = GAME_LAUNCH;
                    launchMessage.obj = packetData;
                    sendMessage(launchMessage);
                    break;

                case GAME_RESULT:
                    Message resultMessage = obtainMessage();
                    resultMessage.what = GAME_RESULT;
                    resultMessage.obj = packetData;
                    sendMessage(resultMessage);
                    break;
                case GAME_TASK_COMPLETED:
                    Message taskCompletedMessage = obtainMessage();
                    taskCompletedMessage.what = GAME_TASK_COMPLETED;
                    taskCompletedMessage.obj = packetData;
                    sendMessage(taskCompletedMessage);
                    break;
                case GAME_PUSH_LOAD_CANCEL:
                    Message cancelLoadMessage = obtainMessage();
                    cancelLoadMessage.what = GAME_PUSH_LOAD_CANCEL;
                    cancelLoadMessage.obj = packetData;
                    sendMessage(cancelLoadMessage);
                    break;
                case GAME_PUSH:
                    Message pushMessage = obtainMessage();
                    pushMessage.what = GAME_PUSH;
                    pushMessage.obj = packetData;
                    sendMessage(pushMessage);
                    break;
            }
        }
    }

    @Override
    protected void onMessage(Message msg) {
        // A what value outside the five codes falls through every case and the message is dropped.
        switch (msg.what) {
            case GAME_LAUNCH:
                processGameLaunchMsg((PacketData) msg.obj);
                break;

            case GAME_RESULT:
                processGameResultMsg((PacketData) msg.obj);
                break;
            case GAME_TASK_COMPLETED:
                processGameTaskCompletedMsg((PacketData) msg.obj);
                break;
            case GAME_PUSH_LOAD_CANCEL:
                processGamePushCancelLoadMsg((PacketData) msg.obj);
                break;
            case GAME_PUSH:
                processGamePushMsg((PacketData) msg.obj);
                break;
        }
    }


    private void processGamePushMsg(PacketData msg) {
        // Null or zero-length payloads are skipped without logging.
        if (msg.getData() != null && msg.getData().length > 0) {
            byte[] bytes = msg.getData();
            if (bytes != null) {
                try {
                    // Parse failures are caught and logged with the exception text, so a bad
                    // payload posts no event and does not reach the worker's caller.
                    SixGameOp.GamePush response = SixGameOp.GamePush.parseFrom(bytes);
                    EventBusHelper.post2(new GamePushDataEvent(response));
                } catch (Exception e) {
                    Logger.logError("GamePushMsgProcessor processGamePushMsg " + e);
                }
            }
        }
    }

    private void processGamePushCancelLoadMsg(PacketData msg) {
        if (msg.getData() != null && msg.getData().length > 0) {
            byte[] bytes = msg.getData();
            if (bytes != null) {
                try {
                    // The decoded cancel-load push is wrapped unchanged in its event.
                    SixGameMatch.GameLoadCancelPush response = SixGameMatch.GameLoadCancelPush.parseFrom(bytes);
                    EventBusHelper.post2(new GamePushCancelLoadEvent(response));
                } catch (Exception e) {
                    Logger.logError("GamePushMsgProcessor processGamePushCancelLoadMsg " + e);
                }
            }
        }
    }

    /**
     * 处理游戏启动消息
     */
    private void processGameLaunchMsg(final PacketData msg) {
        // The game and engine are built from the push and cached in GameManager before the event
        // is posted, so any subscriber that reacts to the event runs after the cache call. If
        // parsing or conversion throws, neither the cache nor the event sees this push.
        if (msg.getData() != null && msg.getData().length > 0) {
            byte[] bytes = msg.getData();
            if (bytes != null) {
                try {
                    SixGameMatch.GameLaunchPush response = SixGameMatch.GameLaunchPush.parseFrom(bytes);
                    GameInfoData game = GameInfoData.fromProto(response.gameInfo);
                    GameEngine engine = GameEngine.fromProto(response.engineInfo);
                    //缓存游戏信息
                    GameManager.getInstance().cacheGameAndEngine(game, engine);
                    GameLaunchPushData gameLaunchPushData = GameLaunchPushData.parseFromPb(response);
                    EventBusHelper.post2(new GameLaunchPushEvent(gameLaunchPushData));
                    // Logged only after the event has been posted successfully.
                    Logger.logDebug("processGameLaunchMsg gameId: " + response.gameId + "roomId:" + response.roomId);
                } catch (Exception e) {
                    Logger.logError("GamePushMsgProcessor processGameLaunchMsg e=" + e.getMessage());
                }
            }
        }
    }

    /**
     * 处理游戏结果
     */
    private void processGameResultMsg(PacketData msg) {
        // GameManager receives the converted result before the event is posted, and the event goes
        // through postSticky2 rather than post2.
        if (msg.getData() != null && msg.getData().length > 0) {
            byte[] bytes = msg.getData();
            if (bytes != null) {
                try {
                    SixGameResult.GameResultPush response = SixGameResult.GameResultPush.parseFrom(bytes);
                    // Only the detail part of the push is converted; other fields of the push are
                    // not read.
                    GameResult gameResult = GameResult.fromProto(response.detail);
                    GameManager.getInstance().handleGameResult(gameResult);
                    EventBusHelper.postSticky2(new GameResultPushEvent(gameResult));

                } catch (Exception e) {
                    Logger.logError("GamePushMsgProcessor processGameLaunchMsg e=" + e.getMessage());
                }
            }
        }
    }

    /**
     * 处理任务完成奖励推送
     */
    private void processGameTaskCompletedMsg(PacketData msg) {
        if (msg.getData() != null && msg.getData().length > 0) {
            byte[] bytes = msg.getData();
            if (bytes != null) {
                try {
                    // Only the icon and awardTips fields of the decoded push are forwarded in the
                    // event.
                    NewProductTask.GameTaskCompletedPush response = NewProductTask.GameTaskCompletedPush.parseFrom(bytes);
                    EventBusHelper.post2(new PSGameAppPushMsgEvent(response.icon,response.awardTips));
                } catch (Exception e) {
                    Logger.logError("GamePushMsgProcessor processGameTaskCompletedMsg e=" + e.getMessage());
                }
            }
        }
    }
}
