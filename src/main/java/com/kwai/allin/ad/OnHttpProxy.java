package com.kwai.allin.ad;

/**
 * Lets the app do the ad layer's HTTP GETs (ad config) with its own client.
 */
public interface OnHttpProxy {
    void onRequest(String url, OnProxyResult result);

    interface OnProxyResult {
        /**
         * @param result the response body, or null when the request failed
         */
        void onResult(String result);
    }
}
