package com.aldalin.sixgame.core.advertisement;

import android.app.Activity;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.coin.SignedInApp;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen sets up the ad SDKs and preloads a rewarded video; when every SDK answers
 * "no ad", a game's request for a rewarded video (the ad screen) closes at once instead of waiting.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NoAdTest {

    @AfterClass
    public static void stopServer() {
        SignedInApp.stop();
    }

    @Test
    public void rewardedVideoRequestWithNoAdClosesTheAdScreen() throws Exception {
        SignedInApp.start();
        Activity main = SignedInApp.open(null);
        assertTrue(SignedInApp.waitFor(() -> !AdsManager.getInstance().getLoadedChannel().isEmpty()));

        AdsShowActivity.start(main, "3", 3);
        Activity ads = AppLauncher.launch(shadowOf(main).getNextStartedActivity()).get();

        assertTrue(ads.isFinishing());
    }
}
