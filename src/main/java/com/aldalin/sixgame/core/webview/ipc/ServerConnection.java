/*
 * Receives the bind result for WebViewIpcClient. On connect it wraps the service binder as a
 * WebViewServer, stores it in the client, then releases the latch that bindServer waits on.
 */
package com.aldalin.sixgame.core.webview.ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

class ServerConnection implements ServiceConnection {
    final CountDownLatch connectedLatch;
    final WebViewIpcClient client;

    ServerConnection(WebViewIpcClient client, CountDownLatch connectedLatch) {
        this.client = client;
        this.connectedLatch = connectedLatch;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is stored before countDown, so the thread waiting in bindServer finds it once
        // await returns.
        client.serverBinder = WebViewServer.WebViewServerStub.asInterface(service);
        connectedLatch.countDown();
    }

    /**
     * A disconnect leaves serverBinder set. WebViewIpcClient.isServerAlive notices the dead binder
     * through isBinderAlive.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

}
