/*
 * Concrete web page activity that adds no JavaScript handlers beyond the base class's.
 */
package com.aldalin.sixgame.core.webview;

public class SimpleWebViewActivity extends BaseWebViewActivity {



    @Override
    public void setupJsHandlers() {

    }
}
