package com.aldalin.sixgame.core.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * After consent the main screen asks for storage through PermissionActivity; once granted,
 * the prompt answers 0 and the main screen goes on to ask for phone state.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PermissionPromptTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void grantedStorageLeadsToThePhoneStatePrompt() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        Application app = AppLauncher.startApplication();
        Activity main = AppLauncher.launch(AppLauncher.intentFor(null)).get();
        AppLauncher.idle(500);

        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(8004, ask.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, ask.intent.getStringExtra("extra_permission_key"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity prompt = shadowOf(Robolectric.buildActivity(PermissionActivity.class, ask.intent).setup().get());
        assertEquals(0, prompt.getResultIntent().getIntExtra("extra_permission_key", -1));

        shadowOf(main).receiveResult(ask.intent, prompt.getResultCode(), prompt.getResultIntent());
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(8001, next.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, next.intent.getStringExtra("extra_permission_key"));
    }
}
