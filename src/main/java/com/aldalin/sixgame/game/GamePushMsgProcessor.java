/*
 * Takes game push packets from the packet dispatcher, keeps those whose command is one of five
 * game push names, and queues each as a message on this MessageWorker so that onMessage handles it
 * later. onMessage parses each payload as a protobuf message and re-posts it on the event bus as a
 * typed event. A launch push first updates GameManager's latest game and engine info, and a result
 * push goes out through the sticky post. isAcceptedPacketData and processPacketData each hold a
 * copy of the same command-to-code mapping, so a new command must be added to both.
 */
package com.aldalin.sixgame.game;

import android.os.Message;
import android.text.TextUtils;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameMatch;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameOp;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import app.task.MessageWorker;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.kwailink.PacketDataHandler;
import com.aldalin.sixgame.game.data.GameEngineInfo;
import com.aldalin.sixgame.game.data.GameInfo;
import com.aldalin.sixgame.game.data.GameLaunchPushData;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.event.GameLaunchPushEvent;
import com.aldalin.sixgame.game.event.GamePushCancelLoadEvent;
import com.aldalin.sixgame.game.event.GamePushDataEvent;
import com.aldalin.sixgame.game.event.GameResultPushEvent;
import com.aldalin.sixgame.game.mgr.GameManager;
import com.aldalin.sixgame.game.playstation.event.PSGameAppPushMsgEvent;

public class GamePushMsgProcessor extends MessageWorker implements PacketDataHandler {
    private static final String TAG = "GamePushMsgProcessor";
    // 游戏推送
    private static final int MSG_PROCESS_PUSH_GAME_LAUNCH = 0;
    /**
     * These codes serve as Message.what values; in the routing methods, -1 marks an unrecognised
     * command.
     */
    private static final int MSG_PROCESS_PUSH_GAME_RESULT = 1;
    private static final int MSG_PROCESS_PUSH_GAME_TASK_COMPLETED = 2;
    private static final int MSG_PROCESS_PUSH_GAME_CANCEL_LOAD = 3;
    private static final int MSG_PROCESS_PUSH_GAME = 4;
    public GamePushMsgProcessor(String name) {
        super(name, 0, false);
    }

    @Override
    protected void onMessage(Message msg) {
        PacketData packetData = null;
        // Every case casts msg.obj to the PacketData stored by enqueueMsg, and it skips null or
        // zero-length payloads without logging them.
        switch (msg.what) {
            case MSG_PROCESS_PUSH_GAME_LAUNCH:
                packetData = (PacketData) msg.obj;
                if (packetData.getData() != null && packetData.getData().length > 0) {
                    processGameLaunchMsg(packetData.getData());
                }
                break;
            case MSG_PROCESS_PUSH_GAME_RESULT:
                packetData = (PacketData) msg.obj;
                if (packetData.getData() != null && packetData.getData().length > 0) {
                    processGameResultMsg(packetData.getData());
                }
                break;
            case MSG_PROCESS_PUSH_GAME_TASK_COMPLETED:
                packetData = (PacketData) msg.obj;
                if (packetData.getData() != null && packetData.getData().length > 0) {
                    processGameTaskCompletedMsg(packetData.getData());
                }
                break;
            case MSG_PROCESS_PUSH_GAME_CANCEL_LOAD:
                packetData = (PacketData) msg.obj;
                if (packetData.getData() != null && packetData.getData().length > 0) {
                    processGamePushCancelLoadMsg(packetData.getData());
                }
                break;
            case MSG_PROCESS_PUSH_GAME:
                packetData = (PacketData) msg.obj;
                if (packetData.getData() != null && packetData.getData().length > 0) {
                    processGamePushMsg(packetData.getData());
                }
                break;
            // Codes outside 0 to 4 are ignored.
            default:
                break;
        }
    }

    // 游戏推送
    private void processGameLaunchMsg(byte[] data) {
        if (data != null) {
            try {
                // Parse errors and any exception from the steps below are caught and logged, so
                // one bad push is dropped and onMessage still returns normally.
                SixGameMatch.GameLaunchPush pb = SixGameMatch.GameLaunchPush.parseFrom(data);
                GameInfo gameInfo = GameInfo.parseFromPb(pb.gameInfo);
                GameEngineInfo engineInfo = GameEngineInfo.parseFromPb(pb.engineInfo);
                // GameManager is updated before the event is posted, so the new game and engine
                // info is already stored by the time subscribers are notified.
                GameManager.getInstance().updateLaunchLatestGameAndEngineInfo(gameInfo, engineInfo);
                GameLaunchPushData gameLaunchPushData = GameLaunchPushData.parseFromPb(pb);
                EventBusHelper.post2(new GameLaunchPushEvent(gameLaunchPushData));
                Logger.logDebug("processGameLaunchMsg gameId: " + pb.gameId + "roomId:" + pb.roomId);
            } catch (Exception ex) {
                Logger.logError(TAG + " processGameLaunchMsg e=" + ex.getMessage());
            }

        }
    }

    private void processGameResultMsg(byte[] data) {
        if (data != null) {
            try {
                SixGameResult.GameResultPush pb = SixGameResult.GameResultPush.parseFrom(data);
                GameResult gameResult = GameResult.parseFromPb(pb.detail);
                // Unlike the other pushes, this one goes out through the sticky post of the event
                // bus helper.
                EventBusHelper.postSticky2(new GameResultPushEvent(gameResult));
            } catch (Exception e) {
                Logger.logError(TAG + " processGameLaunchMsg e=" + e.getMessage());
            }
        }
    }

