/*
 * Each foreground change is handled on a short task that first calls
 * AppInitManager.flushStatistics, so the statistics reporter is registered before the duration
 * event is sent.
 */
package com.aldalin.sixgame.appinit;

import app.task.AsyncTaskManager;

import com.kwai.chat.components.statistics.Statistics;
import com.aldalin.sixgame.core.base.ForegroundMonitor;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

import java.util.HashMap;

/**
 * 前后台变化时上报时长，并切换 link 自动登录
 */
class AppStateListener implements ForegroundMonitor.ForegroundListener {
  final AppInitManager initManager;

  AppStateListener(AppInitManager initManager) {
    this.initManager = initManager;
  }


  @Override
  public void onForegroundChanged(boolean foreground, long foregroundInMills) {
    boolean onBackground = !foreground;
    // Whole seconds by integer division: 1,500 ms gives 1, while 999 ms gives 0 and no duration
    // event is sent.
    long second = foregroundInMills / 1000;
    AsyncTaskManager.postShortTask(() -> {
      initManager.flushStatistics();
      if (second > 0) {
        HashMap<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(second));
        Statistics.onEventValue("APP_DURATION", params, (int) second);
      }
      // Auto-login follows the state: true when coming to the foreground, false when going to the
      // background.
      KwaiLinkClientManager.getInstance().setAutoLogin(!onBackground);
    });

  }
}
