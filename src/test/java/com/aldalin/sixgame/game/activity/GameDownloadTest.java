package com.aldalin.sixgame.game.activity;

import android.app.Activity;
import android.view.ViewGroup;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.data.GameInfoData;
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
 * A tap on the lobby's tile of a game not yet on the phone downloads and unpacks the game and
 * its engine from the server's addresses, then starts the game.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameDownloadTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private ActivityController<? extends Activity> main;
    private volatile PSGameStartEvent started;

    @Subscribe
    public void onEvent(PSGameStartEvent event) {
        started = event;
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister2(this);
        AppLauncher.pauseAndStop(main);
    }

    @Test
    public void gameIsDownloadedUnpackedAndStarted() throws Exception {
        main = AppLauncher.launchAfterConsent();
        // The lobby loads the game list twice on start (cache miss, link up); open the game after both.
        assertTrue(AppLauncher.idleUntil(() -> Collections.frequency(server.getLink().getCommandsSeen(), "Game.List") == 2
                && GameInfoCache.getInstance().getGame("3") != null, 20000));
        AppLauncher.idle(1000);
        EventBusHelper.register2(this);

        // The player taps the game's tile in the lobby; its files are not on the phone yet.
        ViewGroup list = main.get().findViewById(R.id.rv_game_home_game_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            GameInfoData game = (GameInfoData) list.getChildAt(i).getTag(R.id.game_tag_item_data);
            if (game != null && "3".equals(game.getGameId())) {
                list.getChildAt(i).performClick();
            }
        }

        assertTrue(AppLauncher.idleUntil(() -> started != null, 20000));
        assertEquals("3", started.params.gameId);
        File index = new File(GameCacheHelper.gameDir(GameInfoCache.getInstance().getGame("3")), "index.html");
        assertTrue(index.exists());

        // Opened once nothing is left to download (no download event will come), the loading page
        // starts the game and closes at once.
        started = null;
        GameLoadingActivity.start(main.get(), "3", true);
        Activity loading = AppLauncher.launch(shadowOf(main.get()).getNextStartedActivity()).get();
        assertTrue(AppLauncher.idleUntil(() -> started != null, 20000));
        assertEquals("3", started.params.gameId);
        assertTrue(loading.isFinishing());
    }
}
