package app.pay.http;

import android.content.Context;

import pay.network.NetworkClient;
import app.pay.http.factory.ResponseFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {
    private AppInfoProvider appInfo;

    public static RetrofitFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The client must also be a NetworkClient, or these casts throw ClassCastException.
     * RxClientFactory is listed before RxJava2CallAdapterFactory, which it delegates to through
     * nextCallAdapter.
     */
    public static <T> T createService(RetryingApiClient client, Class<T> clazz) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .a(retrofit2.a.b.k.a())
                .a(retrofit2.a.a.a_2.a(((NetworkClient) client).getGson()))
                .a(new ResponseFactory())
                .a(new RxClientFactory(client))
                .a(RxJava2CallAdapterFactory.createWithScheduler(((NetworkClient) client).getScheduler()))
                .baseUrl("https://pay.example/")
                .a(((NetworkClient) client).getClient());

        return retrofitBuilder.build().create(clazz);
    }

    RetrofitFactory(RetrofitParams params) {
    }

    private static final class SingletonHolder {
        /**
         * Class initialization runs once, so every getInstance caller gets this same instance.
         */
        private static final RetrofitFactory INSTANCE = new RetrofitFactory(null);
    }

    public AppInfoProvider getAppInfo() {
        return appInfo;
    }

    public Context getAppContext() {
        return appInfo.getContext();
    }
}
