/*
 * Intercepts page navigations and hands those aimed at the bridge to a JsBridgeManager instead of
 * loading them. Each url is UTF-8 decoded only to test whether it starts with the bridge name, and
 * dispatch gets the url as the page sent it. The manager is held weakly, so once it has been
 * collected every url falls through to the default WebViewClient handling.
 */
package com.aldalin.sixgame.core.webview.bridge;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

/**
 * 配合bridgeJs实现对应的Module.
 * 提供了标准的shouldOverrideUrlLoading方法实现
 */

public class JsBridgeWebViewClient extends WebViewClient {

    private WeakReference<JsBridgeManager> bridgeRef;

    public JsBridgeWebViewClient(JsBridgeManager manager) {
        bridgeRef = new WeakReference<>(manager);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // If decoding throws, for example on a malformed percent escape, the raw url is used for
        // the prefix test instead.
        String decodedUrl = url;
        try {
            // Only the prefix check sees decoded text; the handlers get the url as sent and decode
            // each parameter after splitting the query.
            decodedUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Returning true tells the WebView the load is handled, so a bridge url is never loaded as
        // a page.
        if (bridgeRef != null && bridgeRef.get() != null && decodedUrl.startsWith(bridgeRef.get().getBridgeName())) {
            bridgeRef.get().dispatch(url);
            return true;
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // The framework calls this request-based overload from API 24 on and the String overload
        // below that, so the lower branch only defers to the default.
        if (Build.VERSION.SDK_INT >= 24) {
            String url = request.getUrl().toString();
            String decodedUrl = url;
            try {
                decodedUrl = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (bridgeRef != null && bridgeRef.get() != null && decodedUrl.startsWith(bridgeRef.get().getBridgeName())) {
                bridgeRef.get().dispatch(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, request);
        } else {
            return super.shouldOverrideUrlLoading(webView, request);
        }
    }
}
