package com.aldalin.sixgame.game.activity;

import android.app.Activity;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.playstation.event.PSGameStartEvent;
import com.aldalin.sixgame.game.store.GameInfoCache;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.Collections;

import app.eventbus.EventBusHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: the loading page, opened as the lobby opens it for a game not yet on the phone, downloads
 * and unpacks the game and its engine from the server's addresses, then starts the game.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameDownloadTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private ActivityController<? extends Activity> main;
    private ActivityController<? extends Activity> loading;
    private volatile PSGameStartEvent started;

    @Subscribe
    public void onEvent(PSGameStartEvent event) {
        started = event;
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister2(this);
        AppLauncher.pauseAndStop(loading, main);
    }

    @Test
    public void gameIsDownloadedUnpackedAndStarted() throws Exception {
        main = AppLauncher.launchAfterConsent();
        // The lobby loads the game list twice on start (cache miss, link up); open the game after both.
        assertTrue(AppLauncher.idleUntil(() -> Collections.frequency(server.getLink().getCommandsSeen(), "Game.List") == 2
                && GameInfoCache.getInstance().getGame("3") != null, 20000));
        AppLauncher.idle(1000);
        EventBusHelper.register2(this);

        // As the lobby opens a game whose files are missing (GameManager#tryLaunchGame).
        GameLoadingActivity.start(main.get(), "3", true);
        loading = AppLauncher.launch(shadowOf(main.get()).getNextStartedActivity());

        assertTrue(AppLauncher.idleUntil(() -> started != null, 20000));
        assertEquals("3", started.params.gameId);
        File index = new File(GameCacheHelper.gameDir(GameInfoCache.getInstance().getGame("3")), "index.html");
        assertTrue(index.exists());
        assertTrue(loading.get().isFinishing());
    }
}
