/*
 * Broadcast counterpart of the binder calls, for when no live binder is available. Each method
 * puts the command in EXTRA_CMD and the payload in EXTRA_PARAMS, adds any other arguments as
 * further extras on an Intent whose action names the operation, limits delivery to this app's
 * package, and sends it. The client's receiver handles the notify-client and both received-packet
 * actions. It does not handle the notify-server or send-packet actions.
 */
package com.aldalin.sixgame.game.playstation.ipc;

import android.content.Intent;

import app.context.AppContext;
import app.log.Logger;

class PlayStationIPCBroadcastNotify {
    private static final String TAG = "PSIPCBroadcastNotify";

    PlayStationIPCBroadcastNotify() {
    }

    /**
     * Client-bound: the receiver routes this action to notifyPlayStationClient. Logged params are
     * capped at 200 characters.
     */
    public static void notifyPlayStationClientByBroadcast(String cmd, String params) {
        String msg = "notifyPlayStationClientByBroadcast cmd=";
        Logger.logVerbose(TAG, msg + cmd + ", params=" + (params != null && params.length() > 200 ? params.substring(0, 200) : params));
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_CLIENT");
        // The explicit package keeps the broadcast inside this app, which is also what lets it
        // reach the client's non-exported receiver.
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_PARAMS", params);
        AppContext.getContext().sendBroadcast(intent);
    }

    public static void notifyPlayStationServerByBroadcast(String cmd, String params) {
        Logger.logVerbose(TAG, "notifyPlayStationServerByBroadcast cmd=" + cmd + ", params=" + params);
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_SERVER");
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_PARAMS", params);
        AppContext.getContext().sendBroadcast(intent);
    }

    /**
     * The extra keys must match the ones the client's receiver reads for this action. If one side
     * renames a key, the other side silently reads null.
     */
    public static void receivedGamePacketByBroadcast(String cmd, String gameId, String roomId, byte[] params) {
        Logger.logVerbose(TAG, "receivedGamePacketByBroadcast cmd=" + cmd);
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_GAME_PACKET");
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_GAME_ID", gameId);
        intent.putExtra("EXTRA_ROOM_ID", roomId);
        intent.putExtra("EXTRA_PARAMS", params);
        AppContext.getContext().sendBroadcast(intent);
    }

    /**
     * The request sequence travels under EXTRA_REQ_SEQ, the key the receiver reads for this
     * action.
     */
    public static void receivedNativeNetworkPacketByBroadcast(String cmd, String reqSeq, byte[] params) {
        Logger.logVerbose(TAG, "receivedGamePacketByBroadcast cmd=" + cmd);
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_TRANS_GAME_PACKET");
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_REQ_SEQ", reqSeq);
        intent.putExtra("EXTRA_PARAMS", params);
        AppContext.getContext().sendBroadcast(intent);
    }

    /**
     * Server-bound fallback for sendGamePacket, with the payload carried as a byte-array extra.
     */
    public static void sendGamePacketByBroadcast(String cmd, byte[] params) {
        Logger.logVerbose(TAG, "sendGamePacketByBroadcast cmd=" + cmd);
        Intent intent = new Intent("ccom.aldalin.sixgame.playstation.ipc.ACTION_SEND_GAME_PACKET");
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_PARAMS", params);
        AppContext.getContext().sendBroadcast(intent);
    }

    /**
     * Server-bound fallback for sendNativeNetworkPacket, with the same extras as
     * sendGamePacketByBroadcast.
     */
    public static void sendNativeNetworkPacketByBroadcast(String cmd, byte[] params) {
        Logger.logVerbose(TAG, "sendNativeNetworkPacketByBroadcast cmd=" + cmd);
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_SEND_NATIVE_NETWORK_PACKET");
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_PARAMS", params);
        AppContext.getContext().sendBroadcast(intent);
    }
}
