/*
 * Retry action for the activity's empty view. Each tap that reaches onAvoidFastDoubleClick
 * rechecks connectivity and, only when online, loads the url and hides the empty view; offline
 * taps leave the view showing.
 */
package com.aldalin.sixgame.core.webview;

import android.view.View;

import app.context.AppContext;
import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;
import app.ui.resids.CommonUtils;

class RetryClickListener extends AvoidFastDoubleClickViewOnClickListener {
  final BaseWebViewActivity activity;

  RetryClickListener(BaseWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAvoidFastDoubleClick(View v) {
    activity.hasNetwork = CommonUtils.isNetworkAvailable(AppContext.getContext());
    if (activity.hasNetwork) {
      activity.loadUrl();
      activity.emptyView.setVisibility(View.GONE);
    }
  }
}
