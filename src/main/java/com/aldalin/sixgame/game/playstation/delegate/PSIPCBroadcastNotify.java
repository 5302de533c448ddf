/*
 * Sends IPC messages from a non-main process as app-local broadcasts, the fallback
 * PlayStationClient uses when it has no live server binder. Each method builds an Intent with one
 * action, limits it to the app's own package, and puts the command under EXTRA_CMD and the payload
 * under EXTRA_PARAMS. PlayStationServerBinder.register listens for exactly these three actions.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import android.content.Intent;

import app.log.Logger;
import app.context.AppContext;

/**
 * IPC的客户端发送包的封装
 */
class PSIPCBroadcastNotify {
    public static void sendGamePacketByBroadcast(String cmd, byte[] params) {
        Logger.logVerbose("PSIPCBroadcastNotify", "sendGamePacketByBroadcast cmd=" + cmd);
        // This action string must stay identical, character for character, to the one
        // PlayStationServerBinder.register filters on, or game packets sent this way are never
        // received.
        Intent intent = new Intent("ccom.aldalin.sixgame.playstation.ipc.ACTION_SEND_GAME_PACKET");
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_PARAMS", params);
        AppContext.getContext().sendBroadcast(intent);
    }


    public static void sendNativeNetworkPacketByBroadcast(String cmd, byte[] params) {
        Logger.logVerbose("PSIPCBroadcastNotify", "sendNativeNetworkPacketByBroadcast cmd=" + cmd);
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_SEND_NATIVE_NETWORK_PACKET");
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_PARAMS", params);
        AppContext.getContext().sendBroadcast(intent);
    }

    public static void notifyPlayStationServerByBroadcast(String cmd, String params) {
        Logger.logVerbose("PSIPCBroadcastNotify", "notifyPlayStationServerByBroadcast cmd=" + cmd + ", params=" + params);
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_SERVER");
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        // Here the payload is a String extra rather than a byte array, so the receiver must read
        // it with the String getter; the byte-array getter would give null.
        intent.putExtra("EXTRA_PARAMS", params);
        AppContext.getContext().sendBroadcast(intent);
    }
}
