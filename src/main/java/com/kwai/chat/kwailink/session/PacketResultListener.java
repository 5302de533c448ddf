package com.kwai.chat.kwailink.session;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * 跟踪Pending包的处理结果
 */
public interface PacketResultListener {

    /**
     * 包处理失败
     */
    void onFailed(int aErrCode, PacketData aPacketData);

    /**
     * 包处理成功
     */
    void onReceived(PacketData aPacketData);
}
