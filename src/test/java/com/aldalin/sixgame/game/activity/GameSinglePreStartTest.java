package com.aldalin.sixgame.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.share.ShareInfoDialog;
import com.aldalin.sixgame.game.store.GameInfoCache;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Single-player pre-start: the screen shows today's tickets from Game.Ticket.Query; a tap
 * claims one (Game.Ticket.Consume) and goes on to the game, whose result page offers a share.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameSinglePreStartTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private ActivityController<? extends Activity> main;
    private ActivityController<? extends Activity> preStart;
    private ActivityController<? extends Activity> result;

    @After
    public void tearDown() {
        AppLauncher.pauseAndStop(result, preStart, main);
    }

    @Test
    public void ticketIsShownAndClaimed() throws Exception {
        main = AppLauncher.launchAfterConsent();
        assertTrue(AppLauncher.idleUntil(() -> GameInfoCache.getInstance().getGame("5") != null, 20000));

        GameSinglePreStartActivity.start(main.get(), "5", "http://127.0.0.1:8080/images/single5.png");
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        preStart = AppLauncher.launch(intent);
        TextView tip = preStart.get().findViewById(R.id.tv_tip_game_single_pre_start);
        assertTrue(AppLauncher.idleUntil(() -> tip.getText().toString().startsWith("3 "), 20000));
        assertTrue(server.getLink().getCommandsSeen().contains("Game.Ticket.Query"));

        tip.performClick();

        assertTrue(AppLauncher.idleUntil(() -> preStart.get().isFinishing(), 20000));
        assertTrue(server.getLink().getCommandsSeen().contains("Game.Ticket.Consume"));

        // The game ends (its exit opens the result page): a single game's result offers a share.
        GameResultActivity.start(-1, main.get(), "5", "room-single", false, false);
        result = AppLauncher.launch(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(AppLauncher.idleUntil(() -> result.get().findViewById(R.id.v_share_game_result_single) != null, 20000));
        AppLauncher.idle(1000);
        result.get().findViewById(R.id.v_share_game_result_single).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareInfoDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
