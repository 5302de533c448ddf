// Stand-in for the maker's pay SDK network layer (app.pay.http.interceptor), which is not in the
// tree: sets the headers of the app's pay config (getHeaders, then addDefaultHeaders) on each
// request.
package app.pay.http.interceptor;

import app.pay.http.RequestHooks;

import com.yxcorp.gateway.pay.api.PayManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultHeaderInterceptor implements Interceptor {
    private final RequestHooks.HeaderHook params =
            PayManager.getInstance().getPayRetrofitConfig().createRetrofitConfigParams();

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(apply(params, chain.request()));
    }

    public static Request apply(RequestHooks.HeaderHook params, Request request) {
        Map<String, String> headers = new HashMap<>(params.getHeaders());
        params.addDefaultHeaders(headers);
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }
}
