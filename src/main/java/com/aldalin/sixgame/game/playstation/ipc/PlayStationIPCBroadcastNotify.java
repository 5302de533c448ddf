package com.aldalin.sixgame.game.playstation.ipc;

import android.content.Intent;

import com.kwai.chat.components.clogic.data.GlobalData;
import com.kwai.chat.components.mylogger.MyLog;

class PlayStationIPCBroadcastNotify {
    private static final String TAG = "PSIPCBroadcastNotify";

    PlayStationIPCBroadcastNotify() {
    }

    public static void notifyPlayStationClientByBroadcast(String cmd, String params) {
        String msg = "notifyPlayStationClientByBroadcast cmd=";
        MyLog.v(TAG, msg + cmd + ", params=" + (params != null && params.length() > 200 ? params.substring(0, 200) : params));
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_CLIENT");
        intent.setPackage(GlobalData.app().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_PARAMS", params);
        GlobalData.app().sendBroadcast(intent);
    }

    public static void notifyPlayStationServerByBroadcast(String cmd, String params) {
        MyLog.v(TAG, "notifyPlayStationServerByBroadcast cmd=" + cmd + ", params=" + params);
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_SERVER");
        intent.setPackage(GlobalData.app().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_PARAMS", params);
        GlobalData.app().sendBroadcast(intent);
    }

    public static void receivedGamePacketByBroadcast(String cmd, String gameId, String roomId, byte[] params) {
        MyLog.v(TAG, "receivedGamePacketByBroadcast cmd=" + cmd);
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_GAME_PACKET");
        intent.setPackage(GlobalData.app().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_GAME_ID", gameId);
        intent.putExtra("EXTRA_ROOM_ID", roomId);
        intent.putExtra("EXTRA_PARAMS", params);
        GlobalData.app().sendBroadcast(intent);
    }

    public static void receivedNativeNetworkPacketByBroadcast(String cmd, String reqSeq, byte[] params) {
        MyLog.v(TAG, "receivedGamePacketByBroadcast cmd=" + cmd);
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_TRANS_GAME_PACKET");
        intent.setPackage(GlobalData.app().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_REQ_SEQ", reqSeq);
        intent.putExtra("EXTRA_PARAMS", params);
        GlobalData.app().sendBroadcast(intent);
    }

    public static void sendGamePacketByBroadcast(String cmd, byte[] params) {
        MyLog.v(TAG, "sendGamePacketByBroadcast cmd=" + cmd);
        Intent intent = new Intent("ccom.aldalin.sixgame.playstation.ipc.ACTION_SEND_GAME_PACKET");
        intent.setPackage(GlobalData.app().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_PARAMS", params);
        GlobalData.app().sendBroadcast(intent);
    }

    public static void sendNativeNetworkPacketByBroadcast(String cmd, byte[] params) {
        MyLog.v(TAG, "sendNativeNetworkPacketByBroadcast cmd=" + cmd);
        Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_SEND_NATIVE_NETWORK_PACKET");
        intent.setPackage(GlobalData.app().getPackageName());
        intent.putExtra("EXTRA_CMD", cmd);
        intent.putExtra("EXTRA_PARAMS", params);
        GlobalData.app().sendBroadcast(intent);
    }
}
