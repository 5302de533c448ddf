/*
 * Fetches the body of a URL with a blocking HTTP GET and hands it to an OnProxyResult callback.
 * The callback gets an empty string instead for an empty URL, a status other than 200 or 301, a
 * redirect loop or any exception. The public onRequest starts a fresh visited set, and the private
 * overload follows 301 responses by calling itself with the Location header, so one set spans a
 * whole redirect chain. The callback runs on the calling thread before onRequest returns.
 */
package com.kwai.allin.ad.base;

import android.text.TextUtils;

import com.kwai.allin.ad.OnHttpProxy;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class HttpUtil implements OnHttpProxy {
    private static final String TAG = "HttpUtil";

    private static final HttpUtil util = new HttpUtil();

    /**
     * Failures while closing are only printed, so the cleanup in the finally block cannot change
     * the outcome already sent to the callback.
     */
    private static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public HttpUtil getInstance() {
        return util;
    }

    @Override
    public void onRequest(String url, OnProxyResult result) {
        onRequest(url, result, new HashSet<String>());
    }

    private void onRequest(String url, OnProxyResult result, Set<String> visited) {
        if (TextUtils.isEmpty(url)) {
            result.onResult("");
            return;
        }
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            URL redirectUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) redirectUrl.openConnection();
            // Reads time out after 5 seconds and connects after 10; a timeout throws into the
            // catch, which reports an empty string.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            Log.d(TAG, "url:" + redirectUrl.toString());

            // 请求  获取状态码
            int code = conn.getResponseCode();
            if (code == 301) {
                String redirectStr = conn.getHeaderField("Location");
                // This stops a redirect that points back to itself or to any address already
                // visited in this chain.
                visited.add(url);
                // Example: A answers 301 to B, and B answers 301 to A; at B the set already holds
                // A and B, so A is rejected and the callback gets an empty string.
                if (redirectStr.equals(url) || visited.contains(redirectStr)) {
                    Log.e("requestImpl", "重定向问题：url和重定向url相同");
                    if (result != null) {
                        result.onResult("");
                    }
                    return;
                }
                // The nested call delivers the result itself, so this frame calls the callback no
                // further.
                onRequest(redirectStr, result, visited);
            } else if (code == 200) {
                in = conn.getInputStream();
                out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int len = -1;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                String html = out.toString();
                if (result != null) {
                    result.onResult(html);
                }
            } else {
                Log.w(TAG, code + " " + conn.getRequestMethod() + " "
                        + conn.getResponseMessage() + " ");
                if (result != null) {
                    result.onResult("");
                }
            }
        } catch (Exception e) {
            if (result != null) {
                result.onResult("");
            }
            e.printStackTrace();
            Log.e(TAG, "网络请求失败" + e.getMessage());
        } finally {
            close(in);
            close(out);
        }
    }
}
