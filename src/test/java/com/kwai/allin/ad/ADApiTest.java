package com.kwai.allin.ad;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADApiTest {

    @Test
    public void sceneLoadTriesEachChannelAndReportsOneFailureWhenNoneLoads() {
        // No channel was started with init(), so each load answers 102 (plugin missing).
        ADApi.getApi().addParams(new Param("b-app", "Game", "bytedance"));
        ADApi.getApi().addParams(new Param("k-app", "Game", "kwai"));
        ADApi.getApi().setDefault("bytedance");
        final List<String> loads = new ArrayList<>();
        Map<String, String> slotIds = new HashMap<>();
        slotIds.put("bytedance", "b-slot");
        slotIds.put("kwai", "k-slot");

        ADApi.loadADAutoByType(3, slotIds, null, new OnADSceneListener() {
            @Override
            public void onAdLoad(String channel, String id, int code, String msg, ADHandler handler) {
                loads.add(channel + "/" + id + "/" + code);
            }

            @Override
            public void onAdClick(String channel, String id) {
            }

            @Override
            public void onAdClose(String channel, String id) {
            }

            @Override
            public void onAdShow(String channel, String id) {
            }

            @Override
            public void onAdCompletion(String channel, int code, String msg) {
            }

            @Override
            public void onAdReward(String channel, String id, int code, String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loads.size());
        assertEquals("kwai/k-slot/102", loads.get(0));
    }
}
