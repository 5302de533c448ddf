package com.aldalin.sixgame;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;

/**
 * A second main screen created while the first one's main fragment is not yet attached finishes
 * at once and closes without touching that fragment's screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SecondMainScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void secondInstanceFinishingEarlyCloses() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        AppLauncher.startApplication();
        Robolectric.buildActivity(SixGameMainActivity.class, AppLauncher.intentFor(null)).create();
        ActivityController<SixGameMainActivity> second = Robolectric.buildActivity(SixGameMainActivity.class, AppLauncher.intentFor(null)).create();
        assertTrue(second.get().isFinishing());
        second.destroy();
    }
}
