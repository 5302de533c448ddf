package com.aldalin.sixgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.core.webview.SimpleWebViewActivity;
import com.aldalin.sixgame.game.fragment.GameHomeFragment;
import com.aldalin.sixgame.personal.ui.MyFragment;
import com.aldalin.sixgame.task.TaskFragment;
import com.aldalin.sixgame.view.BottomTabHost;
import com.aldalin.sixgame.view.UserProtocolDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started as a phone starts it (its Application, then the launcher or a link) against the
 * stand-in server: the main shell with its three tabs, the first-run consent, a
 * sixgame:// link (and the web page a link names), visitor login, the link to the
 * server and the sync when the link comes up. The app's singletons outlive one test, so these
 * tests share one class and one server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** A config the server sent at an earlier start, as the app saved it. */
    private static final String SAVED_CONFIG = "{\"data\":{}}";

    private static void startApp(boolean agreed) throws Exception {
        Map<String, Object> prefs = AppLauncher.standInPreferences(agreed);
        prefs.put("gameResultPageShare", SAVED_CONFIG);
        AppLauncher.seedPreferences(prefs);
        AppLauncher.startApplication();
    }

    private BottomTabHost launch(String start) throws Exception {
        startApp(true);
        controller = AppLauncher.launch(AppLauncher.intentFor(start));
        AppLauncher.idle(1500);
        BaseFragmentActivity activity = (BaseFragmentActivity) controller.get();
        Fragment main = activity.findFragmentByTag("MainFragment");
        assertNotNull(main);
        return main.getView().findViewById(R.id.bottom_host);
    }

    private Dialog firstRun() throws Exception {
        startApp(false);
        controller = AppLauncher.launch(AppLauncher.intentFor(null));
        AppLauncher.idle(500);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherShowsThreeTabs() throws Exception {
        BottomTabHost tabHost = launch(null);
        assertTrue(controller.get() instanceof SixGameMainActivity);
        assertTrue(tabHost.getFragment(0) instanceof GameHomeFragment);
        assertTrue(tabHost.getFragment(1) instanceof TaskFragment);
        assertTrue(tabHost.getFragment(2) instanceof MyFragment);
        assertEquals(0, ((ViewPager) tabHost.findViewById(R.id.tab_content)).getCurrentItem());
        // Each tab's animation writes its word in the app's font: drawn without that word, no ink.
        String[] words = {"Game", "Tasks", "Me"};
        for (int i = 0; i < words.length; i++) {
            LottieAnimationView icon = tabHost.getTabView(i).findViewById(R.id.icon_iv);
            assertTrue(words[i], ink(icon) > 0);
            TextDelegate withoutWord = new TextDelegate(icon);
            withoutWord.setText(words[i], "");
            icon.setTextDelegate(withoutWord);
            assertEquals(words[i], 0, ink(icon));
        }
    }

    /** Pixels of the view in another colour than its centre's background. */
    private static int ink(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int background = bitmap.getPixel(1, view.getHeight() / 2);
        int ink = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                ink += bitmap.getPixel(x, y) != background ? 1 : 0;
            }
        }
        return ink;
    }

    @Test
    public void linkOpensNamedTab() throws Exception {
        BottomTabHost tabHost = launch("sixgame://gototab?launchpage=tasktab");
        assertEquals(Uri.parse("sixgame://gototab?launchpage=tasktab"), controller.get().getIntent().getData());
        assertEquals(1, ((ViewPager) tabHost.findViewById(R.id.tab_content)).getCurrentItem());
    }

    @Test
    public void webLinkOpensTitledPage() throws Exception {
        launch("sixgame://gotoweb?url=http://127.0.0.1:8080/x&title=Help");
        Intent page = shadowOf(controller.get().getApplication()).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        Activity web = AppLauncher.launch(page).get();
        assertEquals("Help", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals("http://127.0.0.1:8080/x", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // A link naming the page's path goes on as it is, with its scheme only made the app's own.
        String url = "http://127.0.0.1:8080/sixgame/help";
        controller.newIntent(AppLauncher.intentFor("sixgame://gotoweb/common?title=Help&url=" + Uri.encode(url)));
        page = shadowOf(controller.get().getApplication()).getNextStartedActivity();
        web = AppLauncher.launch(page).get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void agreeingIsStored() throws Exception {
        Dialog dialog = firstRun();
        assertTrue(dialog instanceof UserProtocolDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_positive_dialog_user_protocol).performClick();
        AppLauncher.idle(300);

        assertFalse(dialog.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(controller.get())
                .getBoolean("pref_has_agree_user_protocol", false));
    }

    @Test
    public void decliningAsksAgain() throws Exception {
        Dialog dialog = firstRun();
        dialog.findViewById(R.id.tv_negative_dialog_user_protocol).performClick();
        AppLauncher.idle(300);

        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof SimpleDialog);
        assertTrue(second.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(controller.get())
                .getBoolean("pref_has_agree_user_protocol", false));
    }

    @Test
    public void firstStartLogsInAsVisitor() throws Exception {
        startApp(true);

        assertTrue(AppLauncher.idleUntil(() -> AccountManager.getInstance().isLoggedIn(), 15000));
        assertTrue(AccountManager.getInstance().isVisitor());
        long userId = AccountManager.getInstance().getUserId();
        assertTrue(userId > 0);
    }

    @Test
    public void visitorLoginFailingEveryRetryEndsInError() throws Exception {
        startApp(true);
        TestScheduler clock = new TestScheduler();
        Thread test = Thread.currentThread();
        // Only this thread's timers take the test clock; the running app's own keep theirs.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Thread.currentThread() == test ? clock : s);
        Constructor<?> retry = Class.forName("com.aldalin.sixgame.account.RetryWithDelay").getDeclaredConstructor(AccountManager.class);
        retry.setAccessible(true);
        TestObserver<Object> login = Observable.error(new Throwable()).retryWhen((Function) retry.newInstance(AccountManager.getInstance())).test();
        clock.advanceTimeBy(1, TimeUnit.HOURS);
        RxJavaPlugins.setComputationSchedulerHandler(null);
        login.assertError(Throwable.class);
    }

    @Test
    public void linkUpSyncsConfig() throws Exception {
        startApp(true);

        assertTrue(AppLauncher.idleUntil(() -> AccountManager.getInstance().isLoggedIn(), 15000));
        assertTrue(AppLauncher.idleUntil(() -> KwaiLinkClientManager.getInstance().isConnected(), 20000));
        assertTrue(AppLauncher.idleUntil(() -> {
            List<String> seen = server.getLink().getCommandsSeen();
            return seen.contains("Time.Get") && seen.contains("Game.App.Config.Get") && seen.contains("AbtestConfig.Get");
        }, 15000));
        assertTrue(server.getLink().registeredCount(AccountManager.getInstance().getUserId()) >= 1);

        // The link comes up again and syncs again; the config saved at an earlier start stays saved.
        int syncs = Collections.frequency(server.getLink().getCommandsSeen(), "Game.App.Config.Get");
        server.getLink().dropConnections();
        assertTrue(AppLauncher.idleUntil(() ->
                Collections.frequency(server.getLink().getCommandsSeen(), "Game.App.Config.Get") > syncs, 20000));
        AppLauncher.idle(1000);
        assertEquals(SAVED_CONFIG, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("gameResultPageShare", null));
    }
}
