/*
 * Callback for the X5 engine setup in the web game process; it logs both stages and marks
 * X5WebviewManager initialised once view init finishes, for either value of isX5Core.
 */
package com.aldalin.sixgame.appinit;

import app.log.Logger;

import com.aldalin.sixgame.core.x5.X5WebviewManager;
import com.tencent.smtt.sdk.QbSdk;

class X5InitFallbackCallback implements QbSdk.PreInitCallback {
  X5InitFallbackCallback(AppInitManager appInitManager) {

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
