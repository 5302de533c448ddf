/*
 * Connects Android service binding to the client: when the service connects, it stores the server
 * interface on the client and counts down a latch that a thread waiting for the binding can block
 * on.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

class PlayStationServiceConnection implements ServiceConnection {

    final PlayStationClient client;
    final CountDownLatch latch;

    PlayStationServiceConnection(PlayStationClient client, CountDownLatch countDownLatch) {
        this.client = client;
        this.latch = countDownLatch;
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The field is assigned before the latch is counted down, so a thread released by await
        // sees the server interface.
        this.client.serverBinder = IPlayStationServer.Stub.asInterface(iBinder);
        this.latch.countDown();
    }

    public void onServiceDisconnected(ComponentName componentName) {
    }
}
