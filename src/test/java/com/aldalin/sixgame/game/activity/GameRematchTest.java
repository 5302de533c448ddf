package com.aldalin.sixgame.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.SignedInApp;
import com.aldalin.sixgame.game.store.GameInfoCache;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rematch: after a game the result page asks the server for the result, the player takes the
 * coins (Game.Result.Pick.Coin), and "play again" opens the same game again (through its loading
 * page, as its files are not on the phone yet). A second claim for that room fails.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameRematchTest {

    @AfterClass
    public static void stopServer() {
        SignedInApp.stop();
    }

    @Test
    public void playAgainOpensTheSameGame() throws Exception {
        SignedInApp.start();
        Activity main = AppLauncher.launch(AppLauncher.intentFor(null)).get();
        assertTrue(SignedInApp.waitFor(() -> GameInfoCache.getInstance().getGame("1") != null));

        // As a game's exit opens it (no game process to end here).
        GameResultActivity.start(-1, main, "1", "room-rematch", false, false);
        Activity result = AppLauncher.launch(shadowOf(main).getNextStartedActivity()).get();
        assertTrue(SignedInApp.waitFor(() -> SignedInApp.shows(result, "Take 20 coins")));
        View button = result.findViewById(R.id.tv_positive_game_result_common_victory);
        button.performClick();
        assertTrue(SignedInApp.waitFor(() -> SignedInApp.shows(result, "Play again")));
        button.performClick();

        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(GameLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("paramGameId"));
        assertTrue(SignedInApp.server.getLink().getCommandsSeen().contains("Game.Result.Pick.Coin"));

        // A second claim for the room already picked fails: the page says so and offers play again.
        GameResultActivity.start(-1, main, "1", "room-rematch", false, false);
        Activity again = AppLauncher.launch(shadowOf(main).getNextStartedActivity()).get();
        assertTrue(SignedInApp.waitFor(() -> SignedInApp.shows(again, "Take 20 coins")));
        again.findViewById(R.id.tv_positive_game_result_common_victory).performClick();
        assertTrue(SignedInApp.waitFor(() -> SignedInApp.shows(again, "Play again")));
        assertEquals(again.getString(R.string.game_pick_coin_error), ShadowToast.getTextOfLatestToast());
    }
}
