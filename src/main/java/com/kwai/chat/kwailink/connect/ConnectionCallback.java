package com.kwai.chat.kwailink.connect;

/**
 * What a Connection reports about its socket. Called on the connection's threads.
 */
public interface ConnectionCallback {

    boolean onConnect(boolean connected, int errorCode);

    boolean onRecv(byte[] data);

    boolean onDisconnect();

    boolean onError(int socketStatus);
}
