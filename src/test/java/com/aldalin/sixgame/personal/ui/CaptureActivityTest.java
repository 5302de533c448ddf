package com.aldalin.sixgame.personal.ui;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J38: a scanned text that holds no invite code, and a code the server refuses, both lead to the
 * invalid-code screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    @Test
    public void scanWithoutCodeOpensInvalidScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        activity.onQrCodeDecoded("");

        assertEquals(CaptureInvalidActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedCodeOpensInvalidScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        activity.showUserState(false, true);

        assertEquals(CaptureInvalidActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
