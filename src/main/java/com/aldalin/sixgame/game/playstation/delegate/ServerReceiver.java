/*
 * Broadcast receiver for the server's fallback IPC actions. It hands each broadcast to whichever
 * delegate the binder selects at that moment.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServerReceiver extends BroadcastReceiver {
    final PlayStationServerBinder binder;

    ServerReceiver(PlayStationServerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        binder.getDelegate().onBroadcast(context, intent);
    }
}
