/*
 * Holds the result code, message and error URL read from a server reply; a code of 1 means
 * success.
 */
package com.aldalin.sixgame.core.http;

import org.json.JSONObject;

public class HttpErrorInfo {

  public int resultCode = -10000;
  public String errorMsg;
  public String errorUrl;

  public HttpErrorInfo(int resultCode, String errorMsg) {
    this.resultCode = resultCode;
    this.errorMsg = errorMsg;
  }

  public HttpErrorInfo() {
  }

  public HttpErrorInfo(JSONObject jsonObject) {
    if (jsonObject != null) {
      // A missing or non-numeric "result" keeps -10000; optString yields an empty string for
      // absent keys.
      this.resultCode = jsonObject.optInt("result", -10000);
      this.errorMsg = jsonObject.optString("error_msg");
      this.errorUrl = jsonObject.optString("error_url");
    }
  }

  public boolean isSuccessCode() {
    return resultCode == 1;
  }
}
