package com.kwai.kanas.js;

import com.google.gson.JsonElement;

/**
 * An element a script reports as shown.
 */
public class JsElement extends JsParams {
    public String action;
    public JsonElement elementParams;
    public JsonElement content;
}
