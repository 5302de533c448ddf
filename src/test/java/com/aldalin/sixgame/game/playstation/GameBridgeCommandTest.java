package com.aldalin.sixgame.game.playstation;

import android.app.Application;

import com.aldalin.sixgame.game.playstation.event.PSGameGetStorageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameNativeNetworkEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventBusHelper;

import static org.junit.Assert.assertEquals;

/**
 * Commands a running game sends to the host (the engine calls PlayStationBridge.notifyApp) become the bus events
 * the game screens handle; payloads are JSON, network commands keep their raw bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameBridgeCommandTest {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(PSGameGetStorageEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(PSGameNativeNetworkEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBusHelper.register2(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister2(this);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void commandsBecomeEvents() {
        PlayStationBridge.notifyApp("getlocalstorage", utf8("{\"key\":\"best\"}"));
        PlayStationBridge.notifyApp("NativeNetwork#Room.Join#42", new byte[]{1, 2});
        PlayStationBridge.notifyApp("NoSuchCommand", utf8("{}"));

        assertEquals(2, events.size());
        assertEquals("best", ((PSGameGetStorageEvent) events.get(0)).getKey());
        PSGameNativeNetworkEvent network = (PSGameNativeNetworkEvent) events.get(1);
        assertEquals("NativeNetwork#Room.Join#42", network.getCmd());
        assertEquals(2, network.getPayload().length);
    }
}
