package com.aldalin.sixgame.game.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.SignedInApp;
import com.aldalin.sixgame.game.activity.GameArenaActivity;
import com.aldalin.sixgame.game.activity.GameLoadingActivity;
import com.aldalin.sixgame.game.store.GameInfoCache;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Game lobby: the game tab fetches Game.List from the server, keeps the games it got and shows
 * the arena and activity banners with the server's pictures; the arena banner opens the arenas,
 * the activity banner the single game's pre-start page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLobbyTest {

    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        AppLauncher.pauseAndStop(controller);
    }

    @AfterClass
    public static void stopServer() {
        SignedInApp.stop();
    }

    /** The colour in the middle of the view as drawn (white before it is laid out). */
    private static int middleColour(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void lobbyShowsServerGamesAndBanners() throws Exception {
        SignedInApp.start();
        controller = AppLauncher.launch(AppLauncher.intentFor(null), true);
        Activity main = controller.get();

        assertTrue(AppLauncher.idleUntil(() -> SignedInApp.server.getLink().getCommandsSeen().contains("Game.List")
                && GameInfoCache.getInstance().getAll().size() == 5, 20000));
        assertEquals("Tic-tac-toe", GameInfoCache.getInstance().getGame("1").getGameName());
        // Each tile shows its game's prize pool.
        assertTrue(AppLauncher.idleUntil(() -> SignedInApp.shows(main, "Share 1000 coins") && SignedInApp.shows(main, "Share 800 coins"), 20000));

        // The banners show the server's pictures: orange for the arenas, blue for the activity.
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.sd_game_home_arena) != null, 20000));
        View arena = main.findViewById(R.id.sd_game_home_arena);
        View activity = main.findViewById(R.id.sd_game_home_activity);
        assertTrue(AppLauncher.idleUntil(() -> Color.red(middleColour(arena)) > 200 && Color.blue(middleColour(arena)) < 80
                && Color.blue(middleColour(activity)) > 150 && Color.red(middleColour(activity)) < 80, 20000));

        arena.performClick();
        Intent arenas = shadowOf(main).getNextStartedActivity();
        assertEquals(GameArenaActivity.class.getName(), arenas.getComponent().getClassName());

        // The day's single game is not on the phone yet: the activity banner downloads it first.
        activity.performClick();
        Intent loading = shadowOf(main).getNextStartedActivity();
        assertEquals(GameLoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("5", loading.getStringExtra("paramGameId"));
    }
}
