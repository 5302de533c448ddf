/*
 * Holds a packet, its pending-packet helper and a session, with no methods.
 */
package com.kwai.chat.kwailink.session;

import com.kwai.chat.kwailink.data.PacketData;

public class SessionState {

    protected PacketData packet;
    protected PendingPacket sessionHelper;

    protected Session session;
}
