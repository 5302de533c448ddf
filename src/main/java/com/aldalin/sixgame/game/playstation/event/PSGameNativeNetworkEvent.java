/*
 * Sends a command name and raw bytes to the native network layer.
 */
package com.aldalin.sixgame.game.playstation.event;

/**
 * 底层网络上报
 *
 */
public class PSGameNativeNetworkEvent {
    private String cmd; // 方法
    private byte[] payload; // 字节数组

    public PSGameNativeNetworkEvent(String cmd, byte[] payload) {
        this.cmd = cmd;
        this.payload = payload;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Returns the array that was stored, not a copy, so sender and receiver share it.
     */
    public byte[] getPayload() {
        return payload;
    }
}
