package com.kwai.chat.components.commonview.mydialog;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The confirm dialog the download and permission screens show.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyAlertDialogTest {

    @Test
    public void positiveButtonReportsItsClickAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> clicks = new ArrayList<>();
        MyAlertDialog dialog = new MyAlertDialog.Builder(activity)
                .setMessage("Low storage")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicks.add(which);
                    }
                })
                .create();
        dialog.show();
        assertTrue(dialog.isShowing());

        Button ok = dialog.findViewById(android.R.id.button1);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();

        assertEquals(1, clicks.size());
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertFalse(dialog.isShowing());
    }
}
