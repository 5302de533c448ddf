package com.aldalin.sixgame.game.activity;

import android.app.Activity;
import android.content.Intent;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aldalin.sixgame.R;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * Arena: the arena screen lists the season's arenas from GameArena.List and names the next
 * season.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameArenaTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private ActivityController<? extends Activity> main;
    private ActivityController<? extends Activity> match;

    @After
    public void tearDown() {
        AppLauncher.pauseAndStop(match, main);
    }

    @Test
    public void arenasAreListed() throws Exception {
        main = AppLauncher.launchAfterConsent();
        assertTrue(AppLauncher.idleUntil(() -> server.getLink().getCommandsSeen().contains("Game.List")
                && GameInfoCache.getInstance().getGame("1") != null, 20000));
        GameArenaActivity.start(main.get());
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        match = AppLauncher.launch(intent);
        RecyclerView list = ((MySwipeRefreshListView) match.get().findViewById(R.id.rv_arena_game)).getRecyclerView();

        // The two match games of the server, each an arena of the current season.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() >= 2, 20000));
        assertTrue(server.getLink().getCommandsSeen().contains("GameArena.List"));
        TextView next = match.get().findViewById(R.id.tv_next_season_title);
        assertEquals("Next: Season 2", next.getText().toString());
    }
}
