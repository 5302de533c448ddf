package com.aldalin.sixgame.core.login;

import android.widget.EditText;
import android.widget.TextView;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Phone login: on the login screen a visitor enters a phone number, gets an SMS code from the
 * passport (back on the code page shows the number page again), enters it and is then logged in
 * with the phone account.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PhoneLoginTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void visitorLogsInWithPhoneAndSmsCode() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        AppLauncher.startApplication();
        assertTrue(AppLauncher.idleUntil(() -> AccountManager.getInstance().isLoggedIn(), 15000));

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edt_phone_input)).setText("13800000001");
        AppLauncher.idle(600);
        activity.findViewById(R.id.tv_next).performClick();

        // The passport answered the code request: the code screen is shown.
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.edt_code) != null, 10000));
        // Back on the code page returns to the number page; the player asks again.
        activity.onBackPressed();
        assertNull(activity.findViewById(R.id.edt_code));
        assertTrue(activity.findViewById(R.id.edt_phone_input).isShown());
        activity.findViewById(R.id.tv_next).performClick();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.edt_code) != null, 10000));
        // The code page names the number and counts down to a resend.
        assertTrue(((TextView) activity.findViewById(R.id.tv_prompt)).getText().toString().contains("13800000001"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_resend_code)).getText().toString().matches("\\D+\\d+\\D*"));
        // The SMS the user reads: a fresh code for the number (the stand-in does not send one).
        String code = server.getAccounts().newSmsCode("+8613800000001");
        ((EditText) activity.findViewById(R.id.edt_code)).setText(code);

        assertTrue(AppLauncher.idleUntil(() -> !AccountManager.getInstance().isVisitor(), 10000));
        long userId = AccountManager.getInstance().getUserId();
        assertFalse(server.getAccounts().byUserId(userId).visitor);
        assertEquals("+8613800000001", server.getAccounts().byUserId(userId).phone);
        assertTrue(activity.isFinishing());
    }
}
