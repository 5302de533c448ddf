package com.aldalin.sixgame.core.login;

import android.widget.EditText;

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
import static org.junit.Assert.assertTrue;

/**
 * Phone binding: on the bind screen the logged-in user enters a phone number, gets an SMS
 * code, enters it, and the passport binds the phone to the same account.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PhoneBindTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void userBindsPhoneWithSmsCode() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        AppLauncher.startApplication();
        assertTrue(AppLauncher.idleUntil(() -> AccountManager.getInstance().isLoggedIn(), 15000));
        long userId = AccountManager.getInstance().getUserId();

        ActivityController<PhoneBindActivity> controller = Robolectric.buildActivity(PhoneBindActivity.class).setup();
        PhoneBindActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edt_phone_input)).setText("13800000002");
        AppLauncher.idle(600);
        activity.findViewById(R.id.tv_next).performClick();

        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.edt_code) != null, 10000));
        // The SMS the user reads: a fresh code for the number (the stand-in does not send one).
        String code = server.getAccounts().newSmsCode("+8613800000002");
        ((EditText) activity.findViewById(R.id.edt_code)).setText(code);

        assertTrue(AppLauncher.idleUntil(activity::isFinishing, 10000));
        assertEquals("+8613800000002", server.getAccounts().byUserId(userId).phone);
        assertEquals(userId, AccountManager.getInstance().getUserId());
    }
}
