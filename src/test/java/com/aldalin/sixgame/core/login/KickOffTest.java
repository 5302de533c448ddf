package com.aldalin.sixgame.core.login;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.account.AccountManager2;
import com.aldalin.sixgame.account.LoginSession;
import com.aldalin.sixgame.core.event.KickOffEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;


import org.greenrobot.eventbus.EventBus;

import stubserver.Accounts;
import stubserver.HandlerRegistry;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J10 kick-off: when the server answers a logged-in user with "logged in elsewhere" (10028), the
 * app logs the user out and leaves the kick-off notice (sticky event) for the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class KickOffTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(StubServer.DEFAULT_LINK_PORTS, StubServer.DEFAULT_HTTP_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void kickedUserIsLoggedOutAndNoticeLeft() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        AppLauncher.startApplication();
        assertTrue(AppLauncher.idleUntil(() -> AccountManager2.getInstance().isLoggedIn(), 15000));

        // A phone account logged in (as the login screen does with the passport's answer).
        Accounts.User user = server.getAccounts().forPhone("+8613800000003");
        server.getAccounts().issueTokens(user);
        LoginSession session = new LoginSession();
        session.setServiceToken(user.serviceToken);
        session.setPassToken(user.passToken);
        session.setSecurity(user.security);
        session.setUserId(user.userId);
        session.setVisitor(false);
        AccountManager2.getInstance().setSession(session);
        Robolectric.setupActivity(android.app.Activity.class);
        AppLauncher.idle(1000);

        HandlerRegistry.Handler profileGet = server.getRegistry().get("Profile.Get");
        server.getRegistry().register("Profile.Get", request -> {
            if (request.user != null && request.user.userId == user.userId) {
                throw new HandlerRegistry.Failure(10028, "logged in elsewhere");
            }
            return profileGet.handle(request);
        });

        assertTrue(AppLauncher.idleUntil(() -> {
            AccountManager2.getInstance().fetchProfileFromServer();
            return EventBus.getDefault().getStickyEvent(KickOffEvent.class) != null;
        }, 15000));
        assertEquals("logged in elsewhere", EventBus.getDefault().getStickyEvent(KickOffEvent.class).getReason());
        assertTrue(AccountManager2.getInstance().getUserId() != user.userId);
    }
}
