/*
 * Publishes the service's Messenger into LogManager.messenger on connect and clears it on
 * disconnect, which is how LogManager chooses between sending and queuing records.
 */
package com.kwai.logger.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class MessengerConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogManager.messenger = new Messenger(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogManager.messenger = null;
    }
}
