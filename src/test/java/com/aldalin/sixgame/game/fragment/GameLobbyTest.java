package com.aldalin.sixgame.game.fragment;

import android.app.Activity;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.game.store.GameInfoCache;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J12 game lobby: the game tab fetches Game.List from the server and keeps the games it got.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameLobbyTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        AppLauncher.pauseAndStop(controller);
    }

    @Test
    public void lobbyShowsServerGames() throws Exception {
        controller = AppLauncher.launchAfterConsent();

        assertTrue(AppLauncher.idleUntil(() -> server.getLink().getCommandsSeen().contains("Game.List")
                && GameInfoCache.getInstance().getAll().size() == 4, 20000));
        assertTrue(server.getLink().getCommandsSeen().contains("Game.List"));
        assertEquals("Tic-tac-toe", GameInfoCache.getInstance().getGame("1").getGameName());
    }
}
