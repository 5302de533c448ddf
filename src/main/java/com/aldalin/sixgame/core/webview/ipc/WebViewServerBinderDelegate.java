/*
 * Serves webview IPC on the host side. Client processes register callbacks through
 * setWebViewClientCallback, and notifyWebViewClient broadcasts an action and a data string to
 * every registered callback, dropping callbacks whose process has died. Incoming
 * notifyWebViewServer calls are queued on AsyncTaskManager as urgent tasks and dispatched by
 * action: the cookie request answers all clients with account and device details, the statistic
 * action records analytics, and any other action goes to each module delegate added through
 * addModuleBizDelegate. Because DELEGATE is one shared instance, its callback list and module list
 * are shared by everyone who uses it.
 */
package com.aldalin.sixgame.core.webview.ipc;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.kwai.chat.components.appbiz.release.V2ReleaseChannelManager;
import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.json.JsonUtil;
import app.log.Logger;
import com.kwai.chat.components.statistics.Statistics;
import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.core.account.MyAccountManager;
import com.aldalin.sixgame.core.mgr.DeviceIdManager;
import com.aldalin.sixgame.core.statistics.StatisticsData;
import com.aldalin.sixgame.core.statistics.StatisticsDataTypeEnum;
import com.aldalin.sixgame.core.webview.event.WebViewGetCookieEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 委托模式
 */
