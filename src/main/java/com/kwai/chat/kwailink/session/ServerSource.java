package com.kwai.chat.kwailink.session;

/**
 * Where SessionManager gets the endpoints it opens sessions to.
 */
public interface ServerSource {

    /**
     * The endpoints to try at once, one session each.
     */
    ServerEndpoint[] getEndpoints(boolean forceDefault);

    /**
     * The endpoint to try after the given one failed, or null when none are left.
     */
    ServerEndpoint[] getNextEndpoint(ServerEndpoint failed, int errorCode);

    void saveRecentServer(ServerEndpoint endpoint);
}
