/*
 * Wraps one shared Gson instance so callers convert between objects and JSON text through static
 * calls.
 */
package app.json;

import com.google.gson.Gson;

public final class JsonUtil {
    static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
