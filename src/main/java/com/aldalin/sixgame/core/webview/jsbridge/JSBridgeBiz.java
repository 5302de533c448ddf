/*
 * Parses bridge request URLs: the host names the action and the query holds the parameters.
 */
package com.aldalin.sixgame.core.webview.jsbridge;

import android.net.Uri;
import android.text.TextUtils;

import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class JSBridgeBiz {

  /***
   * 根据url获取js动作对象
   * @param url
   * @return
   */
  public static String getActionFromJSRequestUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return JSBridgeConst.EMPTY_STR;
    }
    Uri uri = null;
    try {
      uri = Uri.parse(url);
    } catch (Exception e) {
      Logger.logError(e);
    }

    return null != uri ? uri.getHost() : JSBridgeConst.EMPTY_STR;
  }

  /***
   * 获取参数
   * @param url
   * @return
   */
  public static Map<String, String> getParamsFromJSRequestUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }

    Uri uri = null;
    try {
      uri = Uri.parse(url);
    } catch (Exception e) {
      Logger.logError(e);
    }
    if (null == uri) {
      return null;
    }

    // Splitting the encoded query first and decoding each key and value afterwards keeps an
    // encoded & or = inside a value from breaking the pairs.
    String query = uri.getEncodedQuery();
    // Returns null, not an empty map, when the url or the query is empty.
    if (TextUtils.isEmpty(query)) {
      return null;
    }

    String[] strs = query.split("&");
    if (strs == null || strs.length <= 0) {
      return null;
    }

    Map<String, String> result = new HashMap<>();
    for (int i = 0; i < strs.length; i++) {
      String tmp = strs[i];
      if (TextUtils.isEmpty(tmp)) {
        continue;
      }

      // Only the first = splits the pair, so a=b=c gives key a and value b=c. Parts without = are
      // skipped, and a repeated key keeps its last value.
      String[] keys = strs[i].split("=", 2);

      if (null == keys || keys.length != 2) {
        continue;
      }

      result.put(Uri.decode(keys[0]), Uri.decode(keys[1]));

    }
    return result;
  }
}
