/*
 * Hosts a single web page screen: callers launch it with a title and URL through the static
 * startActivity, and onCreate or onNewIntent reads those extras, shows the title and loads the
 * URL. On each page start, parameters that JSBridgeBiz pulls from the URL toggle the title bar,
 * the status-bar spacer and the status-bar dark mode. On page finish, the document title replaces
 * the intent title when it is non-empty. A JSBridgeManager is bound to the WebView through a small
 * adapter and is destroyed with the WebView in onDestroy. Back presses go first to the top
 * back-stack fragment, then to WebView history, then finish the screen.
 */
package com.aldalin.sixgame.core.webview;

import app.ui.resids.CommonUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwai.chat.components.appbiz.ScreenCompat;
import com.kwai.chat.components.appbiz.release.V2ReleaseChannelManager;
import com.kwai.chat.components.appbiz.statusbar.StatusBarManager;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.core.R;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.webview.jsbridge.JSBridgeBiz;
import com.aldalin.sixgame.core.webview.jsbridge.JSBridgeManager;

import java.util.Map;

/**
 * 浏览器基类
 */
public class SixgameWebViewActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Shown with the current percentage while a page loads, and hidden once progress reaches 100.
     */
    protected ProgressBar progressBar;

    private TextView mTitle;

    /**
     * Spacer sized to the status bar so content sits below it when translucent status is enabled.
     */
    private View mTopHeadView;

    protected WebView mWebView;

    protected String mUrl;

    /**
     * Title from the launching intent; it may be overwritten by the page's own title when loading
     * finishes.
     */
    protected String mOwnerTitle;

    private RelativeLayout mTitleBar;

    private ImageView mLeftBtn;

    /**
     * 是否有网络
     */
    private boolean mHasNetwork;

    //------------------------jsbridge-------------------------------

    private JSBridgeManager mJSBridgeManager = new JSBridgeManager();
    //---------------------------------------------------------------

    private static final String TAG = "SixgameWebViewActivity";

    /**
     * Extra keys shared by startActivity and processIntent; both sides must use the same strings.
     */
    private static final String EXTRA_TITLE = "title";

    private static final String EXTRA_WEBVIEW_URL = "webviewUrl";

    /**
     * 是否隐藏上家的导航栏
     *
     * @param url
     */
    private void checkHideNavigationBar(String url) {

        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "checkHideNavigationBar");
        }

        //webview使用业务层的navigation bar
        Map<String, String> params = JSBridgeBiz.getParamsFromJSRequestUrl(url);
        // With no parameters, the bar and status-bar mode keep whatever state the previous page
        // left.
        if (params == null) {
            return;
        }

        // Any non-zero value hides the bar and the spacer, e.g. hidebar=1 gives GONE. A parsed 0
        // shows the bar again and lets updateTopHead restore the spacer.
        int hideBar = CommonUtils.parseIntSafe(params.get("hidebar"));

        if (mTitleBar != null) {
            if (hideBar != 0) {
                mTitleBar.setVisibility(View.GONE);
                updateTopHead(false);
            } else {
                mTitleBar.setVisibility(View.VISIBLE);
                updateTopHead(true);
            }
        }

        // A non-zero value passes false to setStatusBarDarkMode; anything else passes true, the
        // same default onCreate sets.
        int lightstatusbar = CommonUtils.parseIntSafe(params.get("lightstatusbar"));
        if (lightstatusbar != 0) {
            //浅色模式
            StatusBarManager.setStatusBarDarkMode(this, false);
        } else {
            StatusBarManager.setStatusBarDarkMode(this, true);
        }
    }

    private SixgameWebChromeClient getWebChromeClient() {
        return new SixgameWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Copied to a local and null-checked, so progress callbacks do nothing if the bar
                // was never found.
                ProgressBar pb = progressBar;
                if (pb == null) {
                    return;
                }

                // For example, 40 sets the bar to 40 and shows it, while 100 hides it without
                // updating the value.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setProgress(newProgress);
                    pb.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
    }

    /**
     * Runs checkHideNavigationBar for every navigation, so each loaded URL can choose its own bar
     * layout.
     */
    private SixgameWebViewClient getWebViewClient() {
        return new SixgameWebViewClient(mJSBridgeManager) {

            @Override
            public void onPageFinished(WebView webView, String url) {
                // An empty document title leaves the intent title from updateTitleBar in place.
                if (!TextUtils.isEmpty(webView.getTitle())) {
                    mTitle.setText(webView.getTitle());
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                checkHideNavigationBar(url);
                super.onPageStarted(webView, url, bitmap);
            }

        };
    }

    @Override
    protected int getBgColor() {
        return getResources().getColor(R.color.white);
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView = (WebView) findViewById(R.id.web_view);
        // Assigned before showTopHead, which resizes this view.
        mTopHeadView = findViewById(R.id.top_head);
        showTopHead();
        mTitleBar = (RelativeLayout) findViewById(R.id.title_bar);
        mLeftBtn = (ImageView) findViewById(R.id.iv_left);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.getPaint().setFakeBoldText(true);
        mLeftBtn.setOnClickListener(this);
    }

    /**
     * Must run after initView, because it configures the WebView that initView looked up.
     */
    private void initWebView() {
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setSupportZoom(true);// 为true当view自身缩放
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);// 将图片调整到适合webview的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);// 缩放到屏幕的大小

        int version = Build.VERSION.SDK_INT;

        // Remote debugging of web contents is enabled only on debug release channels.
        if (V2ReleaseChannelManager.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // With false, only the in-memory cache is cleared and disk cache files are kept.
        mWebView.clearCache(false);

        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(getWebChromeClient());

        // The adapter forwards the bridge's injection and script calls to this activity's WebView.
        mJSBridgeManager.setWebView(new JSBridgeManager.IWebView() {
            @Override
            public void addJavascriptInterface(Object object, String name) {
                mWebView.addJavascriptInterface(object, name);
            }

            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                mWebView.evaluateJavascript(script, resultCallback);
            }
        });
    }

    private void loadPage() {
        // A null or empty URL loads nothing, so the WebView keeps its current page.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    private void showTopHead() {
        if (StatusBarManager.enableTranslucentStatus()) {
            mTopHeadView.setVisibility(View.VISIBLE);
            // Full screen width and exactly the status-bar height; when translucent status is off,
            // the view keeps its layout defaults.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenCompat.getScreenWidth(),
                    SystemUtils.getStatusBarHeight(this));
            mTopHeadView.setLayoutParams(layoutParams);
        }
    }

    public static void startActivity(Context context, String title, String webviewUrl) {
        Intent intent = new Intent(context, SixgameWebViewActivity.class);
        // A non-Activity context has no task to join, so NEW_TASK is required. CLEAR_TOP clears
        // any activities above an existing instance in that task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_WEBVIEW_URL, webviewUrl);
        context.startActivity(intent);
    }

    /**
     * Without network, or with no intent title, the current title text is left unchanged.
     */
    private void updateTitleBar() {
        //有网络时先用intent中的title
        if (mHasNetwork && !TextUtils.isEmpty(mOwnerTitle)) {
            mTitle.setText(mOwnerTitle);
        }
    }

    private void updateTopHead(boolean isVisible) {
        // The spacer is visible only when translucent status is on and the caller asks for it;
        // otherwise it is GONE.
        if (StatusBarManager.enableTranslucentStatus() && isVisible) {
            mTopHeadView.setVisibility(View.VISIBLE);
        } else {
            mTopHeadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        // The top back-stack entry's name is used as a fragment tag. If that fragment implements
        // the listener and returns true, the back press is consumed.
        if (manager.getBackStackEntryCount() > 0) {
            String tag = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();
            if (!TextUtils.isEmpty(tag)) {
                Fragment fragment = manager.findFragmentByTag(tag);

                if (fragment != null && fragment instanceof BaseFragmentActivity.BackKeyPressedListener) {
                    if (((BackKeyPressedListener) fragment).onBackKeyPressed()) {
                        return;
                    }
                }
            }
        }

        if (mWebView.canGoBack()) {
            // 返回前一个页面
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The left title-bar icon behaves exactly like the system back key.
        if (v.getId() == R.id.iv_left) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before initView looks up views, and the WebView must be configured
        // before processIntent and loadPage use it.
        setContentView(R.layout.activity_webview);
        StatusBarManager.setTranslucentStatusOnEnable(this);
        StatusBarManager.setStatusBarDarkMode(this, true);
        initView();
        initWebView();
        // Network state is sampled once per intent; it only decides whether the intent title is
        // shown.
        mHasNetwork = CommonUtils.isNetworkAvailable(this);

        processIntent(getIntent());
        updateTitleBar();
        loadPage();
    }

    @Override
    public void onDestroy() {
        // The bridge is released before the WebView it wraps is taken apart.
        super.onDestroy();

        // 清理掉JSBridge的引用
        mJSBridgeManager.destroy();

        //清理掉WebView
        if (mWebView != null) {
            // Teardown errors are only logged, and the field is nulled in either case.
            try {
                // The WebView is detached from its parent before it is destroyed.
                if (mWebView.getParent() != null) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.clearHistory();
                mWebView.clearCache(true);
                mWebView.loadUrl("about:blank");
                mWebView.freeMemory();
                mWebView.destroy();
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
            }
            mWebView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Repeats the URL and title steps from onCreate for the new intent, replacing the current
        // page; view and WebView setup are not repeated.
        mHasNetwork = CommonUtils.isNetworkAvailable(this);

        processIntent(intent);
        updateTitleBar();
        loadPage();
    }

    protected void processIntent(Intent intent) {
        // A null intent keeps the previous values. Missing extras yield null, which updateTitleBar
        // and loadPage skip.
        if (intent != null) {
            mUrl = intent.getStringExtra(EXTRA_WEBVIEW_URL);
            mOwnerTitle = intent.getStringExtra(EXTRA_TITLE);
        }
    }
}
