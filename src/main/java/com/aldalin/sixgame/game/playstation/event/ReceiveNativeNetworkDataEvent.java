/*
 * Carries a native network response: a command name, a sequence string and raw bytes. The fields
 * are private, but Gson still serializes them under the annotated keys.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 * 接收底层的网络返回值
 *
 */
public class ReceiveNativeNetworkDataEvent {
    @SerializedName("cmd")
    private String cmd; // 方法
    @SerializedName("seq")
    private String seq; // 序列号
    @SerializedName("payload")
    private byte[] payload; // 字节数组
    /**
     * Stores the payload by reference, not as a copy.
     */
    public ReceiveNativeNetworkDataEvent(String cmd, String seq, byte[] payload) {
        this.cmd = cmd;
        this.seq = seq;
        this.payload = payload;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Returns the stored array itself, so changes by the receiver affect the original.
     */
    public byte[] getPayload() {
        return payload;
    }

    /**
     * The sequence string is kept as given and is never parsed here.
     */
    public String getSeq() {
        return seq;
    }
}
