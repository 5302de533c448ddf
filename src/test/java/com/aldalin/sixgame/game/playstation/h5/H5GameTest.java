package com.aldalin.sixgame.game.playstation.h5;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.aldalin.sixgame.game.playstation.data.StartGameParams;
import com.aldalin.sixgame.game.playstation.event.PSGameStartEvent;
import com.aldalin.sixgame.game.playstation.view.BaseGameLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An H5 game opens its index.html from the game's folder with the room, game and start
 * config in the address; the page talks back through KSNative.notifyApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5GameTest {

    private static android.webkit.WebView systemWebView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = systemWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gamePageIsLoadedAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        // The game screens run in the game process, not the main one.
        AppContext.setDebug(false);
        String root = app.getFilesDir() + "/game2";
        StartGameParams params = new StartGameParams("2", "room2", "2", root, new String[]{"1", "2"}, 0, false, 1, 0, 1);
        H5GameX5WebViewActivity.start(new PSGameStartEvent(app, params, true, false, ""));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<H5GameX5WebViewActivity> controller = Robolectric.buildActivity(H5GameX5WebViewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        android.webkit.WebView webView = systemWebView(controller.get().findViewById(android.R.id.content));
        assertNotNull(webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file://" + root + "/index.html?roomId=room2&gameId=2&StartConfig="));

        // The page reports Ready through KSNative.notifyApp: the loading view goes.
        Object ksNative = shadowOf(webView).getJavascriptInterface("KSNative");
        ksNative.getClass().getMethod("notifyApp", String.class).invoke(ksNative, "Ready\u0001{}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View loading = null;
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof BaseGameLoadingView) {
                loading = content.getChildAt(i);
            }
        }
        assertNotNull(loading);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
