package com.aldalin.sixgame.core.login;

import android.app.Application;
import android.os.Looper;

import app.context.AppContext;

import com.aldalin.sixgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * QQ login: the QQ button starts the QQ sign-in; when QQ reports an error the login screen
 * says so and stays open for another try.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QqLoginTest {

    @Test
    public void qqErrorIsReportedAndScreenStays() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.iv_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.login_sns_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
