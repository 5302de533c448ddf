package com.aldalin.sixgame.game;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.JobApp;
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
 * J22: a tap on the Task tab's floating gift opens the money tree game (id 14), which is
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
        JobApp.stop();
    }

    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void floatingGiftStartsTheMoneyTreeGame() throws Exception {
        JobApp.start();
        ActivityController<? extends Activity> controller = AppLauncher.launch(AppLauncher.intentFor(null));
        assertTrue(JobApp.waitFor(() -> GameInfoCache.getInstance().getGame("14") != null));
        // The main screen is single-task: the link to the Task tab reaches it as a new intent.
        controller.newIntent(AppLauncher.intentFor("sixgame://gototab?launchpage=tasktab"));
        Activity main = controller.get();
        View gift = main.findViewById(R.id.float_gift_task);
        assertTrue(JobApp.waitFor(gift::isShown));
        EventBusHelper.register2(this);

        tap(gift);
        Activity loading = AppLauncher.launch(shadowOf(main).getNextStartedActivity()).get();

        assertTrue(AppLauncher.idleUntil(() -> started != null, 20000));
        assertEquals("14", started.params.gameId);
        assertTrue(loading.isFinishing());
    }
}
