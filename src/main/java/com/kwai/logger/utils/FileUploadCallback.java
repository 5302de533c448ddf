/*
 * Interprets the asynchronous response of the multipart file upload. A network failure or any
 * non-2xx status calls the listener's execute(), which in the retry callbacks schedules another
 * attempt; a 2xx body is parsed as JSON and its "result" field picks onSuccess or onError.
 */
package com.kwai.logger.utils;

import com.kwai.logger.upload.AbstractUploadCallback;

import app.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class FileUploadCallback implements Callback {

  final AbstractUploadCallback listener;
  /**
   * The upload token from the earlier token request, handed to onSuccess.
   */
  final String                 uploadToken;

  FileUploadCallback(AbstractUploadCallback listener, String uploadToken) {
    this.listener = listener;
    this.uploadToken = uploadToken;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    Logger.logException(e);
    if (listener != null) {
      listener.execute();
    }
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    String body = response.body().string();
    Logger.logDebug("file upload response ----->" + body);
    if (response.isSuccessful()) {
      try {
        JSONObject result = new JSONObject(body);
        if (listener != null) {
          // A missing "result" reads as 0, so 0 and 1 both count as success; e.g.
          // {"result":5,"error_msg":"busy"} gives onError(5, "busy").
          int rs = result.optInt("result");
          if (rs > 1) {
            final String errMsg = result.optString("error_msg");
            listener.onError(rs, errMsg);
          } else {
            listener.onSuccess(uploadToken);
          }
        }
      } catch (JSONException e) {
        // A 2xx body that is not JSON is reported as -6 and does not lead to a retry.
        Logger.logException(e);
        if (listener != null) {
          listener.onError(-6, "server error");
        }
      }
    } else {
      if (response.code() == 401) {
        if (listener != null) {
          listener.execute();
        }
      } else {
        if (listener != null) {
          listener.execute();
        }
      }
    }
  }
}
