/*
 * Gives OkHttp a new cookie list for each request, built from the upload params and scoped to the
 * request's host: the token under the name held in sid, then userId and did when set. Nothing is
 * kept from responses.
 */
package com.kwai.logger.utils;

import android.text.TextUtils;

import com.kwai.logger.upload.UploadParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

final class UploadCookieJar implements CookieJar {

  final UploadParams params;

  UploadCookieJar(UploadParams params) {
    this.params = params;
  }

  @Override
  public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

  }

  @Override
  public List<Cookie> loadForRequest(HttpUrl url) {

    String cookieDomain = url.host();

    String sid = params.sid;
    String token = params.token;
    String uid = params.uid;
    String did = params.did;

    List<Cookie> cookies = new ArrayList<>();

    if (!TextUtils.isEmpty(token)) {
      // The sid value is the cookie name and the token its value, e.g. sid "s" and token "t" give
      // s=t.
      Cookie cookie = new Cookie.Builder().domain(cookieDomain).name(sid).value(token).build();
      cookies.add(cookie);
    }

    if (!TextUtils.isEmpty(uid)) {
      Cookie userIdCookie = new Cookie.Builder().domain(cookieDomain).name("userId").value(uid).build();
      cookies.add(userIdCookie);
    }

    if (!TextUtils.isEmpty(did)) {
      Cookie didCookie = new Cookie.Builder().domain(cookieDomain).name("did").value(did).build();
      cookies.add(didCookie);
    }

    // With every field empty the list is empty and no cookies are sent.
    return cookies;
  }
}
