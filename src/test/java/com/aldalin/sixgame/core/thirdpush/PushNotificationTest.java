package com.aldalin.sixgame.core.thirdpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.context.AppContext;
import app.event.ComponentHub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pass-through push (as the Mi push receiver hands it on) shows a notification; a click
 * on a pushed notification opens its redirect address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        ThirdPushManager.getInstance().init();
    }

    private List<Notification> waitForNotifications(ShadowNotificationManager shadow) throws InterruptedException {
        for (int i = 0; i < 100 && shadow.getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadow.getAllNotifications();
    }

    @Test
    public void passThroughMessageShowsNotification() throws Exception {
        String msg = "{\"notificationId\":7,\"seqId\":2,"
                + "\"push_notification\":\"{\\\"title\\\":\\\"Daily reward\\\",\\\"body\\\":\\\"Come back\\\"}\","
                + "\"redirectUri\":\"sixgame://gototab?launchpage=tasktab\"}";
        ComponentHub.getInstance().getActionListener().recordCancel("", msg);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = waitForNotifications(shadowOf(nm));
        assertEquals(1, shown.size());
        assertEquals("Daily reward", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Come back", shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void clickOpensRedirectUri() {
        ComponentHub.getInstance().getActionListener().recordError("",
                "{\"redirectUri\":\"sixgame://gototab?launchpage=mytab\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("sixgame://gototab?launchpage=mytab", started.getDataString());
        assertEquals(app.getPackageName(), started.getPackage());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
