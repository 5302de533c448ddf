package com.kwai.kanas;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KanasTest {

    /**
     * A realtime task is stored and sent at once; when the send fails the record stays, with
     * its failure counted, for the next upload.
     */
    @Test
    public void failedRealtimeUploadKeepsRecordAndCountsFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Kanas.get().startWithConfig(app, KanasConfig.builder(app)
                .hosts(Collections.<String>emptyList()).logReportIntervalMs(60000L).build());

        Kanas.get().addTaskEvent(Task.builder().action("GAME_START").realtime(true).build());

        String path = app.getDatabasePath(Kanas.DB_NAME).getPath();
        int failed = 0;
        String content = null;
        for (int i = 0; i < 50 && failed == 0; i++) {
            Thread.sleep(100);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("SELECT CONTENT, UPLOAD_FAILED_COUNT FROM LOG_RECORD", null)) {
                if (c.moveToFirst()) {
                    assertEquals(1, c.getCount());
                    content = new String(c.getBlob(0), "UTF-8");
                    failed = c.getInt(1);
                }
            } finally {
                db.close();
            }
        }
        assertEquals(1, failed);
        assertTrue(content, content.contains("\"action\":\"GAME_START\""));
    }
}
