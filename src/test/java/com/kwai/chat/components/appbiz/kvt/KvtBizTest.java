package com.kwai.chat.components.appbiz.kvt;

import android.app.Application;

import app.context.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// The kvt store behind the game list caches (types 1001-1003) and the preference settings.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KvtBizTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // As the start path does: the app context first, then RecordConfig.configure(false, "", 1).
        AppContext.init(app, app);
        KvtManager.init(false, "", 1);
        KvtBiz.deleteKvtByType(1001, false);
        KvtBiz.deleteKvtByType(1002, false);
    }

    @Test
    public void savingTheSameKeyAndTypeAgainReplacesTheValue() {
        KvtBiz.insertKvt(new KvtDataObj("g1", "{\"v\":1}", 1001));
        assertEquals(1, KvtBiz.insertKvt(new KvtDataObj("g1", "{\"v\":2}", 1001), true));

        List<KvtDataObj> games = KvtBiz.getKvtByType(1001);
        assertEquals(1, games.size());
        assertEquals("{\"v\":2}", KvtBiz.getKvt(1001, "g1").getValue());
    }

    @Test
    public void deletingOneTypeKeepsTheOthers() {
        List<KvtDataObj> rows = new ArrayList<>();
        rows.add(new KvtDataObj("g1", "a", 1001));
        rows.add(new KvtDataObj("e1", "b", 1002));
        assertEquals(2, KvtBiz.bulkInsertKvt(rows, true));

        assertTrue(KvtBiz.deleteKvtByType(1001, false));
        assertFalse(KvtBiz.deleteKvtByType(1001, false));

        assertNull(KvtBiz.getKvtByType(1001));
        assertEquals("b", KvtBiz.getKvt(1002, "e1").getValue());
    }
}
