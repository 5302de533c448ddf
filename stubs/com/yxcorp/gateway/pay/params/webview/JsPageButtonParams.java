// Stand-in for the maker's pay SDK (com.yxcorp.gateway.pay): a button the pay web page asks for.
package com.yxcorp.gateway.pay.params.webview;

public class JsPageButtonParams {
    public String mText;
    public String mTextColor;
}
