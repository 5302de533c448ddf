package com.kwai.kanas.js;

/**
 * Every call from a page's script names the callback that gets the result.
 */
public class JsParams {
    public String callback;
}
