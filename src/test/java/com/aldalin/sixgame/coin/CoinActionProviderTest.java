package com.aldalin.sixgame.coin;

import android.app.Activity;
import android.content.Intent;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A sixgame:// link to the withdraw page goes from the main screen through the module router
 * to CoinActionProvider, whose action opens the coin part's wallet.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CoinActionProviderTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void withdrawLinkOpensTheWallet() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        AppLauncher.startApplication();
        Activity main = AppLauncher.launch(AppLauncher.intentFor("sixgame://gotopage?pagename=withdraw")).get();
        AppLauncher.idle(500);

        Intent started;
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && !MyWalletActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(MyWalletActivity.class.getName(), started.getComponent().getClassName());
    }
}
