package com.aldalin.sixgame.core.webview;

import android.view.View;

import app.context.AppContext;
import lib.game.base.app.platform.view.BaseClickListener;
import app.ui.resids.CommonUtils;

class RetryClickListener extends BaseClickListener {
  final BaseWebViewActivity activity;

  RetryClickListener(BaseWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onViewClick(View v) {
    activity.hasNetwork = CommonUtils.isNetworkAvailable(AppContext.getContext());
    if (activity.hasNetwork) {
      activity.loadUrl();
      activity.emptyView.setVisibility(View.GONE);
    }
  }
}
