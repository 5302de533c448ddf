package com.aldalin.sixgame.game.fragment;

import android.app.Activity;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.facebook.soloader.SoLoader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J12 game lobby: the game tab fetches Game.List from the server and keeps the games it got.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameLobbyTest {

    private static StubServer server;
    private ActivityController<? extends Activity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(StubServer.DEFAULT_LINK_PORTS, StubServer.DEFAULT_HTTP_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop();
        }
    }

    @Test
    public void lobbyShowsServerGames() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        // No native libraries under Robolectric: Fresco's loader runs without them.
        SoLoader.setInTestMode();
        AppLauncher.startApplication();
        controller = AppLauncher.launch(AppLauncher.intentFor(null));

        assertTrue(AppLauncher.idleUntil(() -> server.getLink().getCommandsSeen().contains("Game.List")
                && GameInfoCache.getInstance().getAll().size() == 4, 20000));
        assertTrue(server.getLink().getCommandsSeen().contains("Game.List"));
        assertEquals("Tic-tac-toe", GameInfoCache.getInstance().getGame("1").getGameName());
    }
}
