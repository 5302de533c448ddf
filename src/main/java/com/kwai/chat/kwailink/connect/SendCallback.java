package com.kwai.chat.kwailink.connect;

/**
 * What a Connection reports about each send; the int is the request's seq.
 */
public interface SendCallback {

    boolean onSendBegin(int seq);

    boolean onSendEnd(int seq);

    boolean onSendTimeout(int seq, int reason);
}
