package com.aldalin.sixgame.game.playstation.delegate;

import android.app.Application;

import com.aldalin.sixgame.game.playstation.PlayStationManager;
import com.aldalin.sixgame.game.playstation.event.OnGetLocalStorageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnAdAvailableEvent;
import com.kwai.chat.components.appbiz.kvt.KvtBiz;
import com.kwai.chat.components.appbiz.kvt.KvtManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.context.AppContext;
import app.eventbus.EventBusHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The game process asks the main process to keep a value (PS.IPC.SetLocalStorage) and to
 * read it back (PS.IPC.GetLocalStorage); the answer goes out as OnGetLocalStorageEvent. An ad
 * check without parameters is still answered, as not ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameStorageIpcTest {

    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile OnGetLocalStorageEvent answer;
    private PSGameOnAdAvailableEvent adAnswer;

    @Subscribe
    public void onEvent(OnGetLocalStorageEvent event) {
        answer = event;
        answered.countDown();
    }

    @Subscribe
    public void onEvent(PSGameOnAdAvailableEvent event) {
        adAnswer = event;
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        KvtManager.init(false, "", 1);
        EventBusHelper.register2(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister2(this);
    }

    @Test
    public void storedValueIsReadBack() throws Exception {
        PlayStationIpcDelegate.INSTANCE.sendNotify("PS.IPC.SetLocalStorage", "{\"key\":\"best\",\"value\":\"42\"}");
        long deadline = System.currentTimeMillis() + 5000;
        while (KvtBiz.getKvt(KvtManager.getPreferenceKvtType(), "best") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        PlayStationIpcDelegate.INSTANCE.sendNotify("PS.IPC.GetLocalStorage", "{\"key\":\"best\"}");

        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertEquals("best", answer.getKey());
        assertEquals("42", answer.getValue());
    }

    @Test
    public void adCheckWithoutParamsAnswersNotReady() {
        PlayStationManager.getInstance().checkAdAvailable(null);

        assertFalse(adAnswer.available);
    }
}
