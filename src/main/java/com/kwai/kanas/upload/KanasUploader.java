package com.kwai.kanas.upload;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.kwai.kanas.debug.DebugLoggerConfig;
import com.kwai.kanas.upload.response.UploadResponse;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends batches of Kanas records to the log server. Each failure moves to the next host; a debug
 * config from the QR logger sends everything to its host until it expires.
 */
public class KanasUploader {

    private static final KanasUploader INSTANCE = new KanasUploader();
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String PATH = "/rest/kanas/log/collect";

    volatile boolean retryEnabled = true;
    private volatile int failureCount;
    private volatile DebugLoggerConfig debugConfig;
    private volatile long debugUntilMs;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static KanasUploader getInstance() {
        return INSTANCE;
    }

    /**
     * Sends all records to the config's host for the config's duration in seconds.
     */
    public void refreshDebugConfig(DebugLoggerConfig config) {
        debugConfig = config;
        debugUntilMs = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(config.duration);
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    /**
     * Posts the records (each one JSON object) as one JSON array. Returns true when the server
     * took them.
     */
    public boolean upload(List<String> hosts, List<byte[]> records, UploadObserver observer) {
        UploadCallback callback = new UploadSuccessCallback(this, observer);
        String url = baseUrl(hosts);
        if (url == null) {
            callback.onFailure(new IOException("no log host"));
            return false;
        }
        StringBuilder body = new StringBuilder("[");
        for (int i = 0; i < records.size(); i++) {
            if (i > 0) {
                body.append(',');
            }
            body.append(new String(records.get(i), Charset.forName("UTF-8")));
        }
        body.append(']');
        Request request = new Request.Builder()
                .url(url + PATH)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                callback.onFailure(new IOException("HTTP " + response.code()));
                return false;
            }
            UploadResponse result = GSON.fromJson(responseBody.string(), UploadResponse.class);
            callback.onSuccess(result != null ? result : new UploadResponse());
            return true;
        } catch (IOException | JsonParseException | IllegalArgumentException e) {
            callback.onFailure(e);
            return false;
        }
    }

    private String baseUrl(List<String> hosts) {
        DebugLoggerConfig debug = debugConfig;
        String host;
        if (debug != null && debug.host != null && System.currentTimeMillis() < debugUntilMs) {
            host = debug.host;
        } else if (hosts == null || hosts.isEmpty()) {
            return null;
        } else {
            host = hosts.get(failureCount % hosts.size());
        }
        return host.contains("://") ? host : "https://" + host;
    }

    /**
     * Result of one upload; a success resets the host rotation.
     */
    public class UploadCallback {
        public void onSuccess(Object o) {
            failureCount = 0;
        }

        public void onFailure(Throwable e) {
            failureCount++;
        }
    }
}
