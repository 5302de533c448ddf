package com.aldalin.sixgame.game.playstation.cocos;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldalin.sixgame.R;

import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.playstation.data.EffectParams;
import com.aldalin.sixgame.game.playstation.data.PlayEffectParams;
import com.aldalin.sixgame.game.playstation.data.StartGameParams;
import com.aldalin.sixgame.game.playstation.event.PSGameStartEvent;
import com.aldalin.sixgame.game.playstation.mgr.PSGamePlayEffectInternalMgr;
import com.aldalin.sixgame.game.playstation.mgr.PlayEffectImpl;
import com.aldalin.sixgame.game.playstation.view.GameLoadingView;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import app.context.AppContext;
import app.task.MessageWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Cocos activity starts the engine on the game's folder and sends StartGame; the game's
 * Ready (through the bridge) ends the loading view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CocosGameTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        // The game screens run in the game process, not the main one.
        AppContext.setDebug(false);
        SixGameInfo.GameInfo info = new SixGameInfo.GameInfo();
        info.gameId = "1";
        info.gameName = "Tic-tac-toe";
        info.matchType = 1;
        info.engineType = 1;
        GameInfoCache.getInstance().put("1", GameInfoData.fromProto(info));
    }

    private static GameLoadingView loadingView(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof GameLoadingView) {
                return (GameLoadingView) root.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void loadingEndsWhenGameIsReady() {
        StartGameParams params = new StartGameParams("1", "room1", "3", app.getFilesDir() + "/game1",
                new String[]{"1", "2"}, 0, false, 1, 0, 1);
        MyCocosActivity.launch(new PSGameStartEvent(app, params, true, false, ""), app.getFilesDir() + "/cocos");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<MyCocosActivity> controller = Robolectric.buildActivity(MyCocosActivity.class, intent).setup();
        GameLoadingView loading = loadingView(controller.get().findViewById(android.R.id.content));
        assertNotNull(loading);
        // The single game's loading view shows its back icon and a loading text.
        assertNotNull(((ImageView) loading.findViewById(R.id.iv_back)).getDrawable());
        assertEquals("Loading game…", loading.getLoadingText().getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(View.GONE, loading.getVisibility());
    }

    private static Object effectField(PSGamePlayEffectInternalMgr mgr, String name) throws Exception {
        Field field = PlayEffectImpl.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(mgr);
    }

    private static void idleEffects(PSGamePlayEffectInternalMgr mgr) throws Exception {
        shadowOf(((MessageWorker) effectField(mgr, "mHandlerThread")).getHandler().getLooper()).idle();
    }

    @Test
    public void effectPlaysOnNewPoolAfterItsStop() throws Exception {
        PSGamePlayEffectInternalMgr mgr = PSGamePlayEffectInternalMgr.getInstance();
        PlayEffectParams effect = new PlayEffectParams(false, "room1", app.getFilesDir() + "/game1/click.mp3", false);
        mgr.play(effect);
        idleEffects(mgr);
        Object released = effectField(mgr, "mSoundPool");
        mgr.stop(new EffectParams(false));
        mgr.play(effect);
        idleEffects(mgr);

        assertNotNull(effectField(mgr, "mSoundPool"));
        assertNotSame(released, effectField(mgr, "mSoundPool"));
    }

    @Test
    public void backgroundStopReleasesEffectPool() throws Exception {
        PSGamePlayEffectInternalMgr mgr = PSGamePlayEffectInternalMgr.getInstance();
        mgr.play(new PlayEffectParams(false, "room1", app.getFilesDir() + "/game1/click.mp3", false));
        idleEffects(mgr);
        Object pool = effectField(mgr, "mSoundPool");
        mgr.stop(new EffectParams(true));
        idleEffects(mgr);

        Field state = pool.getClass().getSuperclass().getDeclaredField("mState");
        state.setAccessible(true);
        assertEquals("released", 0, state.getInt(pool));
    }
}
