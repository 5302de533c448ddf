package com.kwai.chat.components.router;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.kwai.chat.components.router.common.DefaultRootUriHandler;
import com.kwai.chat.components.router.core.RootUriHandler;
import com.kwai.chat.components.router.core.UriHandleCompleteListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A plain Application: the router is set up here the way the start path sets it up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyRouterTest {
    private Application app;
    private DefaultRootUriHandler handler;
    private int errorCode;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        handler = new DefaultRootUriHandler(app, "sixgame_internal", "default");
        handler.setGlobalUriHandleCompleteListener(new UriHandleCompleteListener() {
            @Override
            public void onSuccess(Uri uri) {
            }

            @Override
            public void onError(Uri uri, int code) {
                errorCode = code;
            }
        });
        MyRouter.init(handler);
        MyRouter.lazyInit();
    }

    @Test
    public void webLinkOpensTheWebPageWithTheLinkAsData() {
        assertTrue(Router.navigate(app, "sixgame_internal://gotoweb/common?title=Rules&url=http%3A%2F%2Fh%2Fr"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.aldalin.sixgame.core.webview.SimpleWebViewActivity", started.getComponent().getClassName());
        assertEquals("http://h/r", started.getData().getQueryParameter("url"));
    }

    @Test
    public void pageLinkOpensTheArena() {
        assertTrue(RouterUtils.route(app, "sixgame_internal://gotopage/gamearena"));
        assertEquals("com.aldalin.sixgame.game.activity.GameArenaActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownLinkStartsNothingAndReportsNotFound() {
        assertFalse(MyRouter.startUri(app, "sixgame_internal://gotoweb/nowhere"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(UriHandleCompleteListener.CODE_NOT_FOUND, errorCode);
    }

    // Two threads route at startup: the second one must wait while the first loads the tables,
    // not go on with a half-filled registry. The test holds the registry, so the load stalls.
    @Test
    public void aSecondCallerWaitsWhileTheTablesLoad() throws Exception {
        RootUriHandler fresh = new DefaultRootUriHandler(app, "sixgame_internal", "default");
        Field registryField = RootUriHandler.class.getDeclaredField("mRegistry");
        registryField.setAccessible(true);
        Thread loader = new Thread(fresh::lazyInit);
        Thread second = new Thread(fresh::lazyInit);
        synchronized (registryField.get(fresh)) {
            loader.start();
            while (loader.getState() != Thread.State.BLOCKED) {
                Thread.sleep(5);
            }
            second.start();
            second.join(500);
            assertTrue(second.isAlive());
        }
        loader.join();
        second.join();
        assertTrue(fresh.startUri(app, Uri.parse("sixgame_internal://gotopage/gamearena")));
    }
}
