/*
 * Sets up HTTP for pay calls. It builds an OkHttp client from the parent's builder, called with
 * 15, and adds RequestInterceptor to it. It also supplies a Gson that reads PayResponse through
 * PayResponseDeserializer.
 */
package pay.network;

import app.pay.http.RetryingApiClient;

import sdk.gateway.pay.core.interceptor.RequestInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yxcorp.gateway.pay.response.PayResponse;

import io.reactivex.Scheduler;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class NetworkClient extends RetryingApiClient {
    private static OkHttpClient client;

    public OkHttpClient getClient() {
        // The client lives in a static field, so every NetworkClient returns the first client
        // built here.
        if (client == null) {
            client = super.createClientBuilder(15).addInterceptor(new RequestInterceptor()).build();
        }
        return client;
    }

    public NetworkClient(Scheduler scheduler) {
        super(scheduler, 0);
    }

    @Override
    protected Interceptor createInterceptor() {
        return null;
    }

    /**
     * A new Gson is built on every call.
     */
    public Gson getGson() {
        return new GsonBuilder().registerTypeAdapter(PayResponse.class, new PayResponseDeserializer()).create();
    }
}
