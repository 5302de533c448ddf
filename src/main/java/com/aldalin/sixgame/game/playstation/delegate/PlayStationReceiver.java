/*
 * Turns three broadcast actions into calls on a PlayStationClient, as a broadcast-based
 * alternative to the Binder callback interface. Each matching broadcast has its intent extras
 * unpacked and passed to the client method of the same name. Broadcasts with any other action are
 * logged and otherwise ignored.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import app.log.Logger;
import app.util.StringBuilderHelper;

class PlayStationReceiver extends BroadcastReceiver {

    /**
     * The client that receives every dispatched callback; it is fixed when the receiver is
     * constructed.
     */
    final PlayStationClient client;

    PlayStationReceiver(PlayStationClient client) {
        this.client = client;
    }

    public void onReceive(Context context, Intent intent) {
        // Logs every broadcast's action, including actions that are not handled below.
        Logger.logVerbose("PlayStationClient", StringBuilderHelper.newBuilder("onReceive action=").append(intent.getAction()).toString());
        try {
            // keeps the RemoteException handler valid even if the client methods declare no checked exception
            if (false) {
                throw (RemoteException) null;
            }
            // Calling equals on the constant means a broadcast with a null action matches no
            // branch instead of throwing.
            if ("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_GAME_PACKET".equals(intent.getAction())) {
                // Extras that are missing from the intent arrive at the client as null values.
                this.client.onGamePacket(intent.getStringExtra("EXTRA_CMD"), intent.getStringExtra("EXTRA_GAME_ID"), intent.getStringExtra("EXTRA_ROOM_ID"), intent.getByteArrayExtra("EXTRA_PARAMS"));
            } else if ("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_CLIENT".equals(intent.getAction())) {
                this.client.onNotify(intent.getStringExtra("EXTRA_CMD"), intent.getStringExtra("EXTRA_PARAMS"));
            } else if ("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_TRANS_GAME_PACKET".equals(intent.getAction())) {
                this.client.onTransGamePacket(intent.getStringExtra("EXTRA_CMD"), intent.getStringExtra("EXTRA_REQ_SEQ"), intent.getByteArrayExtra("EXTRA_PARAMS"));
            }
        } catch (RemoteException e) {
        }
    }
}
