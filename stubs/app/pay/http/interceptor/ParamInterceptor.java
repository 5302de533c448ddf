// Stand-in for the maker's pay SDK network layer (app.pay.http.interceptor), which is not in the
// tree: adds the device values of the app's pay config (addDeviceInfo) to each request's URL,
// where the request does not already carry them.
package app.pay.http.interceptor;

import app.pay.http.RequestHooks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {
    private final RequestHooks.HeaderHook params;

    public ParamInterceptor(RequestHooks.HeaderHook params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(apply(params, chain.request()));
    }

    public static Request apply(RequestHooks.HeaderHook params, Request request) {
        Map<String, String> deviceInfo = new HashMap<>();
        params.addDeviceInfo(deviceInfo);
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> param : deviceInfo.entrySet()) {
            if (request.url().queryParameter(param.getKey()) == null) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return request.newBuilder().url(url.build()).build();
    }
}
