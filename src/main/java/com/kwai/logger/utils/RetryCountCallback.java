/*
 * Callback for retry attempts, all sharing one Countdown. Each execute() decrements it; while the
 * result is zero or more, a new upload is posted after retryDelay seconds with the same counter,
 * otherwise the listener gets TOKEN_INVALID and a failure event is sent. onError and onSuccess
 * first run the superclass behaviour, then report an event whose retry count is total minus
 * remaining.
 */
package com.kwai.logger.utils;

import com.kwai.logger.BaseConfigurator;
import com.kwai.logger.internal.LogConstants.LogEventKey;
import com.kwai.logger.upload.AbstractUploadCallback;
import com.kwai.logger.upload.Countdown;
import com.kwai.logger.upload.ErrorCallback;
import com.kwai.logger.upload.UploadParams;
import com.kwai.middleware.azeroth.async.WorkerHandler;

import app.log.Logger;

import java.util.concurrent.TimeUnit;

final class RetryCountCallback extends AbstractUploadCallback {

  final String            fileName;
  /**
   * Shared by every attempt in one chain and never reset, so the count only goes down.
   */
  final Countdown         retryCounter;
  final UploadParams      params;
  final String            fileExtend;
  final String            extraInfo;
  final ErrorCallback     listener;

  RetryCountCallback(ErrorCallback toWrap,
                     String fileName,
                     Countdown retryCounter,
                     UploadParams params,
                     String fileExtend,
                     String extraInfo,
                     ErrorCallback listener) {
    super(toWrap);

    this.fileName = fileName;
    this.retryCounter = retryCounter;
    this.params = params;
    this.fileExtend = fileExtend;
    this.extraInfo = extraInfo;
    this.listener = listener;
  }

  @Override
  public void onError(int errorCode, String errMsg) {
    super.onError(errorCode, errMsg);
    // params.extraInfo fills the serverLinkIp field; e.g. a total of 3 with 1 remaining reports 2
    // retries.
    UploadHelper.reportEvent(LogEventKey.OBIWAN_DID_UPLOAD_FAILED.getEventKey(),
        params.taskId, params.extraInfo, retryCounter.getTotal() - retryCounter.getRemaining());
  }

  @Override
  public void onSuccess(String uploadToken) {
    super.onSuccess(uploadToken);
    UploadHelper.reportEvent(LogEventKey.OBIWAN_DID_UPLOAD_SUCCEED.getEventKey(),
        params.taskId, params.extraInfo, retryCounter.getTotal() - retryCounter.getRemaining());
  }

  @Override
  public void execute() {
    // Logs the count before it is decremented.
    Logger.logInfo("upload file " + fileName + " retry count down:" + retryCounter.getRemaining());
    if (retryCounter.decrementRemaining() >= 0) {
      long delay = TimeUnit.MILLISECONDS.convert(BaseConfigurator.getConfig().retryDelay, TimeUnit.SECONDS);
      WorkerHandler.getHandler().postDelayed(() -> {
        UploadHelper.retryUpload(
            params,
            fileName,
            fileExtend,
            extraInfo,
            retryCounter,
            listener
        );
      },
          delay);
    } else {
      Logger.logInfo("upload file " + fileName + " failed.");
      if (listener != null) {
        listener.onError(KwaiLogConstant.Error.TOKEN_INVALID.getErrCode(),
            KwaiLogConstant.Error.TOKEN_INVALID.getErrMsg());
      }
      // Running out of retries sends this failure event along with the listener error.
      UploadHelper.reportEvent(LogEventKey.OBIWAN_DID_UPLOAD_FAILED.getEventKey(),
          params.taskId, params.extraInfo, retryCounter.getTotal() - retryCounter.getRemaining());
    }
  }
}
