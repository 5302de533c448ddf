package com.aldalin.sixgame.core.webview.bridge;

import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * Builds the script that answers a page's bridge call: the page's callback name applied to one
 * value, e.g. cb({"result":1}) or cb(120).
 */
public class JsCallMessage {
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    private String callback;
    private TypedCallbackValue<?> data;

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public <T> void setData(T value, Class<T> valueType) {
        this.data = new TypedCallbackValue<>(value, valueType);
    }

    /**
     * Strings are quoted for JavaScript; other values are written as they print. A callback that is
     * no identifier or dotted path of them builds no script ("").
     */
    public String build() {
        if (callback == null || !CALLBACK_NAME.matcher(callback).matches()) {
            return "";
        }
        String arg = "";
        if (data != null && data.value != null) {
            arg = data.valueType == String.class ? JSONObject.quote((String) data.value) : String.valueOf(data.value);
        }
        return callback + "(" + arg + ")";
    }
}
