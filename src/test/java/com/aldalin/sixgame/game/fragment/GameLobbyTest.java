package com.aldalin.sixgame.game.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.JobApp;
import com.aldalin.sixgame.game.activity.GameArenaActivity;
import com.aldalin.sixgame.game.activity.GameLoadingActivity;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.facebook.drawee.view.DraweeView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12 game lobby: the game tab fetches Game.List from the server, keeps the games it got and shows
 * the arena and activity banners with the server's pictures; the arena banner opens the arenas
 * (J15), the activity banner the single game's pre-start page (J16).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameLobbyTest {

    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        AppLauncher.pauseAndStop(controller);
    }

    @AfterClass
    public static void stopServer() {
        JobApp.stop();
    }

    /** What the banner's image controller loads, or "" before it has one. */
    private static String picture(Activity main, int id) {
        DraweeView<?> banner = main.findViewById(id);
        return banner == null || banner.getController() == null ? "" : banner.getController().toString();
    }

    @Test
    public void lobbyShowsServerGamesAndBanners() throws Exception {
        JobApp.start();
        controller = AppLauncher.launch(AppLauncher.intentFor(null));
        Activity main = controller.get();

        assertTrue(AppLauncher.idleUntil(() -> JobApp.server.getLink().getCommandsSeen().contains("Game.List")
                && GameInfoCache.getInstance().getAll().size() >= 4, 20000));
        assertEquals("Tic-tac-toe", GameInfoCache.getInstance().getGame("1").getGameName());

        // The banners load the server's pictures.
        assertTrue(AppLauncher.idleUntil(() -> picture(main, R.id.sd_game_home_arena).contains("/images/arenas.png")
                && picture(main, R.id.sd_game_home_activity).contains("/images/activity.png"), 20000));
        View arena = main.findViewById(R.id.sd_game_home_arena);
        View activity = main.findViewById(R.id.sd_game_home_activity);

        arena.performClick();
        Intent arenas = shadowOf(main).getNextStartedActivity();
        assertEquals(GameArenaActivity.class.getName(), arenas.getComponent().getClassName());

        // The day's single game is not on the phone yet: the activity banner downloads it first.
        activity.performClick();
        Intent loading = shadowOf(main).getNextStartedActivity();
        assertEquals(GameLoadingActivity.class.getName(), loading.getComponent().getClassName());
    }
}
