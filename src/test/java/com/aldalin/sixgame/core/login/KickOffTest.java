package com.aldalin.sixgame.core.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;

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
 * Kick-off: when the server answers a logged-in user with "logged in elsewhere" (10028), the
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
        assertTrue(AppLauncher.idleUntil(() -> AccountManager.getInstance().isLoggedIn(), 15000));

        // A phone account logged in (as the login screen does with the passport's answer).
        Accounts.User user = server.getAccounts().forPhone("+8613800000003");
        server.getAccounts().issueTokens(user);
        AppLauncher.logIn(user);
        Activity main = AppLauncher.launch(AppLauncher.intentFor(null)).get();
        // The link serves the user once its profile comes back (its start may take a while).
        assertTrue(AppLauncher.idleUntil(() -> {
            AccountManager.getInstance().fetchProfileFromServer();
            return AccountManager.getInstance().getBasicProfile() != null
                    && AccountManager.getInstance().getBasicProfile().getUserId() == user.userId;
        }, 15000));

        HandlerRegistry.Handler profileGet = server.getRegistry().get("Profile.Get");
        server.getRegistry().register("Profile.Get", request -> {
            if (request.user != null && request.user.userId == user.userId) {
                throw new HandlerRegistry.Failure(10028, "logged in elsewhere");
            }
            return profileGet.handle(request);
        });

        assertTrue(AppLauncher.idleUntil(() -> {
            AccountManager.getInstance().fetchProfileFromServer();
            return AppLauncher.screenTexts(main).contains("Signed in on another device");
        }, 15000));
        assertTrue(AccountManager.getInstance().getUserId() != user.userId);

        shadowOf(main).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_alertdialog_btn_positive).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("sixgame://gototab?launchpage=gametab"), next.getParcelableExtra("EXTRA_JUMP_URI"));

        // Logging out leaves a new visitor, whose own profile the app fetches by itself (nothing
        // here asks for it) once his link is up. First the kicked-off visitor's profile has come,
        // and no fetch is left running.
        AccountManager account = AccountManager.getInstance();
        assertTrue(AppLauncher.idleUntil(() -> {
            if (account.getBasicProfile() != null && account.getBasicProfile().getUserId() == account.getUserId()) {
                return true;
            }
            account.fetchProfileFromServer();
            return false;
        }, 15000));
        account.logout();
        assertTrue(AppLauncher.idleUntil(() -> account.getUserId() > 0 && account.getBasicProfile() != null
                && account.getBasicProfile().getUserId() == account.getUserId(), 15000));
    }
}
