package com.aldalin.sixgame.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.core.profile.data.ProfileCore;
import com.aldalin.sixgame.game.event.GamePushDataEvent;
import com.aldalin.sixgame.game.playstation.delegate.PlayStationClient;
import com.aldalin.sixgame.game.playstation.event.OnGetLocalStorageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStartEvent;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.profile.ProfileCache;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameProfile;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;


import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import stubserver.HandlerRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Matchmaking: the match screen sends Game.Match; the server's Push.Game.Launch for this
 * attempt starts the game in the pushed room and the opponent's name shows. An answer of the
 * main side reaches the game side once, and a second match starts its game.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameMatchTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private ActivityController<? extends Activity> main;
    private ActivityController<? extends Activity> match;
    private volatile PSGameStartEvent started;

    private final AtomicInteger answers = new AtomicInteger();
    private volatile GamePushDataEvent reply;

    @Subscribe
    public void onEvent(PSGameStartEvent event) {
        started = event;
    }

    @Subscribe
    public void onEvent(OnGetLocalStorageEvent event) {
        answers.incrementAndGet();
    }

    @Subscribe
    public void onEvent(GamePushDataEvent event) {
        reply = event;
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister2(this);
        AppLauncher.pauseAndStop(match, main);
    }

    @Test
    public void launchPushStartsGame() throws Exception {
        main = AppLauncher.launchAfterConsent();
        assertTrue(AppLauncher.idleUntil(() -> GameInfoCache.getInstance().getGame("1") != null, 20000));
        EventBusHelper.register2(this);

        GameMatchActivity.start(main.get(), "1", "", 0, null, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        match = AppLauncher.launch(intent);

        assertTrue(AppLauncher.idleUntil(() -> started != null, 20000));
        assertTrue(server.getLink().getCommandsSeen().contains("Game.Match"));
        assertEquals("1", started.params.gameId);
        assertTrue(started.isMatch);
        assertFalse(started.params.roomId == null || started.params.roomId.isEmpty());
        // The opponent's profile (Profile.Core.Get) names them on the match screen.
        TextView peerName = match.get().findViewById(R.id.tv_peer_name);
        assertTrue(AppLauncher.idleUntil(() -> peerName.getText().length() > 0, 20000));

        // The game asks the main side for a stored value; its answer arrives once, and the next
        // match still starts its game.
        // (The game side's client is made as in the game process, which it asserts.)
        AppContext.setDebug(false);
        PlayStationClient client = PlayStationClient.getInstance();
        AppContext.setDebug(true);
        client.notifyPlayStationServerAsync("PS.IPC.GetLocalStorage", "{\"key\":\"best\"}");
        assertTrue(AppLauncher.idleUntil(() -> answers.get() > 0, 20000));
        AppLauncher.idle(1000);
        assertEquals(1, answers.get());
        started = null;
        GameMatchActivity.start(main.get(), "1", "", 0, null, 0);
        ActivityController<? extends Activity> second = AppLauncher.launch(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(AppLauncher.idleUntil(() -> started != null, 20000));
        AppLauncher.pauseAndStop(second);

        // A game packet whose action names no room or game: the server's reply still reaches the game side.
        client.sendGamePacket("Network.Ready", new byte[]{1});
        assertTrue(AppLauncher.idleUntil(() -> reply != null, 20000));
        assertTrue(server.getLink().getCommandsSeen().contains("Game.Data"));

        // A Profile.Core.Get that fails once leaves no null name behind: the next look-up of that
        // player asks again and gets the profile.
        long other = server.getAccounts().newUser(false).userId;
        HandlerRegistry.Handler coreGet = server.getRegistry().get("Profile.Core.Get");
        AtomicBoolean failed = new AtomicBoolean();
        server.getRegistry().register("Profile.Core.Get", request -> {
            long[] uids = SixGameProfile.ProfileCoreGetRequest.parseFrom(request.payload).uid;
            if (uids.length == 1 && uids[0] == other && failed.compareAndSet(false, true)) {
                throw new HandlerRegistry.Failure(50000, "busy");
            }
            return coreGet.handle(request);
        });
        AtomicReference<ProfileCore> first = new AtomicReference<>();
        AtomicReference<ProfileCore> again = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            first.set(ProfileCache.getInstance().getProfile(other));
            again.set(ProfileCache.getInstance().getProfile(other));
        });
        worker.start();
        assertTrue(AppLauncher.idleUntil(() -> !worker.isAlive(), 40000));
        assertNull(first.get());
        assertNotNull(again.get());
        assertEquals(other, again.get().getUserId());
    }
}
