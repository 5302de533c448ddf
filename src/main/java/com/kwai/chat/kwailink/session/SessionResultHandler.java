package com.kwai.chat.kwailink.session;

/**
 * What a Session reports to its owner.
 */
public interface SessionResultHandler {

    void onOpenResult(Session session, boolean isSucc, int failReason);

    void onRegisterResult(Session session, boolean isRegisterSucc, int resultCode);

    void onDisconnect(Session session);

    void onInvalidPacket(Session session, int errCode);
}