    private void processGameTaskCompletedMsg(byte[] data) {
        if (data != null) {
            try {
                NewProductTask.GameTaskCompletedPush pb = NewProductTask.GameTaskCompletedPush.parseFrom(data);
                // Only the icon and award tips fields are passed on to the event.
                EventBusHelper.post2(new PSGameAppPushMsgEvent(pb.icon, pb.awardTips));
            } catch (Exception e) {
                Logger.logError(TAG + " processGameTaskCompletedMsg e=" + e.getMessage());
            }

        }
    }

    private void processGamePushCancelLoadMsg(byte[] data) {
        if (data != null) {
            try {
                // The parsed protobuf object is wrapped as-is, so subscribers read its wire fields
                // themselves.
                GamePushCancelLoadEvent gamePushCancelLoadEvent = new GamePushCancelLoadEvent(SixGameMatch.GameLoadCancelPush.parseFrom(data));
                EventBusHelper.post2(gamePushCancelLoadEvent);
            } catch (Exception e) {
                Logger.logError(TAG + " processGamePushCancelLoadMsg " + e);
            }
        }
    }

    /**
     * Unlike the other handlers this one is public, so a caller can pass raw bytes to it directly
     * without going through the message queue.
     */
    public void processGamePushMsg(byte[] data) {
        if (data != null) {
            try {
                GamePushDataEvent gamePushDataEvent = new GamePushDataEvent(SixGameOp.GamePush.parseFrom(data));
                EventBusHelper.post2(gamePushDataEvent);
            } catch (Exception e) {
                Logger.logError(TAG + " processGamePushMsg " + e);
            }
        }
    }

    /**
     * Stores the packet as obj and the code as what, which onMessage reads back to choose the
     * handler and cast the payload.
     */
    void enqueueMsg(PacketData packetData, int what) {
        Message message = obtainMessage();
        message.what = what;
        message.obj = packetData;
        sendMessage(message);
    }

    @Override
    public boolean isAcceptedPacketData(PacketData packetData) {
        // Null packets and empty commands are rejected before the switch, because switching on a
        // null String would throw.
        if (packetData == null
                || TextUtils.isEmpty(packetData.getCommand())) {
            return false;
        }
        String command = packetData.getCommand();
        int what = -1;
        // Commands must match exactly; for example Push.Game.Result maps to 1, while an unknown
        // command leaves what at -1 and the method returns false.
        switch (command) {
            case "Push.Game.Launch":
                what = MSG_PROCESS_PUSH_GAME_LAUNCH;
                break;
            case "Push.Game.Result":
                what = MSG_PROCESS_PUSH_GAME_RESULT;
                break;
            case "Push.Game.Task.Completed":
                what = MSG_PROCESS_PUSH_GAME_TASK_COMPLETED;
                break;
            case "Push.Game.CancelLoad":
                what = MSG_PROCESS_PUSH_GAME_CANCEL_LOAD;
                break;
            case "Push.Game":
                what = MSG_PROCESS_PUSH_GAME;
                break;
        }
        // This list of accepted codes must stay in step with the switch above and with
        // processPacketData.
        if (what == MSG_PROCESS_PUSH_GAME_RESULT
                || what == MSG_PROCESS_PUSH_GAME_LAUNCH
                || what == MSG_PROCESS_PUSH_GAME_TASK_COMPLETED
                || what == MSG_PROCESS_PUSH_GAME_CANCEL_LOAD
                || what == MSG_PROCESS_PUSH_GAME) {
            return true;
        }
        return false;
    }

    @Override
    public void processPacketData(PacketData packetData) {
        // The same checks as isAcceptedPacketData run here, so a call made without that check
        // still ignores null and unmatched packets.
        if (packetData == null
                || TextUtils.isEmpty(packetData.getCommand())) {
            return;
        }
        String command = packetData.getCommand();
        int what = -1;
        switch (command) {
            case "Push.Game.Launch":
                what = MSG_PROCESS_PUSH_GAME_LAUNCH;
                break;
            case "Push.Game.Result":
                what = MSG_PROCESS_PUSH_GAME_RESULT;
                break;
            case "Push.Game.Task.Completed":
                what = MSG_PROCESS_PUSH_GAME_TASK_COMPLETED;
                break;
            case "Push.Game.CancelLoad":
                what = MSG_PROCESS_PUSH_GAME_CANCEL_LOAD;
                break;
            case "Push.Game":
                what = MSG_PROCESS_PUSH_GAME;
                break;
        }
        // Each recognised command is queued with its own code for onMessage, while -1 matches no
        // case and the packet is dropped.
        switch (what) {
            case MSG_PROCESS_PUSH_GAME_LAUNCH:
                enqueueMsg(packetData, MSG_PROCESS_PUSH_GAME_LAUNCH);
                break;
            case MSG_PROCESS_PUSH_GAME_RESULT:
                enqueueMsg(packetData, MSG_PROCESS_PUSH_GAME_RESULT);
                break;
            case MSG_PROCESS_PUSH_GAME_TASK_COMPLETED:
                enqueueMsg(packetData, MSG_PROCESS_PUSH_GAME_TASK_COMPLETED);
                break;
            case MSG_PROCESS_PUSH_GAME_CANCEL_LOAD:
                enqueueMsg(packetData, MSG_PROCESS_PUSH_GAME_CANCEL_LOAD);
                break;
            case MSG_PROCESS_PUSH_GAME:
                enqueueMsg(packetData, MSG_PROCESS_PUSH_GAME);
                break;
        }
    }
}
