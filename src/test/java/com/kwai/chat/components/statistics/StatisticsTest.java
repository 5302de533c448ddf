package com.kwai.chat.components.statistics;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsTest {

    static class RecordingSink implements IStatistics {
        final List<String> events = new ArrayList<>();

        @Override
        public void onEvent(String eventId, int olderVersionLabel) {
            events.add(eventId);
        }

        @Override
        public void onEventValue(String eventId, Map<String, String> attributes, int duration, int many) {
            events.add(eventId + "/" + duration);
        }

        @Override
        public void onEvent(String eventId, HashMap attributes, int many) {
            events.add(eventId + attributes + many);
        }

        @Override
        public void onPageEnd(String id, int olderVersionLabel) {
        }

        @Override
        public void onPageStart(String id, int olderVersionLabel) {
        }

        @Override
        public void onPause(Context context, int olderVersionLabel) {
        }

        @Override
        public void onResume(Context context, int olderVersionLabel) {
        }
    }

    @After
    public void tearDown() {
        Statistics.removeAllStatistics();
    }

    @Test
    public void eventWithParamsReachesEverySink() {
        RecordingSink a = new RecordingSink();
        RecordingSink b = new RecordingSink();
        Statistics.addStatistics(a);
        Statistics.addStatistics(b);
        HashMap<String, String> params = new HashMap<>();
        params.put("k", "v");

        Statistics.onEvent("LOTTERY_PAGE", params);

        assertEquals("LOTTERY_PAGE{k=v}0", a.events.get(0));
        assertEquals("LOTTERY_PAGE{k=v}0", b.events.get(0));
    }

    @Test
    public void indexedEventReachesOnlyThatSinkAndRemovedSinkHearsNothing() {
        RecordingSink a = new RecordingSink();
        RecordingSink b = new RecordingSink();
        int ia = Statistics.addStatistics(a);
        int ib = Statistics.addStatistics(b);

        Statistics.onEvent("ONLY_B", 0, ib);
        Statistics.removeStatistics(ia);
        Statistics.onEvent("AFTER_REMOVE");

        assertEquals(0, a.events.size());
        assertEquals(2, b.events.size());
    }
}