public class WebViewServerBinderDelegate extends WebViewServerBinder.ServerDelegate implements
    IBinder.DeathRecipient {

  final static String TAG = "WebViewSBinderDelegate";

  /**
   * Single shared instance, so registrations made on it are seen by every caller that goes through
   * DELEGATE.
   */
  final static WebViewServerBinderDelegate DELEGATE = new WebViewServerBinderDelegate();

  /**
   * Created lazily on the first addModuleBizDelegate call. It stays null until then, and
   * notifyWebViewServer checks for that before forwarding unknown actions.
   */
  private List<WebViewServerBinder.NoOpServerDelegate> mModuleBizDelegateList = null;

  /**
   * Guarded here by its own monitor. RemoteCallbackList also drops a callback by itself when the
   * owning process dies.
   */
  private final RemoteCallbackList<IWebViewClientCallback> mCallBackList = new RemoteCallbackList<>();

  private ConcurrentHashMap<String, String> mStashParams = new ConcurrentHashMap<String, String>(
      4);


  /**
   * Picks the analytics call by the type carried in the data. Compute types send the event id, map
   * and duration; count types send only the id; map types send the id and the map. A null object
   * or any other type records nothing.
   */
  private void statistic(StatisticsData data) {
    if (data != null) {
      if (StatisticsDataTypeEnum.isStatisticsCompute(data.getType())) {
        Statistics
            .onEventValue(data.getEventId(), data.getMapValue(),
                data.getDuration());
      } else if (StatisticsDataTypeEnum.isStatisticsCount(data.getType())) {
        Statistics.onEvent(data.getEventId());
      } else if (StatisticsDataTypeEnum.isStatisticsMap(data.getType())) {
        Statistics.onEvent(data.getEventId(), data.getMapValue());
      }
    }
  }

  @Override
  public void setWebViewClientCallback(IWebViewClientCallback callback) {
    Logger.logWarn(TAG, "setWebViewClientCallback. callback=" + callback + ", this=" + this);
    synchronized (mCallBackList) {
      mCallBackList.register(callback);
    }
    // Unlinking first keeps a callback registered twice from getting a second death link. Any
    // exception from unlinking is ignored so that linking still happens.
    try {
      callback.asBinder().unlinkToDeath(this, 0);
    } catch (Exception e) {
    }

    try {
      // If the client process is already dead, linking fails and only an error is logged.
      callback.asBinder().linkToDeath(this, 0);
    } catch (RemoteException e) {
      Logger.logError(TAG, "setWebViewClientCallback but process died.");
    }
  }


  @Override
  public void addModuleBizDelegate(WebViewServerBinder.NoOpServerDelegate bizDelegate) {
    if (mModuleBizDelegateList == null) {
      mModuleBizDelegateList = new ArrayList<>();
    }
    if (!mModuleBizDelegateList.contains(bizDelegate)) {
      mModuleBizDelegateList.add(bizDelegate);
    }
  }

  @Override
  public void binderDied() {
    Logger.logError(TAG, "webview client process died.!!!!!");
  }


  @Override
  public void notifyWebViewClient(String action, String data, String jsonValue) {
    // flag ends up true when there were no callbacks or at least one dead one, and only then is
    // the final log line written. jsonValue is used only as a label in the logs.
    boolean flag = false;
    int n = 0;
    ArrayList<IWebViewClientCallback> deadCallback = null;
    synchronized (mCallBackList) {
      // beginBroadcast takes a snapshot of the callbacks and must be paired with finishBroadcast
      // before another broadcast can start, so both calls stay inside the lock.
      n = mCallBackList.beginBroadcast();

      flag = (n == 0);

      for (int i = 0; i < n; i++) {
        IWebViewClientCallback callback = mCallBackList.getBroadcastItem(i);
        try {
          callback.notifyWebViewClient(action, data);
          Logger.logVerbose(TAG,
              StringUtils.nullToEmpty(jsonValue) + " notifyWebViewClient, cmd=" + action
                  + ", i=" + i + ", n=" + n);
        } catch (RemoteException e) {
          // A RemoteException marks the callback as dead. It is collected and unregistered after
          // finishBroadcast rather than during the loop, which keeps the snapshot intact.
          Logger.logError(StringUtils.nullToEmpty(jsonValue) + " notifyWebViewClient deadCallback i="
              + i);
          if (deadCallback == null) {
            deadCallback = new ArrayList<>();
          }
          deadCallback.add(callback);
        } catch (Exception e) {
          // Other failures are logged, but the callback stays registered.
          Logger.logError(TAG, e);
        }
      }
      mCallBackList.finishBroadcast();

      // unregister dead callback
      if (deadCallback != null) {
        flag = true;
        for (IWebViewClientCallback callback : deadCallback) {
          mCallBackList.unregister(callback);
        }
      }
    }

    if (flag) {
      Logger.logVerbose(TAG,
          StringUtils.nullToEmpty(jsonValue) + " notifyWebViewClient, by broadcast, cmd="
              + action);
    }
  }

  @Override
  public void notifyWebViewServer(String action, String data) {

    // Calls without an action are dropped before any task is queued.
    if (TextUtils.isEmpty(action)) {
      return;
    }

    // The work runs as an urgent task from AsyncTaskManager, so the caller returns before dispatch
    // and the cookie reply reaches clients later.
    AsyncTaskManager.postUrgentTask(() -> {
      Logger.logVerbose(TAG, "notifyWebViewServer, cmd=" + action + ", params=" + data);
      switch (action) {
        // The reply goes back to every client under the same action. It carries the user id, pass
        // token, both device ids, the app version name, the platform and the release channel as
        // JSON.
        case "WV.IPC.GetWebCookie":
          // 获取web页面的cookie
          notifyWebViewClient("WV.IPC.GetWebCookie",
              JsonUtil.toJson(new WebViewGetCookieEvent(
                  MyAccountManager.getInstance().getUserId(),
                  MyAccountManager.getInstance().getPassToken(),
                  DeviceIdManager.getHardDeviceId(),
                  DeviceIdManager.getSoftDeviceId(),
                  SystemUtils.getVersionName(AppContext.getContext()),
                  "android",
                  V2ReleaseChannelManager.getReleaseChannel())
              ),
              "WebViewGetCookieEvent");
          break;
        case "WV.IPC.Statistic":
          // statistic ignores a null result, so data that parses to null records nothing.
          statistic(JsonUtil.fromJson(data, StatisticsData.class));
          break;
        default:
          // Every module delegate sees each unknown action. If one delegate throws, the error is
          // logged and the remaining delegates still run.
          if (mModuleBizDelegateList != null) {
            for (WebViewServerBinder.NoOpServerDelegate bizDelegate : mModuleBizDelegateList) {
              try {
                bizDelegate.notifyWebViewServer(action, data);
              } catch (Exception e) {
                Logger.logError(TAG, "module biz e=" + e.getMessage());
              }
            }
          }

          break;
      }
    });
  }
}
