package com.aldalin.sixgame.core.statistics;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.SignedInApp;
import com.aldalin.sixgame.view.BottomTabHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An event a screen reports (a tab click, through StatisticsFacade) reaches the event log's
 * store, from which it is uploaded; the server takes the link monitor's report.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EventLogTest {

    @AfterClass
    public static void stopServer() {
        SignedInApp.stop();
    }

    @Test
    public void tabClickIsStoredInTheEventLog() throws Exception {
        SignedInApp.start();
        Activity main = SignedInApp.open(null);
        // Link monitor reports go at most once in five minutes; after that, each link answer
        // sends one until the server takes it.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        int commands = SignedInApp.server.getLink().getCommandsSeen().size();

        ((BottomTabHost) main.findViewById(R.id.bottom_host)).getTabView(1).performClick();

        String path = main.getDatabasePath("kanas_log.db").getPath();
        assertTrue(SignedInApp.waitFor(() -> stored(path, "\"action\":\"TAB_CLICK\"")));
        // The task tab's requests were answered; the server took the first report.
        assertTrue(SignedInApp.waitFor(() -> SignedInApp.server.getLink().getCommandsSeen().size() >= commands + 3));
        AppLauncher.idle(1000);
        assertEquals(1, SignedInApp.server.getMonitorReports().size());
    }

    private static boolean stored(String path, String text) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT CONTENT FROM LOG_RECORD", null)) {
            while (c.moveToNext()) {
                if (new String(c.getBlob(0), StandardCharsets.UTF_8).contains(text)) {
                    return true;
                }
            }
            return false;
        } finally {
            db.close();
        }
    }
}
