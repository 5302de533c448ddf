/*
 * Sends a command name with a byte array down to the native layer.
 */
package com.aldalin.sixgame.game.playstation.event;

/**
 * 发送字节数组到底层上报
 *
 */
public class PSGameSendPacketEvent {
    private String cmd;  // 方法
    private byte[] data; // 字节数组

    public PSGameSendPacketEvent(String cmd, byte[] data) {
        this.cmd = cmd;
        this.data = data;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Returns the stored array itself, so changes made later by either side are shared.
     */
    public byte[] getData() {
        return data;
    }
}
