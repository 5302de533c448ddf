// Stand-in for the maker's pay SDK (com.yxcorp.gateway.pay): the pay web page screen. Only its
// web view is used by the app; nothing starts this screen here.
package com.yxcorp.gateway.pay.activity;

import android.app.Activity;
import android.webkit.WebView;

public class PayWebViewActivity extends Activity {
    public WebView mWebView;
}
