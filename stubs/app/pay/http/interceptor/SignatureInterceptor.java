// Stand-in for the maker's pay SDK network layer (app.pay.http.interceptor), which is not in the
// tree: hands each request, its URL params and the user's token to the app's pay config
// (recordRequest) and adds the signature params it returns to the URL.
package app.pay.http.interceptor;

import app.pay.http.RequestHooks;

import com.yxcorp.gateway.pay.api.PayManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignatureInterceptor implements Interceptor {
    private final RequestHooks.HeaderHook params;

    public SignatureInterceptor(RequestHooks.HeaderHook params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(apply(params, chain.request()));
    }

    public static Request apply(RequestHooks.HeaderHook params, Request request) {
        Map<String, String> urlParams = new HashMap<>();
        for (String name : request.url().queryParameterNames()) {
            urlParams.put(name, request.url().queryParameter(name));
        }
        Map<String, String> signature = new HashMap<>();
        params.recordRequest(request, urlParams, signature, PayManager.getInstance().getUserToken());
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> param : signature.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return request.newBuilder().url(url.build()).build();
    }
}
