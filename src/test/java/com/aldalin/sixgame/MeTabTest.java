package com.aldalin.sixgame;

import android.app.Activity;

import com.aldalin.sixgame.coin.SignedInApp;
import com.aldalin.sixgame.view.BottomTabHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;

/**
 * The third tab: a signed-in player taps Me on the launcher's tab bar; the Me tab opens
 * with the player's name and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MeTabTest {

    @AfterClass
    public static void stopServer() {
        SignedInApp.stop();
    }

    @Test
    public void meTabShowsPlayerAndButtons() throws Exception {
        SignedInApp.start();
        Activity main = SignedInApp.open(null);

        ((BottomTabHost) main.findViewById(R.id.bottom_host)).getTabView(2).performClick();

        assertTrue(SignedInApp.waitFor(() -> AppLauncher.screenTexts(main).contains(SignedInApp.user.nickName)));
        assertTrue(main.findViewById(R.id.tv_personal_invite).isShown());
        assertTrue(main.findViewById(R.id.rtv_personal_content_wallet).isShown());
    }
}
