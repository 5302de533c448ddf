package com.aldalin.sixgame.core.webview;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import app.context.AppContext;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.webview.bridge.JsBridgeManager;
import com.aldalin.sixgame.core.webview.bridge.JsBridgeWebViewClient;
import com.aldalin.sixgame.core.webview.ipc.WebViewIpcClient;
import com.aldalin.sixgame.core.webview.jsbridge.JSBridgeBiz;
import com.aldalin.sixgame.core.webview.jsbridge.JSBridgeManager;
import com.aldalin.sixgame.core.webview.jsbridge.JSBridgeWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An in-app web page opened by its gotoweb address shows its title and loads its url; the
 * page's jsbridge://getWvCookie call is answered to the page's callback once the main process
 * replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageBridgeTest {

    @Test
    public void pageLoadsAndCookieCallAnswersCallback() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        // Web pages run in the :webview process, not the main one.
        AppContext.setDebug(false);
        Intent intent = new Intent(app, SimpleWebViewActivity.class)
                .setData(Uri.parse("sixgame_internal://gotoweb/common?title=Help&url="
                        + Uri.encode("http://127.0.0.1:8080/help")));
        SimpleWebViewActivity activity = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();

        assertEquals("Help", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("http://127.0.0.1:8080/help", shadowWebView.getLastLoadedUrl());

        boolean handled = shadowWebView.getWebViewClient()
                .shouldOverrideUrlLoading(webView, "jsbridge://getWvCookie?callback=onCookie");
        assertTrue(handled);

        WebViewIpcClient.getInstance().notifyWebViewClient("WV.IPC.GetWebCookie",
                "{\"userId\":\"42\",\"passToken\":\"pt\",\"did\":\"d1\",\"appVer\":\"1.0\",\"platform\":\"android\",\"channel\":\"test\"}");
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowWebView.getLastEvaluatedJavascript();
        assertNotNull(js);
        assertTrue(js, js.contains("onCookie"));
        assertTrue(js, js.contains("42"));

        // A page link that is no bridge call, with a bare '%', is left to the WebView to load.
        assertFalse(shadowWebView.getWebViewClient()
                .shouldOverrideUrlLoading(webView, "http://127.0.0.1:8080/help?off=50%"));
    }

    @Test
    public void bridgeParamKeepsEncodedAmpersand() {
        Application app = RuntimeEnvironment.getApplication();
        String call = "jsbridge://share?text=" + Uri.encode("Tom & Jerry") + "&callback=onShare";
        List<String> received = new ArrayList<>();

        JsBridgeManager bridge = new JsBridgeManager();
        bridge.registerActionHandler("share", received::add);
        assertTrue(new JsBridgeWebViewClient(bridge).shouldOverrideUrlLoading(new WebView(app), call));
        assertEquals("Tom & Jerry", ApiUtils.parseQueryParams(received.get(0)).get("text"));

        JSBridgeManager oldBridge = new JSBridgeManager();
        oldBridge.registerJSCallFunc("share", received::add);
        assertTrue(new JSBridgeWebViewClient(oldBridge).shouldOverrideUrlLoading(new WebView(app), call));
        assertEquals("Tom & Jerry", JSBridgeBiz.getParamsFromJSRequestUrl(received.get(1)).get("text"));
    }
}
