package com.kwai.logger.http;

import com.google.gson.Gson;

/**
 * The log SDK's shared Gson.
 */
public final class GsonProvider {
    public static final Gson GSON = new Gson();

    private GsonProvider() {
    }
}
