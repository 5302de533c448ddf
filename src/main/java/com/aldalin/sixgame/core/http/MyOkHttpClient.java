/*
 * Provides one shared OkHttpClient that attaches device, locale, version, model and channel
 * cookies to every request. Extra name/value pairs can be added as cookies either through a
 * per-URL map, whose entries an event listener clears when a call to that URL ends or fails, or
 * through a derived client whose cookie jar adds them for one exact URL. URLs are matched by their
 * text before the first "?".
 */
package com.aldalin.sixgame.core.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebSettings;

import com.kwai.chat.components.appbiz.release.V2ReleaseChannelManager;
import app.context.AppContext;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.common2.DeviceIds;
import com.aldalin.sixgame.core.utils.BizUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class MyOkHttpClient {

    private final OkHttpClient mOkHttpClient;
    private final MyCookieJar mMyCookieJar;
    /**
     * Keyed by URL text without its query; read under its own lock by loadForRequest and cleared
     * by removeCookie.
     */
    private Map<String, List<Pair<String, String>>> mUrlCookiesMap = new HashMap<>();

    private static Cookie getCookie(String domain, String name, String value) {
        Cookie.Builder builder = new Cookie.Builder();
        return builder.domain(domain).name(name).value(value).build();
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static MyOkHttpClient sInstance = new MyOkHttpClient();

    private MyOkHttpClient() {
        mMyCookieJar = new MyCookieJar();
        mOkHttpClient = new OkHttpClient.Builder()
            .cookieJar(mMyCookieJar)
            .eventListener(new EventListener() {
              @Override
              public void callFailed(Call call, IOException ioe) {
                if (call != null && call.request() != null && call.request().url() != null) {
                  removeCookie(call.request().url());
                }
              }

              @Override
              public void callEnd(Call call) {
                if (call != null && call.request() != null && call.request().url() != null) {
                  removeCookie(call.request().url());
                }
              }
            })
            .build();
    }


    public static final MyOkHttpClient getInstance() {
        return sInstance;
    }

  private void removeCookie(HttpUrl url) {
    if (url != null) {
      String path_url = url.toString().split("\\?")[0];
      if (!TextUtils.isEmpty(path_url)) {
        synchronized (mUrlCookiesMap) {
          mUrlCookiesMap.remove(path_url);
        }
      }
    }
  }

  public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public String getUserAgent() {
        String userAgent;
        try {
            userAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if ((c > 31 && c < 127)) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }


  /**
   * newBuilder shares the base client's connection pool and dispatcher and only swaps the cookie
   * jar. The header pairs are sent as cookies, and only when the request URL without its query
   * equals url exactly, so a url given with a query string never matches.
   */
  public OkHttpClient getOkHttpClient(String url, List<Pair<String, String>> headers) {
    if (url != null && headers != null) {
      final String pathUrl = url;
      // Copied so later changes to the caller's list do not alter this client's cookies.
      final List<Pair<String, String>> pairList = new ArrayList<>(headers);
      return mOkHttpClient.newBuilder().cookieJar(new CookieJar() {
        // Server cookies are not stored.
        @Override
        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
          List<Cookie> cookies = mMyCookieJar.loadForRequest(httpUrl);
          if (pathUrl.equals(httpUrl.toString().split("\\?")[0])) {
            for (Pair<String, String> pair : pairList) {
              cookies.add(getCookie(httpUrl.host(), pair.first, pair.second));
            }
          }
          return cookies;
        }
      }).build();
    }
    return mOkHttpClient;
  }

    private class MyCookieJar implements CookieJar {

      private MyCookieJar() {
      }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            // Each cookie uses the request host as its domain.
            cookies.add(getCookie(url.host(), "did", DeviceIds.getSoftDid()));
            cookies.add(getCookie(url.host(), "language", Locale.getDefault().toString()));
            cookies.add(getCookie(url.host(), "appver", SystemUtils.getVersionName(AppContext.getContext())));
            cookies.add(getCookie(url.host(), "mod", BizUtils.getUTF8EncodeContent(Build.MODEL)));
            cookies.add(getCookie(url.host(), "c", V2ReleaseChannelManager.getReleaseChannel()));
          String path_url = url.toString().split("\\?")[0];
          List<Pair<String, String>> pairList = null;
          // Shares the lock with removeCookie so reads and removals of the map do not overlap.
          synchronized (mUrlCookiesMap) {
            if (mUrlCookiesMap != null && !mUrlCookiesMap.isEmpty()
                && mUrlCookiesMap.get(path_url) != null) {
              pairList = mUrlCookiesMap.get(path_url);
            }
          }
          if (pairList != null && !pairList.isEmpty()) {
            for (Pair<String, String> pair : pairList) {
              cookies.add(getCookie(url.host(), pair.first, pair.second));
            }
          }
            return cookies;
        }
    }
}
