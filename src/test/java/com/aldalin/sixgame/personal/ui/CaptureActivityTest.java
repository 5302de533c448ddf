package com.aldalin.sixgame.personal.ui;

import android.app.Activity;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import stubserver.Accounts;
import stubserver.CoinHandlers;
import stubserver.PersonalHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Face to face shows the user's invite code in text, as in its QR code; the scanner accepts
 * another user's code, while a scanned web address (refused by the server) and an empty text
 * lead to the invalid-code screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CaptureActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    private static CaptureActivity scan(String text) throws Exception {
        CaptureActivity scanner = (CaptureActivity) AppLauncher.launch(
                AppLauncher.intentFor(CaptureActivity.class.getName())).get();
        scanner.onQrCodeDecoded(text);
        assertTrue(AppLauncher.idleUntil(scanner::isFinishing, 20000));
        return scanner;
    }

    @Test
    public void faceToFaceShowsTheCodeAndTheScannerTellsCodesApart() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        AppLauncher.startApplication();
        assertTrue(AppLauncher.idleUntil(() -> KwaiLinkClientManager.getInstance().isConnected(), 20000));
        Activity face = AppLauncher.launch(AppLauncher.intentFor(FacetofaceActivity.class.getName())).get();
        String text = face.getString(R.string.personal_facetoface_invitecode,
                PersonalHandlers.inviteCode(AccountManager.getInstance().getUserId()));
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.screenTexts(face).contains(text), 20000));

        Accounts.User inviter = server.getAccounts().newUser(false);
        CoinHandlers.addCoins(null, inviter.userId, 0, "Start");
        assertNull(shadowOf(scan(PersonalHandlers.inviteCode(inviter.userId))).getNextStartedActivity());
        assertEquals(CaptureInvalidActivity.class.getName(), shadowOf(scan("https://www.example.com/download"))
                .getNextStartedActivity().getComponent().getClassName());
        assertEquals(CaptureInvalidActivity.class.getName(), shadowOf(scan(""))
                .getNextStartedActivity().getComponent().getClassName());
    }
}
