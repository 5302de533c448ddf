package com.kwai.chat.kwailink.client;

/**
 * The link's state changes and account events, as the app receives them.
 */
public interface LinkEventListener {

    void onLinkEventConnectStateChanged(int oldState, int newState);

    void onLinkEventGetServiceToken();

    void onLinkEventInvalidServiceToken();

    void onLinkEventIgnoreActionDueToLogoff();

    void onLinkEventInvalidPacket();

    void onLinkEventRelogin(int code, String reason);
}
