/*
 * Static logging and log-upload facade that must be set up through init() before any upload. Level
 * methods such as d, i, w and e, here or on a LogInfo from of(), fill a LogInfo and pass it to
 * LogPoet. An upload either fetches a task id or takes one from a dispatched task, then runs a
 * single LogFileUploadTransfer job on LogExecutors. The static mFuture lets only one job run at a
 * time. Upload results are posted to the main thread through mHanlder.
 */
package com.kwai.logger;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import app.log.Logger;
import com.kwai.components.MyLogConfig;
import com.kwai.logger.executor.LogExecutors;
import com.kwai.logger.http.LogTaskManager;
import com.kwai.logger.http.ObiwanApiService;
import com.kwai.logger.internal.LogDispatcher;
import com.kwai.logger.internal.LogPoet;
import com.kwai.logger.model.ObiwanConfig;
import com.kwai.logger.upload.LogFileUploadTransfer;
import com.kwai.logger.upload.UploadRequestParams;
import com.kwai.logger.utils.KwaiLogConstant;
import com.kwai.logger.utils.LogConfigUtils;
import app.ui.resids.CommonUtils;
import com.google.common.base.Preconditions;
import com.kwai.logger.utils.DeviceInfo;
import com.kwai.middleware.azeroth.Azeroth;

import java.util.Arrays;
import java.util.concurrent.Future;

import org.json.JSONException;

public final class KwaiLog {
  public static final String ACTION_UPLOAD_LOG = "uploadlog";
  public static final String ACTION_UPLOAD_USER_LOG = "upload_user_log";
  /**
   * These match the message codes in the handler below: 1 and 2 are ignored and 3 reports a
   * failure.
   */
  private static final int MSG_FAILURE = 0x3;
  private static final int MSG_PROCESS = 0x1;
  private static final int MSG_SUCCESS = 0x2;
  private static final String TAG = "KwaiLog";
  /**
   * 10 × 60 × 1000 = 600,000 ms; the throttle in uploadAction reads its interval from the config
   * instead.
   */
  private static final long UPLOAD_INTERVAL = 10 * 60 * 1000;
  /**
   * Holds the last submitted upload job; a job that is still running makes later uploads fail with
   * FREQUENCE_EXCEED.
   */
  private static volatile Future<?> mFuture;
  private static Handler mHanlder;
  private static Context sContext;
  private static KwaiLogConfig sKwaiLogConfig;
  /**
   * Starts at -1, so the first uploadAction passes the interval check for any configured interval
   * shorter than the current epoch time in milliseconds.
   */
  private static volatile long sLastUploadLogTime;
  private static MyLogConfig sLogConfig;

