package com.kwai.chat.kwailink.connect;

import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.session.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A TCP socket with a message thread (connect, send and the session's other work run there) and a
 * reader thread that hands received bytes to the callback. A closed or broken socket is reported
 * once through onDisconnect.
 */
public class TcpConnection implements Connection {

    private static final int MAX_QUEUED_MESSAGES = 512;

    /** Connect failed: 1 timeout, 2 other I/O error. */
    public static final int ERROR_CONNECT_TIMEOUT = 1;
    public static final int ERROR_CONNECT_FAILED = 2;

    private final ConnectionCallback callback;
    private final SendCallback sendCallback;
    private final String tag;
    private final LinkedBlockingQueue<Object[]> messages = new LinkedBlockingQueue<>(MAX_QUEUED_MESSAGES);

    private volatile boolean running = false;
    private volatile Socket socket;
    private volatile boolean disconnectReported = false;
    private Thread messageThread;

    public TcpConnection(ConnectionCallback callback, int sessionNo) {
        this.callback = callback;
        this.sendCallback = callback instanceof SendCallback ? (SendCallback) callback : null;
        this.tag = "TcpConn" + sessionNo;
    }

    @Override
    public synchronized boolean start() {
        if (running) {
            return true;
        }
        running = true;
        messageThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, tag);
        messageThread.setDaemon(true);
        messageThread.start();
        return true;
    }

    private void loop() {
        while (running) {
            Object[] message;
            try {
                message = messages.take();
            } catch (InterruptedException e) {
                break;
            }
            if (!running) {
                break;
            }
            try {
                ((Session) message[3]).handleMessage((Integer) message[0], message[1], (Integer) message[2]);
            } catch (Throwable t) {
                DebugLogger.errorWithCause(tag, "handleMessage failed", t);
            }
        }
    }

    @Override
    public synchronized void stop() {
        running = false;
        disconnectReported = true;
        closeSocket();
        messages.clear();
        if (messageThread != null) {
            messageThread.interrupt();
            messageThread = null;
        }
    }

    @Override
    public boolean postMessage(int msg, Object obj, int arg, Session session) {
        if (!running) {
            return false;
        }
        return messages.offer(new Object[]{msg, obj, arg, session});
    }

    @Override
    public boolean connect(String ip, int port, String proxyIp, int proxyPort, int timeoutMs, int flags) {
        closeSocket();
        Socket newSocket = new Socket();
        try {
            newSocket.setTcpNoDelay(true);
            newSocket.connect(new InetSocketAddress(ip, port), timeoutMs);
        } catch (SocketTimeoutException e) {
            closeQuietly(newSocket);
            callback.onConnect(false, ERROR_CONNECT_TIMEOUT);
            return false;
        } catch (IOException | RuntimeException e) {
            DebugLogger.warn(tag, "connect " + ip + ":" + port + " failed " + e);
            closeQuietly(newSocket);
            callback.onConnect(false, ERROR_CONNECT_FAILED);
            return false;
        }
        socket = newSocket;
        disconnectReported = false;
        startReader(newSocket);
        callback.onConnect(true, 0);
        return true;
    }

    private void startReader(final Socket readSocket) {
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[16 * 1024];
                try {
                    InputStream in = readSocket.getInputStream();
                    int n;
                    while ((n = in.read(buffer)) >= 0) {
                        if (n > 0) {
                            callback.onRecv(Arrays.copyOf(buffer, n));
                        }
                    }
                } catch (IOException e) {
                    DebugLogger.info(tag, "read ended " + e);
                }
                if (readSocket == socket) {
                    reportDisconnect();
                }
            }
        }, tag + "-reader");
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public boolean sendData(byte[] data, int seq, int timeoutMs) {
        Socket current = socket;
        if (current == null) {
            return false;
        }
        if (sendCallback != null) {
            sendCallback.onSendBegin(seq);
        }
        try {
            OutputStream out = current.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            DebugLogger.warn(tag, "send failed " + e);
            callback.onError(ERROR_CONNECT_FAILED);
            return false;
        }
        if (sendCallback != null) {
            sendCallback.onSendEnd(seq);
        }
        return true;
    }

    @Override
    public void wakeUp() {
        // The message thread blocks on its queue only, so a posted message wakes it by itself.
    }

    @Override
    public void disconnect() {
        Socket current = socket;
        closeSocket();
        if (current != null) {
            reportDisconnect();
        }
    }

    private synchronized void reportDisconnect() {
        if (!disconnectReported) {
            disconnectReported = true;
            callback.onDisconnect();
        }
    }

    private void closeSocket() {
        Socket current = socket;
        socket = null;
        closeQuietly(current);
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }
}
