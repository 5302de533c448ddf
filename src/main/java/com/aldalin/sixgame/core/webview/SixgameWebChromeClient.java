/*
 * Chrome client that keeps page dialogs from waiting on the user. Prompts are cancelled, and
 * beforeunload and alerts are confirmed at once without a dialog. Only confirms with a message
 * reach the default handling. The geolocation callback is never invoked, and page console errors
 * and warnings go to the app log.
 */
package com.aldalin.sixgame.core.webview;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.log.Logger;

public class SixgameWebChromeClient extends WebChromeClient {

  // 不处理定位权限请求
  @Override
  public void onGeolocationPermissionsShowPrompt(String origin,
                                                 GeolocationPermissions.Callback callback) {
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    // Other console levels are not logged here; the super call's result is returned either way.
    if (consoleMessage != null) {
      switch (consoleMessage.messageLevel()) {
        case ERROR: {
          Logger.logError("SixgameWebChromeClient", consoleMessage.message());
          break;
        }
        case WARNING: {
          Logger.logWarn("SixgameWebChromeClient", consoleMessage.message());
          break;
        }
      }
    }
    return super.onConsoleMessage(consoleMessage);
  }

  @Override
  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                            JsPromptResult result) {
    // Cancelling makes the page's prompt() return null. Returning true tells the WebView the
    // prompt is handled, so no input dialog appears.
    result.cancel();
    return true;
  }

  @Override
  public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
    // Confirming lets the page unload without asking the user.
    result.confirm();
    return true;
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    // alert() returns immediately; the message is only logged, at verbose level.
    result.confirm();
    if (!TextUtils.isEmpty(message)) {
      Logger.logVerbose("SixgameWebChromeClient", "webView alert:" + message);
    }
    return true;
  }

  @Override
  public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    // An empty confirm message makes confirm() return false to the page without any dialog.
    if (TextUtils.isEmpty(message)) {
      result.cancel();
      return true;
    }
    // The WebView shows its own confirm dialog, so the user answers the page.
    return super.onJsConfirm(view, url, message, result);
  }
}
