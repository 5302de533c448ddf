/*
 * Receives badge push packets from the packet dispatcher and parses them on its own MessageWorker
 * thread. isAcceptedPacketData claims only the badge push command, and processPacketData queues
 * each such packet as a message. onMessage later decodes the payload as a ClientBadgePush and
 * hands its type and content to BadgeManager.dispatchBadgeEvent as a non-clear event.
 */
package com.aldalin.sixgame.core.badge;

import android.os.Message;
import android.text.TextUtils;

import com.kuaishou.newproduct.six.game.badge.nano.NewProductBadage;
import app.task.MessageWorker;
import app.log.Logger;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.kwailink.PacketDataHandler;

public class BadgePushMsgProcessor extends MessageWorker implements PacketDataHandler {
    private static final int MSG_PROCESS_PUSH_BADGE = 0;

    private static final String TAG = "BadgePushMsgProcessor";

    public BadgePushMsgProcessor(String name) {
        super(name, 0, false);
    }

    @Override
    public boolean isAcceptedPacketData(PacketData packetData) {
        // Null packets and packets with an empty command are rejected; any command other than the
        // push constant falls through to false.
        if (packetData != null && !TextUtils.isEmpty(packetData.getCommand())) {
            String cmd = packetData.getCommand();
            switch (cmd) {
                case BadgeCmdConsts.PUSH_CMD_BADGE:
                    return true;
            }
        }
        return false;
    }

    @Override
    public void processPacketData(PacketData packetData) {
        if (packetData != null && !TextUtils.isEmpty(packetData.getCommand())) {
            String cmd = packetData.getCommand();
            switch (cmd) {
                case BadgeCmdConsts.PUSH_CMD_BADGE:
                    // Queues the packet instead of parsing it inline. It is handled later in
                    // onMessage on this thread.
                    enqueueMsg(packetData, MSG_PROCESS_PUSH_BADGE);
                    break;
            }
        }
    }


    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case MSG_PROCESS_PUSH_BADGE:
                PacketData packetData = (PacketData) msg.obj;
                byte[] data = packetData.getData();
                // Null or empty payloads are dropped without being parsed.
                if (data != null && data.length > 0) {
                    processBadgeMsg(data);
                }
                break;
        }
    }

    private void processBadgeMsg(byte[] bytes) {
        if (bytes != null) {
            try {
                // A malformed payload makes parseFrom throw; the exception is caught and logged,
                // so the worker goes on handling later messages.
                NewProductBadage.ClientBadgePush pushMsg = NewProductBadage.ClientBadgePush.parseFrom(bytes);
                BadgeManager.getInstance().dispatchBadgeEvent(pushMsg.badgeType, false, pushMsg.content);
            } catch (Exception e) {
                Logger.logError("BadgePushMsgProcessor processGameLaunchMsg e=" + e.getMessage());
            }
        }
    }

    /**
     * The packet rides as msg.obj and msgType as msg.what, which onMessage switches on to pick the
     * handler.
     */
    void enqueueMsg(PacketData packetData, int msgType) {
        Message message = obtainMessage();
        message.what = msgType;
        message.obj = packetData;
        sendMessage(message);
    }
}
