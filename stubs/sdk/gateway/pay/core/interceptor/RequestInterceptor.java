// Stand-in for the maker's pay SDK core (sdk.gateway.pay.core), which is not in the tree: puts the
// pay SDK's own headers, device params and signature (pay.network.RequestConfigurer) on each
// request, the same way the app's pay config is applied.
package sdk.gateway.pay.core.interceptor;

import app.pay.http.interceptor.DefaultHeaderInterceptor;
import app.pay.http.interceptor.ParamInterceptor;
import app.pay.http.interceptor.SignatureInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import pay.network.RequestConfigurer;

public class RequestInterceptor implements Interceptor {
    private final RequestConfigurer params = new RequestConfigurer();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = DefaultHeaderInterceptor.apply(params, chain.request());
        request = ParamInterceptor.apply(params, request);
        return chain.proceed(SignatureInterceptor.apply(params, request));
    }
}
