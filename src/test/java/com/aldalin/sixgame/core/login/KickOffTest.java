package com.aldalin.sixgame.core.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager2;
import com.aldalin.sixgame.account.LoginSession;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Accounts;
import stubserver.HandlerRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10 kick-off: when the server answers a logged-in user with "logged in elsewhere" (10028), the
 * app logs the user out, the screen in front shows the kick-off notice, and its button leads back
 * to the game tab.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class KickOffTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void kickedUserIsLoggedOutAndNoticeShown() throws Exception {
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
        Activity main = AppLauncher.launch(AppLauncher.intentFor(null)).get();
        // The link serves the user once its profile comes back (its start may take a while).
        assertTrue(AppLauncher.idleUntil(() -> {
            AccountManager2.getInstance().fetchProfileFromServer();
            return AccountManager2.getInstance().getBasicProfile() != null
                    && AccountManager2.getInstance().getBasicProfile().getUserId() == user.userId;
        }, 15000));

        HandlerRegistry.Handler profileGet = server.getRegistry().get("Profile.Get");
        server.getRegistry().register("Profile.Get", request -> {
            if (request.user != null && request.user.userId == user.userId) {
                throw new HandlerRegistry.Failure(10028, "logged in elsewhere");
            }
            return profileGet.handle(request);
        });

        assertTrue(AppLauncher.idleUntil(() -> {
            AccountManager2.getInstance().fetchProfileFromServer();
            return AppLauncher.screenTexts(main).contains("Signed in on another device");
        }, 15000));
        assertTrue(AccountManager2.getInstance().getUserId() != user.userId);

        shadowOf(main).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_alertdialog_btn_positive).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("sixgame://gototab?launchpage=gametab"), next.getParcelableExtra("EXTRA_JUMP_URI"));
    }
}
