/*
 * Intercepts page navigations whose URL, after UTF-8 decoding, begins with the manager's bridge
 * scheme, and hands them to JSBridgeManager.handleJSRequestUrl instead of loading them. Every
 * other URL gets the default WebViewClient handling. The manager is held weakly, so once it is
 * collected every URL loads normally.
 */
package com.aldalin.sixgame.core.webview.jsbridge;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

/***
 * js 与 native 交互
 *
 */
public class JSBridgeWebViewClient extends WebViewClient {

  private WeakReference<JSBridgeManager> jsBridgeManager;

  public JSBridgeWebViewClient(JSBridgeManager jsBridgeManager) {
    super();
    this.jsBridgeManager = new WeakReference<>(jsBridgeManager);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {

    // Decoding is used only for the prefix test. If decoding fails, the raw url is compared
    // instead, and the handler always receives the raw url.
    String decodedUrl = url;
    try {
      decodedUrl = URLDecoder.decode(url, "UTF-8");
    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
      e.printStackTrace();
    }
    if (jsBridgeManager != null && jsBridgeManager.get() != null && decodedUrl
        .startsWith(jsBridgeManager.get().getJSBridgeScheme())) {
      jsBridgeManager.get().handleJSRequestUrl(url);
      return true;
    }

    return super.shouldOverrideUrlLoading(view, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // Below API N the request is not examined, and loading follows the default behaviour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      String url = request.getUrl().toString();
      String decodedUrl = url;
      try {
        decodedUrl = URLDecoder.decode(url, "UTF-8");
      } catch (UnsupportedEncodingException | IllegalArgumentException e) {
        e.printStackTrace();
      }

      if (jsBridgeManager != null && jsBridgeManager.get() != null && decodedUrl
          .startsWith(jsBridgeManager.get().getJSBridgeScheme())) {
        jsBridgeManager.get().handleJSRequestUrl(url);
        return true;
      }
      return super.shouldOverrideUrlLoading(view, request);
    } else {
      return super.shouldOverrideUrlLoading(view, request);
    }

  }
}
