/*
 * Hosts one WebView whose address and title come from the query parameters of the launching
 * intent's data URI; without a non-empty url the activity finishes. onCreate wires the helpers in
 * this package and lets subclasses register handlers before any page loads. With no network a
 * retry view replaces the page. A page's getWvCookie request stores its callback in callbackMap,
 * and a WebViewGetCookieEvent then answers that callback with the cookie fields as JSON.
 */
package com.aldalin.sixgame.core.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.core.webview.bridge.JsBridgeManager;
import com.aldalin.sixgame.core.webview.bridge.JsCallMessage;
import com.aldalin.sixgame.core.webview.event.WebViewGetCookieEvent;
import app.statusbar.StatusBarUtils;
import app.channel.ChannelManager;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class BaseWebViewActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Filled by parseIntent from the data URI's query parameters. title may be null, while url is
     * non-empty whenever parseIntent returned true.
     */
    protected String title,url;
    protected WebView webView;
    protected ProgressBar progressBar;
    private RelativeLayout titleBar;
    private ImageView backButton;
    TextView titleView;

    GlobalEmptyView emptyView;

    /**
     * Shared with RetryClickListener, which rechecks it before reloading.
     */
    boolean hasNetwork;

    protected JsBridgeManager jsBridge = new JsBridgeManager();

    /**
     * Maps a bridge action key to the page's callback name. GetCookieHandler writes entries and
     * onEvent reads them.
     */
    public HashMap<String, String> callbackMap = new HashMap<String, String>();

    final void loadUrl() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * The view is found once and reused. Its action button retries through RetryClickListener,
     * which hides the view again when the network is back.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = (GlobalEmptyView) findViewById(R.id.empty_view);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setState((short) 2);
        emptyView.setActionClickListener(new RetryClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the top back-stack fragment, looked up by the entry's name as its
        // tag. It stops there if that fragment is a BackPressHandler that reports handling the
        // press. Next comes WebView history, and only then is the activity finished.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry last = getSupportFragmentManager().getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
            String tag = last.getName();
            if (!TextUtils.isEmpty(tag)) {
                Fragment frg = fm.findFragmentByTag(tag);
                if (frg != null && frg instanceof BaseFragmentActivity.BackPressHandler) {
                    if (((BaseFragmentActivity.BackPressHandler) frg).handleBackPressed()) {
                        return;
                    }
                }
            }
        }

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_webview);

        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this,false);

        // Views are looked up only for a valid intent; otherwise the activity finishes before any
        // of them is touched.
        if (parseIntent(getIntent())) {
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            webView = (WebView) findViewById(R.id.web_view);
            titleBar = (RelativeLayout) findViewById(R.id.title_bar);
            backButton = (ImageView) findViewById(R.id.iv_left);
            titleView = (TextView) findViewById(R.id.title);
            backButton.setOnClickListener(this);

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);

            // Remote debugging of page contents is enabled only for debug channel builds and only
            // on API 19 and up, where this static method exists.
            if (ChannelManager.isDebugChannel()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }
            // Passing false clears only the in-memory cache and keeps cached files on disk.
            webView.clearCache(false);
            // The page client and the bridge share jsBridge. The adapter lets the bridge run
            // script and add interfaces on this activity's webView.
            webView.setWebViewClient(new ActivityWebViewClient(this, jsBridge));
            webView.setWebChromeClient(new ProgressChromeClient(this));
            jsBridge.setWebView(new JsBridgeAdapter(this));

            // Registered here for every subclass, before setupJsHandlers adds the subclass's own
            // actions.
            jsBridge.registerActionHandler("getWvCookie", new GetCookieHandler(this));

            setupJsHandlers();

            // Connectivity is checked once here; without it the retry view is shown instead of
            // loading.
            hasNetwork = CommonUtils.isNetworkAvailable(this);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if (hasNetwork) {
                loadUrl();
            } else {
                showEmptyView();
            }
        } else {
            finish();
            Logger.logError("BaseWebViewActivity", "intent has error");
            return;
        }

    }

    public abstract void setupJsHandlers();

    @Override
    public void onDestroy() {
        // The bridge is released first. The WebView is then detached from its parent, cleared,
        // pointed at about:blank and destroyed. Any exception is logged, and the field is still
        // set to null.
        super.onDestroy();
        jsBridge.release();
        if (webView != null) {
            try {
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }

                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl("about:blank");

                webView.freeMemory();
                webView.destroy();
            } catch (Exception e) {
                Logger.logError("BaseWebViewActivity", e.getMessage());
            }
            webView = null;
        }
    }

    /**
     * Runs on the main thread. Builds {result: 1, cookie: {...}} from the event's fields; a JSON
     * error is logged and the partly built object is still sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewGetCookieEvent cookie) {
        if (cookie != null) {
            JSONObject res = new JSONObject();
            try {
                res.put("result",1);
                JSONObject cookieJson = new JSONObject();
                cookieJson.put("userId",cookie.getUserId());
                cookieJson.put("passToken",cookie.getPassToken());
                cookieJson.put("did",cookie.getDid());
                cookieJson.put("soft_did",cookie.getSoftDid());
                cookieJson.put("appVer",cookie.getAppVer());
                cookieJson.put("platform",cookie.getPlatform());
                cookieJson.put("channel",cookie.getChannel());
                res.put("cookie",cookieJson);
            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }

            // Sends only if a page has asked through getWvCookie. The callback stays in
            // callbackMap after use, so each later event answers it again.
            if (callbackMap.get("WV.IPC.GetWebCookie") != null) {
                JsBridgeManager jsBridgeManager = jsBridge;
                JsCallMessage jsCallMsg = new JsCallMessage();
                jsCallMsg.setCallback(callbackMap.get("WV.IPC.GetWebCookie"));
                jsCallMsg.setData(res, JSONObject.class);
                jsBridgeManager.callJsFunc(jsCallMsg.build());
            }
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A reused instance reparses the intent and reloads in place. When the new intent has no
        // title, the title bar keeps its previous text until the page sets one.
        hasNetwork = CommonUtils.isNetworkAvailable(this);

        if (parseIntent(intent)) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if (hasNetwork) {
                loadUrl();
            } else {
                showEmptyView();
            }
        } else {
            finish();
            Logger.logError("BaseWebViewActivity", "intent has error");
        }
    }

    /**
     * Requires a data URI with a non-empty url parameter. getQueryParameter returns decoded
     * values, so an encoded address arrives in plain form.
     */
    protected boolean parseIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            title = data.getQueryParameter("title");

            try {
                url = data.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) { // url不能为空
                    return true;
                }
            } catch (Exception e) {
                Logger.logError("BaseWebViewActivity", e.getMessage());
            }
        }
        return false;
    }

    /**
     * Called on every page start, so each navigation sets the title bar and status bar from its
     * own URL. A URL for which parseQueryParams returns null leaves both as they were.
     */
    final void checkHideNavigationBar(String url) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("BaseWebViewActivity", "checkHideNavigationBar");
        }

        Map<String, String> params = ApiUtils.parseQueryParams(url);
        if (params == null) {
            return;
        }

        // A hidebar value parsed as non-zero, such as 1, hides the title bar; any other result
        // shows it.
        int hidebar = CommonUtils.parseIntSafe(params.get("hidebar"));
        if (titleBar != null) {
            if (hidebar != 0) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }
        }

        // A non-zero lightstatusbar leaves dark mode off, as onCreate sets it; otherwise dark mode
        // is turned on.
        int lightstatusbar = CommonUtils.parseIntSafe(params.get("lightstatusbar"));
        if (lightstatusbar != 0) {
            StatusBarUtils.setStatusBarDarkMode(this,false);
        }else{
            StatusBarUtils.setStatusBarDarkMode(this,true);
        }
    }
}
