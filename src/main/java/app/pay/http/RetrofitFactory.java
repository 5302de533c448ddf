/*
 * Builds Retrofit services for the pay API and keeps the process-wide AppInfoProvider.
 * createService reads the Gson instance, scheduler and OkHttpClient from the client, so the client
 * passed in must also be a NetworkClient. The singleton starts with no provider, so setAppInfo
 * must run before getAppContext, or that call throws NullPointerException.
 */
package app.pay.http;

import android.content.Context;

import pay.network.NetworkClient;
import app.pay.http.factory.ResponseFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {
    private AppInfoProvider appInfo;

    public static RetrofitFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * RxClientFactory is registered before the RxJava2 factory. It takes Observable return types,
     * adapts them through the RxJava2 factory that follows it, and adds the client's retry logic
     * to the result.
     */
    public static <T> T createService(RetryingApiClient client, Class<T> clazz) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(((NetworkClient) client).getGson()))
                .addConverterFactory(new ResponseFactory())
                .addCallAdapterFactory(new RxClientFactory(client))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(((NetworkClient) client).getScheduler()))
                .baseUrl("https://pay.example/")
                .client(((NetworkClient) client).getClient());

        return retrofitBuilder.build().create(clazz);
    }

    RetrofitFactory(HeaderParams params) {
    }

    /**
     * The holder idiom creates INSTANCE on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        private static final RetrofitFactory INSTANCE = new RetrofitFactory(null);
    }

    public AppInfoProvider getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoProvider appInfo) {
        this.appInfo = appInfo;
    }

    public Context getAppContext() {
        return appInfo.getContext();
    }
}
