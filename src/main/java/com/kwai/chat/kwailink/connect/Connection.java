package com.kwai.chat.kwailink.connect;

import com.kwai.chat.kwailink.session.Session;

/**
 * One socket of a Session, with its own message thread: the session posts its work there
 * (postMessage), and it runs in Session.handleMessage one message at a time.
 */
public interface Connection {

    boolean start();

    void stop();

    boolean postMessage(int msg, Object obj, int arg, Session session);

    boolean connect(String ip, int port, String proxyIp, int proxyPort, int timeoutMs, int flags);

    boolean sendData(byte[] data, int seq, int timeoutMs);

    void wakeUp();

    void disconnect();
}
