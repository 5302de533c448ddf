/*
 * Wraps a JSON reply from the server and exposes its result code, message and success flag through
 * an HttpErrorInfo. The object can be built from parsed JSON or from raw text; null, empty or
 * unparseable input leaves the default info, whose code is -10000.
 */
package com.aldalin.sixgame.core.http;

import android.text.TextUtils;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHttpResponse {

  public JSONObject responseObj;
  public HttpErrorInfo errorInfo = new HttpErrorInfo();

  public BaseHttpResponse(JSONObject responseObj) {
    if (responseObj != null) {
      this.errorInfo = new HttpErrorInfo(responseObj);
      this.responseObj = responseObj;
    }
  }

  public int getErrorCode() {
    if (errorInfo != null) {
      return errorInfo.resultCode;
    }
    // -10000 matches the default resultCode in HttpErrorInfo, so callers see the same code for
    // both cases.
    return -10000;
  }

  public String getErrorMsg() {
    if (errorInfo != null) {
      return errorInfo.errorMsg;
    }
    return "";
  }

  public boolean isSuccess() {
    return errorInfo != null && errorInfo.isSuccessCode();
  }


  /**
   * new JSONObject throws before assigning, so on malformed text responseObj stays null and
   * isSuccess is false.
   */
  public BaseHttpResponse(String response) {
    try {
      if (!TextUtils.isEmpty(response)) {
        this.responseObj = new JSONObject(response);
        this.errorInfo = new HttpErrorInfo(responseObj);
      }
    } catch (JSONException e) {
      Logger.logError(e);
    }
  }
}
