/*
 * Reads values out of Gson JSON objects with a shared parser. getJsonElement turns a primitive
 * holding serialized JSON text into the parsed element. getString and getInt fall back to a
 * default when the key is missing or holds the wrong kind of value.
 */
package com.kwai.middleware.azeroth.preconditions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

/**
 * Json工具类
 *
 */
public class JsonUtil {
    public static final JsonParser PARSER = new JsonParser();

    public static JsonElement getJsonElement(JsonObject jsonObject, String key) {
        JsonElement jsonElement = null;
        if (jsonObject.has(key)) {
            jsonElement = jsonObject.get(key);
            // A JSON null is reported as Java null, the same as a missing key.
            if (jsonElement.isJsonNull()) {
                jsonElement = null;
            } else if (jsonElement instanceof JsonPrimitive) {
                try {
                    jsonElement = PARSER.parse(jsonElement.getAsString());
                } catch (JsonSyntaxException e) {
                }
            }
        }
        return jsonElement;
    }

    public static String getString(JsonObject jsonObject, String key, String defaultValue) {
        JsonElement element = jsonObject.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : defaultValue;
    }

    public static int getInt(JsonObject jsonObject, String key, int defaultValue) {
        JsonElement element = jsonObject.get(key);
        // Only numeric primitives count, so a string value "5" gives the default rather than 5.
        return element != null && element.isJsonPrimitive() && ((JsonPrimitive) element).isNumber() ? element.getAsInt() : defaultValue;
    }
}
