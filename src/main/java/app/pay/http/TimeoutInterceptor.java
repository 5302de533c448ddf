/*
 * Reads per-request timeouts in milliseconds from the readTimeout, writeTimeout and
 * connectionTimeout headers. It passes each parsed value to the chain's matching timeout method
 * and strips those headers before the request proceeds.
 */
package app.pay.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    public TimeoutInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder builder = request.headers().newBuilder();

        String readTimeout = request.header("readTimeout");
        // A value such as " 5000 " is trimmed and parsed as 5000. A non-numeric value throws
        // NumberFormatException, which is swallowed.
        if (!TextUtils.isEmpty(readTimeout)) {
            try {
                chain.withReadTimeout(Integer.valueOf(readTimeout.trim()), TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                //ignore
            }
            // Removed whether or not parsing succeeded, so the control header is never sent with
            // the request.
            builder.removeAll("readTimeout");
        }

        String writeTimeout = request.header("writeTimeout");
        if (!TextUtils.isEmpty(writeTimeout)) {
            try {
                chain.withWriteTimeout(Integer.valueOf(writeTimeout.trim()), TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                //ignore
            }
            builder.removeAll("writeTimeout");
        }

        String connectTimeout = request.header("connectionTimeout");
        if (!TextUtils.isEmpty(connectTimeout)) {
            try {
                chain.withConnectTimeout(Integer.valueOf(connectTimeout.trim()), TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                //ignore
            }
            builder.removeAll("connectionTimeout");
        }

        // The forwarded request is a copy with the edited headers, and the original request object
        // stays unchanged.
        return chain.proceed(request.newBuilder().headers(builder.build()).build());
    }
}
