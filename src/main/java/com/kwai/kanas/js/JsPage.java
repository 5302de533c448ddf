package com.kwai.kanas.js;

import com.google.gson.JsonElement;

/**
 * The page a script reports as current.
 */
public class JsPage extends JsParams {
    public String page;
    public int status;
    public JsonElement pageParams;
    public JsonElement content;
}
