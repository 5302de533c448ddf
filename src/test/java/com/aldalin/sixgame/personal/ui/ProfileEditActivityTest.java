package com.aldalin.sixgame.personal.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.coin.SignedInApp;
import com.aldalin.sixgame.core.event.ImagePreviewOkEvent;
import com.aldalin.sixgame.core.ui.TextEditorActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.eventbus.EventBusHelper;
import stubserver.Accounts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in player's profile editor: an empty name leaves the text editor with no change; a new name, a
 * picked gender and a cropped avatar, saved with "Done", reach the stand-in's passport (the
 * avatar through its upload, which serves the image back) and show on the Me tab; leaving with
 * a change asks first.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileEditActivityTest {

    @AfterClass
    public static void stopServer() {
        SignedInApp.stop();
    }

    @Test
    public void nameGenderAndAvatarAreSavedAndShownOnTheMeTab() throws Exception {
        SignedInApp.start();
        Accounts.User me = SignedInApp.user;
        assertTrue(AppLauncher.idleUntil(() -> AccountManager.getInstance().getBasicProfile() != null, 20000));

        ProfileEditActivity editor = (ProfileEditActivity) AppLauncher.launch(
                AppLauncher.intentFor(ProfileEditActivity.class.getName())).get();
        editor.findViewById(R.id.rl_name).performClick();
        Intent toTextEditor = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextEditorActivity empty = Robolectric.buildActivity(TextEditorActivity.class, toTextEditor).setup().get();
        ((EditText) empty.findViewById(R.id.text_editor_text_input)).setText("");
        empty.findViewById(R.id.text_editor_ok_button).performClick();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());

        TextEditorActivity named = Robolectric.buildActivity(TextEditorActivity.class, toTextEditor).setup().get();
        ((EditText) named.findViewById(R.id.text_editor_text_input)).setText("Alice");
        named.findViewById(R.id.text_editor_ok_button).performClick();
        shadowOf(editor).receiveResult(toTextEditor, shadowOf(named).getResultCode(), shadowOf(named).getResultIntent());
        editor.findViewById(R.id.rl_gender).performClick();
        editor.dialogListener.onItemSelected(editor.getString(R.string.gender_female));
        // The crop screen hands the cropped picture over with the editor's key.
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        EventBusHelper.post2(new ImagePreviewOkEvent(String.valueOf(editor.hashCode()), picture.getPath(), null));
        AppLauncher.idle(1000);

        editor.confirmExit();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        editor.findViewById(R.id.tv_right).performClick();

        assertTrue(AppLauncher.idleUntil(editor::isFinishing, 20000));
        assertEquals("Alice", me.nickName);
        assertEquals("F", me.gender);
        assertEquals(me.icon, AccountManager.getInstance().getAvatar());
        try (InputStream served = new URL(me.icon).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), served.readAllBytes());
        }
        Activity main = AppLauncher.launch(AppLauncher.intentFor("sixgame://gototab?launchpage=mytab")).get();
        assertTrue(AppLauncher.screenTexts(main).toString(),
                AppLauncher.idleUntil(() -> AppLauncher.screenTexts(main).contains("Alice"), 20000));
    }
}
