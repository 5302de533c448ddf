package com.kwai.kanas.js;

/**
 * What the script's callback receives: 1 on success, otherwise an error code and message.
 */
public class JsResult {
    public int result;
    public String error_msg;
}
