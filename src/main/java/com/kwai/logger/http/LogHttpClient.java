package com.kwai.logger.http;

import com.google.gson.reflect.TypeToken;
import com.kwai.logger.model.ResultWrapper;
import com.kwai.middleware.azeroth.function.Provider;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Talks to the log server: opens upload tasks and checks them. Each call is one form POST whose
 * JSON answer is a ResultWrapper; a non-zero result code fails the call.
 */
public final class LogHttpClient {

    private static final LogHttpClient INSTANCE = new LogHttpClient();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private volatile String apiHost;
    private volatile String appKey;
    private volatile Provider<Boolean> debugProvider;

    public static LogHttpClient getInstance() {
        return INSTANCE;
    }

    public void init(String apiHost, String appKey, Provider<Boolean> debugProvider) {
        this.apiHost = apiHost;
        this.appKey = appKey;
        this.debugProvider = debugProvider;
    }

    /**
     * Opens an upload task for the user's logs.
     */
    public Observable<ResultWrapper<LogPrepareResponse>> prepareUpload(String uid, String pushUrl,
            String serverUrl) {
        RequestBody body = new FormBody.Builder()
                .add("uid", nonNull(uid))
                .add("pushUrl", nonNull(pushUrl))
                .add("serverUrl", nonNull(serverUrl))
                .build();
        return call("/rest/log/sdk/task/prepare", body,
                TypeToken.getParameterized(ResultWrapper.class, LogPrepareResponse.class).getType());
    }

    /**
     * Asks whether the task may start for this device; the data is true when it may.
     */
    public Observable<ResultWrapper<Boolean>> startCheck(String taskId, String did) {
        RequestBody body = new FormBody.Builder()
                .add("taskId", nonNull(taskId))
                .add("did", nonNull(did))
                .build();
        return call("/rest/log/sdk/task/check", body,
                TypeToken.getParameterized(ResultWrapper.class, Boolean.class).getType());
    }

    private <T> Observable<ResultWrapper<T>> call(final String path, final RequestBody body,
            final Type type) {
        return Observable.fromCallable(() -> {
            String host = apiHost;
            if (host == null) {
                throw new IOException("log client not initialized");
            }
            Request request = new Request.Builder()
                    .url(host + path + "?appKey=" + nonNull(appKey)
                            + "&debug=" + (debugProvider != null && Boolean.TRUE.equals(debugProvider.get())))
                    .post(body)
                    .build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                if (!response.isSuccessful() || responseBody == null) {
                    throw new IOException("HTTP " + response.code());
                }
                ResultWrapper<T> result = GsonProvider.GSON.fromJson(responseBody.string(), type);
                if (result == null || result.getCode() != 0 || result.getData() == null) {
                    throw new IOException("log server refused: "
                            + (result == null ? "empty answer" : result.getMessage()));
                }
                return result;
            }
        }).subscribeOn(Schedulers.io());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
