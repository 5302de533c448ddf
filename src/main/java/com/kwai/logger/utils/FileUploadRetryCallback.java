/*
 * Callback for the first upload attempt, built by startUpload. When the upload calls execute(), it
 * either posts a retry to the worker handler after the configured delay, starting a fresh
 * Countdown of the configured retryCount, or, with retries off, reports TOKEN_INVALID to the
 * listener. Later attempts use RetryCountCallback, so only this first failure decides whether a
 * retry chain starts.
 */
package com.kwai.logger.utils;

import com.kwai.logger.BaseConfigurator;
import com.kwai.logger.upload.AbstractUploadCallback;
import com.kwai.logger.upload.Countdown;
import com.kwai.logger.upload.ErrorCallback;
import com.kwai.logger.upload.UploadParams;
import com.kwai.middleware.azeroth.async.WorkerHandler;

import app.log.Logger;

import java.util.concurrent.TimeUnit;

final class FileUploadRetryCallback extends AbstractUploadCallback {

  final boolean           retryEnabled;
  final String            fileName;
  final UploadParams      params;
  final String            fileExtend;
  final String            extraInfo;
  /**
   * Listener for the retry attempts and the final error; startUpload passes the same object as
   * toWrap.
   */
  final ErrorCallback     listener;

  FileUploadRetryCallback(ErrorCallback toWrap,
                          boolean retryEnabled,
                          String fileName,
                          UploadParams params,
                          String fileExtend,
                          String extraInfo,
                          ErrorCallback listener) {
    super(toWrap);

    this.retryEnabled = retryEnabled;
    this.fileName = fileName;
    this.params = params;
    this.fileExtend = fileExtend;
    this.extraInfo = extraInfo;
    this.listener = listener;
  }

  @Override
  public void execute() {
    if (retryEnabled) {
      Logger.logInfo("upload file " + fileName + " retry start.");
      // retryDelay is read as seconds, e.g. 3 becomes 3000 ms.
      long delay = TimeUnit.MILLISECONDS.convert(BaseConfigurator.getConfig().retryDelay, TimeUnit.SECONDS);
      WorkerHandler.getHandler().postDelayed(() ->
          UploadHelper.retryUpload(
              params,
              fileName,
              fileExtend,
              extraInfo,
              new Countdown(BaseConfigurator.getConfig().retryCount),
              listener
          ),
          delay);
    } else {
      Logger.logInfo("upload file " + fileName + " failed.");
      if (listener != null) {
        // The code is TOKEN_INVALID whatever made the upload fail.
        listener.onError(KwaiLogConstant.Error.TOKEN_INVALID.getErrCode(),
            KwaiLogConstant.Error.TOKEN_INVALID.getErrMsg());
      }
    }
  }
}
