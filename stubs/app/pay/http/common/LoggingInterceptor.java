// Stand-in for the maker's pay SDK network layer (app.pay.http.common), which is not in the tree:
// logs each request's method and URL to android.util.Log, then passes it on.
package app.pay.http.common;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("LoggingInterceptor", request.method() + " " + request.url());
        return chain.proceed(request);
    }
}
