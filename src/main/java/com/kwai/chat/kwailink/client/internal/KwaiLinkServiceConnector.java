package com.kwai.chat.kwailink.client.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwai.chat.kwailink.IService;
import com.kwai.chat.kwailink.client.KwaiLinkServiceConnectedListener;
import com.kwai.chat.kwailink.client.KwaiLinkServiceDiedListener;
import com.kwai.chat.kwailink.service.KwaiLinkService;

import app.log.Logger;

/**
 * Binds KwaiLinkService and holds its IService. Asking for the service while it is not bound
 * starts a bind and returns null; the connected listener is told once it is there, the died
 * listener when it goes away (a new bind is then started).
 */
public class KwaiLinkServiceConnector implements ServiceConnection {

    private static final String TAG = "KLServiceConnector";

    private final Context context;
    private final KwaiLinkServiceConnectedListener connectedListener;
    private final KwaiLinkServiceDiedListener diedListener;

    private volatile IService remoteService;
    private volatile boolean binding = false;

    public KwaiLinkServiceConnector(Context context, KwaiLinkServiceConnectedListener connectedListener,
                                    KwaiLinkServiceDiedListener diedListener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connectedListener = connectedListener;
        this.diedListener = diedListener;
        bind();
    }

    public IService getRemoteService() {
        IService service = remoteService;
        if (service == null) {
            bind();
        }
        return service;
    }

    private synchronized void bind() {
        if (binding || remoteService != null) {
            return;
        }
        try {
            Intent intent = new Intent(context, KwaiLinkService.class);
            binding = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger.logError(TAG, "bind link service failed " + e);
            binding = false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        remoteService = IService.Stub.asInterface(service);
        binding = false;
        Logger.logDebug(TAG, "link service connected");
        if (connectedListener != null) {
            connectedListener.onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        remoteService = null;
        binding = false;
        Logger.logWarn(TAG, "link service disconnected");
        if (diedListener != null) {
            diedListener.onServiceDied();
        }
        bind();
    }
}
