package com.aldalin.sixgame.personal.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.login.LoginActivity;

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
 * J39: the new-user reward screen shows the reward and the invite code, and its confirm button
 * leads to the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewUserRewardActivityTest {

    @Test
    public void showsRewardAndCodeAndConfirmOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        Intent intent = new Intent(app, NewUserRewardActivity.class);
        intent.putExtra("key_invitecode", "AB12");
        intent.putExtra("key_money", "1.00");
        NewUserRewardActivity activity = Robolectric.buildActivity(NewUserRewardActivity.class, intent).setup().get();

        assertEquals("1.00", ((TextView) activity.findViewById(R.id.tv_newuser_reward_money)).getText().toString());
        TextView code = activity.findViewById(R.id.tv_newuser_reward_invitecode);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals("AB12", code.getText().toString());

        activity.findViewById(R.id.rtv_newuser_reward_confirm).performClick();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
