package com.aldalin.sixgame.core.statistics;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.JobApp;
import com.aldalin.sixgame.view.BottomTabHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

/**
 * J50: an event a screen reports (a tab click, through StatisticsFacade) reaches the event log's
 * store, from which it is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EventLogTest {

    @AfterClass
    public static void stopServer() {
        JobApp.stop();
    }

    @Test
    public void tabClickIsStoredInTheEventLog() throws Exception {
        JobApp.start();
        Activity main = JobApp.open(null);

        ((BottomTabHost) main.findViewById(R.id.bottom_host)).getTabView(1).performClick();

        String path = main.getDatabasePath("kanas_log.db").getPath();
        assertTrue(JobApp.waitFor(() -> stored(path, "\"action\":\"TAB_CLICK\"")));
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
