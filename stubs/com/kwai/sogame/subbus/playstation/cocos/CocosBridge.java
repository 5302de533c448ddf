// Stand-in for the Cocos runtime's native bridge (com.kwai.sogame.subbus.playstation.cocos.CocosBridge),
// which ships inside the game engine and no registry serves. There is no engine here: messages for
// the game are kept in a list, and a loaded game answers StartGame with Ready, as a game does once
// it has started. Game-to-host messages go through notifyApp, which calls the app's
// PlayStationBridge.notifyApp by name, as the engine's reflection bridge does.
package com.kwai.sogame.subbus.playstation.cocos;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class CocosBridge {
    private static final String APP_BRIDGE = "com.aldalin.sixgame.game.playstation.PlayStationBridge";

    private static final List<String> sentCommands = new ArrayList<>();
    private static String gamePath;

    private CocosBridge() {
    }

    public static synchronized void initCocos(String path) {
        gamePath = path;
    }

    public static void notifyCocos(String cmd, byte[] data) {
        synchronized (CocosBridge.class) {
            sentCommands.add(cmd);
        }
        if ("StartGame".equals(cmd) && gamePath != null) {
            String roomId = "";
            String json = data == null ? "" : new String(data, StandardCharsets.UTF_8);
            int at = json.indexOf("\"roomId\":\"");
            if (at >= 0) {
                int from = at + "\"roomId\":\"".length();
                roomId = json.substring(from, json.indexOf('"', from));
            }
            notifyApp("Ready", ("{\"roomId\":\"" + roomId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A message from the game to the host. */
    public static void notifyApp(String cmd, byte[] data) {
        try {
            Method method = Class.forName(APP_BRIDGE).getMethod("notifyApp", String.class, byte[].class);
            method.invoke(null, cmd, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Commands the host has sent to the game, oldest first. */
    public static synchronized List<String> getSentCommands() {
        return new ArrayList<>(sentCommands);
    }

    public static synchronized String getGamePath() {
        return gamePath;
    }
}
