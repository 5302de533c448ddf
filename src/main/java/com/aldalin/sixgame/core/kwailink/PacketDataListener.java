package com.aldalin.sixgame.core.kwailink;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * KwaiLink 协议数据监听器
 */
public interface PacketDataListener {
    /**
     * 是否接受此数据包
     *
     * @param data 数据包
     * @return true 表示接受
     */
    boolean accepts(PacketData data);

    /**
     * 处理数据包
     *
     * @param data 数据包
     */
    void handle(PacketData data);
}
