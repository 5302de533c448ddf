package com.aldalin.sixgame.game;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.SignedInApp;
import com.aldalin.sixgame.game.activity.GameLoadingActivity;
import com.aldalin.sixgame.game.playstation.event.PSGameStartEvent;
import com.aldalin.sixgame.game.store.GameInfoCache;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import app.eventbus.EventBusHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on the Task tab's floating gift opens the money tree game (id 14), which is
 * downloaded and then started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoneyTreeTest {

    private volatile PSGameStartEvent started;

    @Subscribe
    public void onEvent(PSGameStartEvent event) {
        started = event;
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister2(this);
    }

    @AfterClass
    public static void stopServer() {
        SignedInApp.stop();
    }

    /** Touches the view's centre, an action every 50 ms; the ones after the first are dy lower. */
    private static void touch(View view, float dy, int... actions) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, actions[i], x, i == 0 ? y : y + dy, 0));
        }
    }

    @Test
    public void floatingGiftStartsTheMoneyTreeGame() throws Exception {
        SignedInApp.start();
        ActivityController<? extends Activity> controller = AppLauncher.launch(AppLauncher.intentFor(null));
        assertTrue(SignedInApp.waitFor(() -> GameInfoCache.getInstance().getGame("14") != null));
        // The main screen is single-task: the link to the Task tab reaches it as a new intent.
        controller.newIntent(AppLauncher.intentFor("sixgame://gototab?launchpage=tasktab"));
        Activity main = controller.get();
        View gift = main.findViewById(R.id.float_gift_task);
        assertTrue(SignedInApp.waitFor(gift::isShown));
        EventBusHelper.register2(this);
        // A drag of the gift that the system cancels; the next tap still opens the game.
        touch(gift, -100, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL);

        touch(gift, 0, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GameLoadingActivity.class.getName(), next.getComponent().getClassName());
        Activity loading = AppLauncher.launch(next).get();

        assertTrue(AppLauncher.idleUntil(() -> started != null, 20000));
        assertEquals("14", started.params.gameId);
        assertTrue(loading.isFinishing());
    }
}
