package com.aldalin.sixgame.app.middleware;

/**
 * What the log SDK reads from the Azeroth init params: the user and the log server's addresses.
 */
public interface MiddlewareParams {

    String getUserId();

    String getAppKey();

    String getApiHost();

    String getServerUrl();

    String getPushUrl();
}
