/*
 * Callback for the X5 engine setup in the webview process: it logs each stage and, when view init
 * finishes, marks X5WebviewManager initialised whether or not the X5 core was used.
 */
package com.aldalin.sixgame.appinit;

import app.log.Logger;

import com.aldalin.sixgame.core.x5.X5WebviewManager;
import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback {
  X5InitCallback(AppInitManager appInitManager) {

  }

  @Override
  public void onCoreInitFinished() {
    Logger.logWarn("onCoreInitFinished");
  }

  @Override
  public void onViewInitFinished(boolean isX5Core) {
    Logger.logWarn("onViewInitFinished isX5Core=" + isX5Core);
    X5WebviewManager.getInstance().setInitialized(true);
  }
}
