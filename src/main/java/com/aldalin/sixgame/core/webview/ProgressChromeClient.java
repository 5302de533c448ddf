/*
 * Mirrors page load progress on the activity's progress bar. Values below 100 set and show the
 * bar, and 100 hides it. Nothing happens until onCreate has found the bar.
 */
package com.aldalin.sixgame.core.webview;

import android.view.View;
import android.webkit.WebView;

class ProgressChromeClient extends SixgameWebChromeClient {
  final BaseWebViewActivity activity;

  ProgressChromeClient(BaseWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    if (activity.progressBar == null) {
      return;
    }
    if (newProgress == 100) {
      activity.progressBar.setVisibility(View.GONE);
    } else {
      activity.progressBar.setProgress(newProgress);
      activity.progressBar.setVisibility(View.VISIBLE);
    }
    super.onProgressChanged(view, newProgress);
  }

}
