package app.db;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.aldalin.sixgame.common.downloadmanager.DownloadRecord;
import com.aldalin.sixgame.common.downloadmanager.DownloadRecordHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.AppContext;
import app.schema.IndexDefinition;
import app.schema.TableDefinition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The download records (AppDownloadRecord.db) that the download manager keeps, written and
 * read through DownloadRecordHelper as the app does, on the app.db DAO and app.schema table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadRecordStoreTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        DownloadRecordHelper.deleteAll(false);
    }

    private static DownloadRecord record(long downloadId, String url) {
        DownloadRecord record = new DownloadRecord();
        record.setDownloadId(downloadId);
        record.setDownloadType(1);
        record.setVersion("1.0");
        record.setExtra("game-7");
        record.setUrl(url);
        record.setDownloadStatus(1);
        return record;
    }

    @Test
    public void recordIsSavedFoundUpdatedAndDeleted() {
        assertTrue(DownloadRecordHelper.saveRecord(record(5, "http://127.0.0.1/a.zip")));

        DownloadRecord found = DownloadRecordHelper.queryByDownloadId(5);
        assertNotNull(found);
        assertEquals("http://127.0.0.1/a.zip", found.getUrl());
        assertEquals(1, found.getDownloadStatus());

        assertTrue(DownloadRecordHelper.updateStatusById(5, 4, 0));
        assertEquals(4, DownloadRecordHelper.queryByDownloadId(5).getDownloadStatus());

        assertTrue(DownloadRecordHelper.deleteByIds(new long[]{5}));
        assertNull(DownloadRecordHelper.queryByDownloadId(5));
    }

    @Test
    public void latestRecordWinsAndUnknownIdUpdatesNothing() {
        DownloadRecordHelper.saveRecord(record(1, "http://127.0.0.1/old.zip"));
        DownloadRecordHelper.saveRecord(record(2, "http://127.0.0.1/new.zip"));

        DownloadRecord latest = DownloadRecordHelper.queryLatestRecord(1, "1.0", "game-7");
        assertEquals(2, latest.getDownloadId());
        assertEquals("http://127.0.0.1/new.zip", latest.getUrl());

        assertFalse(DownloadRecordHelper.updateStatusById(99, 4, 0));
        assertNull(DownloadRecordHelper.queryLatestRecord(1, "2.0", "game-7"));
    }

    @Test
    public void sameIndexedColumnInTwoTablesIndexesBoth() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        for (String name : new String[]{"games", "records"}) {
            TableDefinition table = new TableDefinition(name).addColumn("url", "TEXT");
            IndexDefinition index = new IndexDefinition();
            index.getColumns().add("url");
            db.execSQL(table.toCreateSql());
            db.execSQL(table.buildIndexSql(index));
        }
        Cursor indexes = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'index'", null);
        assertEquals(2, indexes.getCount());
        indexes.close();
        db.close();
    }
}
