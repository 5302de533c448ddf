package com.kwai.middleware.azeroth.configs;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads {"sdkName": {...}, ...} into SdkConfigResponse, keeping each SDK's config as JSON text.
 */
public class SdkConfigResponseAdapter implements JsonDeserializer<SdkConfigResponse> {

    @Override
    public SdkConfigResponse deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        SdkConfigResponse response = new SdkConfigResponse();
        if (json == null || !json.isJsonObject()) {
            return response;
        }
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            response.configs.put(entry.getKey(),
                    value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return response;
    }
}
