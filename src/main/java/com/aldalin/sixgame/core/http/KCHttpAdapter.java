/*
 * Sends blocking GET and form POST requests through OkHttp clients from MyOkHttpClient. Each
 * method gets a client for the URL and header pairs, builds the request with a fixed User-Agent,
 * executes it on the calling thread and returns the Response, or null when execution throws.
 */
package com.aldalin.sixgame.core.http;

import android.text.TextUtils;
import android.util.Pair;

import app.log.Logger;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class KCHttpAdapter {

    private final static String HEADER_USER_AGENT = "User-Agent";

    private static OkHttpClient getHttpClient(String url, List<Pair<String, String>> headers) {
      return MyOkHttpClient.getInstance().getOkHttpClient(url, headers);
    }

    public static Response get(String url, List<Pair<String, String>> paramsList, List<Pair<String, String>> headers) {
        OkHttpClient client = getHttpClient(url, headers);

        // Each pair becomes a query parameter that the HttpUrl builder encodes, e.g. ("q","a b")
        // gives "?q=a%20b".
        HttpUrl.Builder build = HttpUrl.parse(url).newBuilder();
        for (Pair<String, String> pair : paramsList) {
            build.addQueryParameter(pair.first, pair.second);
        }
        // Removing before adding leaves exactly one User-Agent value on the request.
        Call call = client.newCall(new Request.Builder()
                .url(build.build())
                .removeHeader(HEADER_USER_AGENT)
                .addHeader(HEADER_USER_AGENT, getUserAgent())
                .build());
        // Failures are logged and turned into null, so callers must null-check and close a
        // returned Response.
        try {
            return call.execute();
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    public static Response post(String url, List<Pair<String, String>> paramsList, List<Pair<String, String>> headers) {
        OkHttpClient client = getHttpClient(url, headers);
        FormBody.Builder formBuilder = new FormBody.Builder(null);
        if (paramsList != null) {
            for (Pair<String, String> pair : paramsList) {
                // Pairs with an empty name or value are dropped from the form body.
                if (!TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second)) {
                    formBuilder.add(pair.first, pair.second);
                }
            }
        }
        FormBody body = formBuilder.build();
        Call call = client.newCall(new Request.Builder()
                .url(url)
                .removeHeader(HEADER_USER_AGENT)
                .addHeader(HEADER_USER_AGENT, getUserAgent())
                .post(body).build());
        try {
            return call.execute();
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
        return null;
    }

    private static String getUserAgent() {
        return "sixgame-an";
    }

}
