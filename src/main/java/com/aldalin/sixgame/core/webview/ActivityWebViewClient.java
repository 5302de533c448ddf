/*
 * Ties page-load events to the hosting activity. Each page start re-checks the URL for title-bar
 * and status-bar flags, and each finished page with a non-empty document title replaces the title
 * bar text.
 */
package com.aldalin.sixgame.core.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.aldalin.sixgame.core.webview.bridge.JsBridgeManager;

class ActivityWebViewClient extends BridgeWebViewClient {
  final BaseWebViewActivity activity;

  ActivityWebViewClient(BaseWebViewActivity activity, JsBridgeManager bridgeManager) {
    super(bridgeManager);
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // An empty page title keeps whatever text the title bar already shows, such as the intent's
    // title.
    if (!TextUtils.isEmpty(view.getTitle())) {
      activity.titleView.setText(view.getTitle());
    }
    super.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    activity.checkHideNavigationBar(url);
    super.onPageStarted(view, url, favicon);
  }
}
