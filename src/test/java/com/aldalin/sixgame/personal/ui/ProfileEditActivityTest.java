package com.aldalin.sixgame.personal.ui;

import android.app.Application;
import android.widget.TextView;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager2;
import com.aldalin.sixgame.core.profile.data.BasicProfile;
import com.aldalin.sixgame.core.profile.data.Profile;
import com.aldalin.sixgame.core.profile.data.ProfileCore;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J41: the editor shows the profile, a picked gender changes it, and leaving with a change asks
 * first, while leaving without one closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileEditActivityTest {

    @Test
    public void pickedGenderIsShownAndLeavingAsksToGiveItUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        SoLoader.setInTestMode();
        AccountManager2.getInstance().setProfile(new Profile(
                new BasicProfile(new ProfileCore(7L, "Tom", "", 1), 20000101), null));
        try {
            checkEditor();
        } finally {
            AccountManager2.getInstance().setProfile(null);
        }
    }

    private void checkEditor() {
        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        TextView gender = activity.findViewById(R.id.rl_gender).findViewById(R.id.tv_desc);
        assertEquals(activity.getString(R.string.gender_male), gender.getText().toString());

        activity.confirmExit();
        assertTrue(activity.isFinishing());

        ProfileEditActivity second = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        second.findViewById(R.id.rl_gender).performClick();
        second.dialogListener.onItemSelected(second.getString(R.string.gender_female));
        TextView secondGender = second.findViewById(R.id.rl_gender).findViewById(R.id.tv_desc);
        assertEquals(second.getString(R.string.gender_female), secondGender.getText().toString());

        second.confirmExit();
        assertFalse(second.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
