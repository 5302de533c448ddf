package com.aldalin.sixgame.personal.view;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the Me tab a visitor sees the login button instead of the profile, and the invite entry
 * asks for the login first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalHeaderViewTest {

    @Test
    public void visitorSeesLoginAndInviteAsksForLogin() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        SoLoader.setInTestMode();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PersonalHeaderView header = new PersonalHeaderView(activity);

        assertEquals(View.VISIBLE, header.findViewById(R.id.rtv_personal_header_login).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.sdv_expand_avatar).getVisibility());
        header.findViewById(R.id.tv_personal_invite).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