  static {
    mFuture = null;
    sLastUploadLogTime = -1;
    // Bound to the main looper, so posted callbacks and handled messages run on the UI thread.
    mHanlder = new Handler(Looper.getMainLooper()) {
      public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
          case 1:
          case 2:
            break;
          case 3:
            // For message code 3, obj must be a KwaiUploadListener and arg1 carries the error
            // code; the error message is passed as an empty string.
            KwaiUploadListener kwaiUploadListener = (KwaiUploadListener) message.obj;
            if (kwaiUploadListener != null) {
              kwaiUploadListener.onFailure(message.arg1, "");
              return;
            }
            break;
        }
      }
    };
  }

  private KwaiLog() {
  }

  private static void addLog(int level, String message, String tag) {
    addLog(level, message, tag, null);
  }

  private static boolean checkInited() {
    // Throws NullPointerException with this hint when init() has not stored a config and context;
    // otherwise always returns true.
    Preconditions.checkNotNull(sKwaiLogConfig, "please call init()");
    Preconditions.checkNotNull(sContext, "please call init()");
    return true;
  }

  public static void cleanLog() {
    // Passes a one-element array holding 0 to MyLog; which logs count as retained is decided
    // there.
    MyLog.cleanAllNonRetentionLogs(new int[] {
        0
    });
  }

  public static void d(String tag, String message) {
    // Levels used here: d is 2, i is 4, w is 8 and e is 16.
    addLog(2, message, tag, null);
  }

  public static void e(String tag, String message, Throwable cause) {
    addLog(16, message, tag, cause);
  }

  private static long getUploadInterval() {
    // Reads the interval from the config each time, so uploadAction's throttle follows whatever
    // the config returns.
    return sKwaiLogConfig.getUploadInterval();
  }

  public static void i(String tag, String message) {
    addLog(4, message, tag, null);
  }

  public static void init(@NonNull Context context, @NonNull KwaiLogConfig kwaiLogConfig) {
    Preconditions.checkNotNull(kwaiLogConfig, "config should not be null!");
    Preconditions.checkNotNull(context, "context should not be null!");

    Azeroth.get()
        .getUpgradeChecker()
        .register("obiwan", "2.0.7");

    // Routes tasks from BaseConfigurator into LogDispatcher's queue; the listener registered below
    // then turns each dispatched task into an upload.
    BaseConfigurator.init(LogDispatcher.get()::appendTask);

    // Only the application context is kept, so the static field does not hold an Activity.
    sContext = context.getApplicationContext();
    sKwaiLogConfig = kwaiLogConfig;
    LogPoet.init(sContext, sKwaiLogConfig);

    LogDispatcher.get().registerListener(task -> KwaiLog.uploadTask(task));

    sLogConfig = LogConfigUtils.create(kwaiLogConfig.getFileRootFolder(),
        kwaiLogConfig.getAppName(), kwaiLogConfig.getLogLevel())
        .build();

    // Creates the log root folder up front if it is missing; the mkdirs result is not checked.
    if (!sLogConfig.getLogFileRootFolder()
        .exists()) {
      sLogConfig.getLogFileRootFolder()
          .mkdirs();
    }
    // A second config is built from the same inputs and given to MyLog, with level 63, while
    // sLogConfig keeps the configured level.
    MyLogConfig myLogConfig = LogConfigUtils.create(kwaiLogConfig.getFileRootFolder(),
        kwaiLogConfig.getAppName(), kwaiLogConfig.getLogLevel())
        .build();
    myLogConfig.setLogLevel(63);
    // The 24L forces long arithmetic: 30 days gives 30 × 86,400,000 = 2,592,000,000 ms, which
    // would overflow an int.
    myLogConfig.setFileKeepPeriod(kwaiLogConfig.getMaxDay() * 24L * 3600 * 1000);
    myLogConfig.setMaxFileBlockCount(kwaiLogConfig.getFileBlockCount());
    myLogConfig.setFileBlockSize(kwaiLogConfig.getFileBlockSize());
    MyLog.init(myLogConfig);
    ObiwanApiService.get()
        .init(kwaiLogConfig.getKpn(), kwaiLogConfig.getSid(),
            () -> kwaiLogConfig.testEnv());
  }

  private static void listenerNetwork() {
    sContext.registerReceiver(new BroadcastReceiver() {
      public void onReceive(Context context, Intent intent) {
        // Does nothing unless the logger preference KEY_NEED_UPLOAD_LOG is non-zero, and retries
        // only while a network is available.
        if (CommonUtils.getLoggerIntPreference(sContext, "KEY_NEED_UPLOAD_LOG", 0) == 0) {
          return;
        }
        if (CommonUtils.isNetworkAvailable(context)) {
          retryUpload();
        }
      }
    }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
  }

  private static void notifyUploadFailure(KwaiUploadListener kwaiUploadListener, int errCode,
      String errMsg) {
    if (kwaiUploadListener == null) {
      return;
    }
    // A null listener drops the event; otherwise the callback is posted to the main thread, as in
    // the other notify helpers.
    mHanlder.post(() -> kwaiUploadListener.onFailure(errCode, errMsg));
  }

  private static void notifyUploadProcess(KwaiUploadListener kwaiUploadListener, long received,
      long total) {
    if (kwaiUploadListener == null) {
      return;
    }
    mHanlder.post(() -> kwaiUploadListener.onProgress(received, total));
  }

  private static void notifyUploadSuccess(KwaiUploadListener kwaiUploadListener) {
    if (kwaiUploadListener == null) {
      return;
    }
    mHanlder.post(kwaiUploadListener::onSuccess);
  }

  public static LogInfo of(@NonNull String bizName) {
    // Later level calls on this LogInfo keep the business name and overwrite its other fields on
    // every call.
    return new LogInfo().setBizName(bizName);
  }

  private static void retryUpload() {
    String string = CommonUtils.getLoggerStringPreference(sContext, "KEY_FAILED_UPLOAD_INFO", "");
    // Passes the configured uid itself, so uploadAction's uid check always passes; the stored
    // failure info becomes the upload's extraInfo.
    uploadAction(sKwaiLogConfig.getUid(), string);
  }

  @SuppressLint("CheckResult")
  public static void upload(@Nullable String extraInfo, KwaiUploadListener kwaiUploadListener) {
    // Requires init(). A task id is fetched first; if that fails the error is logged and the
    // listener gets a REQUEST_UPLOAD failure.
    LogTaskManager.prepareTaskId(sKwaiLogConfig.getDid(), sKwaiLogConfig.getUid(),
        sKwaiLogConfig.getToken())
        .subscribe(taskId -> {
          Logger.logDebug("prepare task success:" + taskId);
          // Continues with the private overload, which adds the single-job check and the
          // background transfer.
          upload(taskId, extraInfo, kwaiUploadListener);
        }, throwable -> {
          Logger.logError("prepare task id fail:", throwable);
          notifyUploadFailure(kwaiUploadListener, KwaiLogConstant.Error.REQUEST_UPLOAD.getErrCode(),
              KwaiLogConstant.Error.REQUEST_UPLOAD.getErrMsg());
        });
  }

  private static void uploadAction(String uid, String upload) {
    // Uploads requested for a uid other than the configured one are logged at error level and
    // dropped.
    if (!TextUtils.equals(uid, sKwaiLogConfig.getUid())) {
      e(TAG, " upload action with " + uid + "diverged from " + sKwaiLogConfig.getUid());
      return;
    }

    // Example: with a 600,000 ms interval, a call 599,000 ms after the last one is skipped and one
    // at 600,001 ms proceeds.
    if (System.currentTimeMillis() - sLastUploadLogTime > getUploadInterval()) {
      // The task id is empty here and the argument becomes extraInfo.
      upload("", upload, new KwaiUploadLogListener());
      // The time is stamped after submission, even if that upload was refused because another job
      // was running.
      sLastUploadLogTime = System.currentTimeMillis();
      e(TAG, " onUploadLog " + uid);
    } else {
      e(TAG, " onUploadLog but cancel ,upload time is litter then 30 min");
    }
  }

  private static void uploadTask(@NonNull ObiwanConfig.Task task) {
    d(TAG, "upload taks:" + task.taskId);
    // The dispatcher timer stays paused during the upload and restarts only on success or failure,
    // not on progress.
    LogDispatcher.get().pauseTimer();
    upload(task.taskId, task.extraInfo, new KwaiUploadLogListener() {
      @Override
      public void onFailure(int reason, String failedInfo) {
        super.onFailure(reason, failedInfo);
        LogDispatcher.get().startTimer();
      }

      @Override
      public void onSuccess() {
        super.onSuccess();
        LogDispatcher.get().startTimer();
      }
    });
  }

  public static void w(String tag, String message) {
    addLog(8, message, tag, null);
  }

  private static void addLog(int level, String message, String tag, Throwable cause) {
    LogInfo logInfo = new LogInfo();
    logInfo.mLevel = level;
    logInfo.mMessage = message;
    logInfo.mTag = tag;
    logInfo.mThrowable = cause;
    LogPoet.addLog(logInfo);
  }

  public static void e(String tag, String message) {
    addLog(16, message, tag, null);
  }

  private static synchronized void upload(String taskId, String extraInfo,
      KwaiUploadListener kwaiUploadListener) {
    // A job that is neither done nor cancelled blocks new uploads. The failure is reported
    // directly on the caller's thread, not posted through the handler.
    if (mFuture != null && !mFuture.isCancelled() && !mFuture.isDone()) {
      kwaiUploadListener.onFailure(KwaiLogConstant.Error.FREQUENCE_EXCEED.getErrCode(),
          KwaiLogConstant.Error.FREQUENCE_EXCEED.getErrMsg());
    } else {
      // Throws before any job is submitted when init() has not run.
      checkInited();
      // The upload runs on LogExecutors. Results are routed through the notify* helpers,
      // which post to the main thread and drop them when the outer listener is null.
      mFuture = LogExecutors.submit(new Runnable() {
        @NonNull
        private UploadRequestParams getUploadRequestParams() {
          UploadRequestParams uploadRequestParams = new UploadRequestParams();
          // Identity, token and folder come from the config at run time; OS, device model and app
          // version come from DeviceInfo.
          uploadRequestParams.mAppId = sKwaiLogConfig.getAppId();
          uploadRequestParams.mUid = sKwaiLogConfig.getUid();
          uploadRequestParams.mFileFolder = sKwaiLogConfig.getFileRootFolder();
          uploadRequestParams.mSid = sKwaiLogConfig.getSid();
          uploadRequestParams.mToken = sKwaiLogConfig.getToken();
          uploadRequestParams.mDid = sKwaiLogConfig.getDid();
          uploadRequestParams.mSys = DeviceInfo.getOsVersion();
          uploadRequestParams.mDeviceMod = DeviceInfo.getDeviceModel();
          uploadRequestParams.mAppVersion = DeviceInfo.getAppVersion(sContext);
          uploadRequestParams.mTaskId = taskId;
          uploadRequestParams.mExtraInfo = extraInfo;
          return uploadRequestParams;
        }

        public void run() {
          try {
            LogFileUploadTransfer.doUpload(sContext, getUploadRequestParams(),
                new KwaiUploadListener() {
                  public void onFailure(int errCode, String errMsg) {
                    KwaiLog.notifyUploadFailure(kwaiUploadListener, errCode, errMsg);
                  }

                  public void onProgress(long received, long total) {
                    KwaiLog.notifyUploadProcess(kwaiUploadListener, received, total);
                  }

                  public void onSuccess() {
                    KwaiLog.notifyUploadSuccess(kwaiUploadListener);
                  }
                });
          } catch (JSONException e) {
            // A JSONException while uploading is logged at error level (16) and reported to the
            // listener as a failed request.
            addLog(16, Arrays.toString(e.getStackTrace()), "updaload");
            KwaiLog.notifyUploadFailure(kwaiUploadListener,
                KwaiLogConstant.Error.REQUEST_UPLOAD.getErrCode(),
                KwaiLogConstant.Error.REQUEST_UPLOAD.getErrMsg());
          }
        }
      });
    }
  }

  private static void addLog(LogInfo logInfo) {
    LogPoet.addLog(logInfo);
  }

  public static void setForgroundState(boolean isForground) {
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public static class LogInfo {
    public String mBizName;
    public int mLevel;
    public String mMessage;
    public String mTag;
    public Throwable mThrowable;

    LogInfo() {
    }

    public void d(String tag, String message) {
      mLevel = 2;
      // Each level call resets the throwable and overwrites level, message and tag, so this same
      // instance carries only the latest entry to LogPoet.
      mThrowable = null;
      mMessage = message;
      mTag = tag;
      LogPoet.addLog(this);
    }

    public void e(String tag, String message) {
      // Same as the three-argument form with no cause.
      e(tag, message, null);
    }

    public void i(String tag, String message) {
      mLevel = 4;
      mThrowable = null;
      mMessage = message;
      mTag = tag;
      LogPoet.addLog(this);
    }

    LogInfo setBizName(String bizName) {
      mBizName = bizName;
      return this;
    }

    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      bundle.putInt("level", mLevel);
      bundle.putString("tag", mTag);
      bundle.putString("msg", mMessage);
      bundle.putString("log_business_name", mBizName);
      // The throwable is stored as Serializable under its own key and may be null.
      bundle.putSerializable("log_business_throwable", mThrowable);
      return bundle;
    }

    public void w(String tag, String message) {
      mLevel = 8;
      mThrowable = null;
      mMessage = message;
      mTag = tag;
      LogPoet.addLog(this);
    }

    public void e(String tag, String message, Throwable cause) {
      mLevel = 16;
      mMessage = message;
      mTag = tag;
      mThrowable = cause;
      LogPoet.addLog(this);
    }
  }
}
