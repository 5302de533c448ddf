package com.aldalin.sixgame.core.webview.bridge;

/**
 * Receives the whole url, as the page sent it, whose host matched the name it was registered under.
 */
public interface JsActionHandler {
    /**
     * @param data 原始字符清
     * */
    void handle(String data);
}
