package com.kwai.kanas.js;

import com.google.gson.JsonElement;

/**
 * A task event sent from a page's script.
 */
public class JsTask extends JsParams {
    public String action;
    public int taskType;
    public int status;
    public int operationType;
    public String sessionId;
    public JsonElement elementParams;
    public JsonElement content;
}
